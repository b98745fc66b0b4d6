/*
 * Exposes the single LinkedTextView of a data-binding layout that has no bound variable, so it
 * declares no setViewModel and only stores the view it is given.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.dalvobex.member.util.view.LinkedTextView;

public abstract class LinkedTextBinding extends ViewDataBinding {
  @NonNull
  public final LinkedTextView linkedText;

  protected LinkedTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinkedTextView linkedText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linkedText = linkedText;
  }
}
