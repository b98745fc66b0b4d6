/*
 * Abstract data-binding base for a header image and title above a RecyclerView, driven by a
 * MemberCreatedItemDetailsViewModel that implementations receive through setHeaderModel.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.details.MemberCreatedItemDetailsViewModel;
import com.dalvobex.member.util.view.CloudinaryImageView;

public abstract class HeaderListBinding extends ViewDataBinding {
  @Bindable
  protected MemberCreatedItemDetailsViewModel mHeaderModel;

  @NonNull
  public final CloudinaryImageView image;

  @NonNull
  public final TextView title;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Unlike the other bases here it stores no root field; the root view is the view passed to the
   * superclass.
   */
  protected HeaderListBinding(Object bindingComponent, View view, int localFieldCount,
      CloudinaryImageView image, TextView title, RecyclerView recyclerView) {
    super(bindingComponent, view, localFieldCount);
    this.image = image;
    this.title = title;
    this.recyclerView = recyclerView;
  }

  /**
   * Accepts null, so the model can be cleared.
   */
  public abstract void setHeaderModel(@Nullable MemberCreatedItemDetailsViewModel headerModel);
}
