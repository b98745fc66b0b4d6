/*
 * Abstract data-binding holder for a layout with two text views, a button, a container, an error
 * message and an included header held as a nested SlideImageBinding. Subclasses supply every view
 * through the constructor and implement setViewModel to assign the bindable ProfileViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import q3.ProfileViewModel;

import com.dalvobex.member.util.view.ErrorMessage;

public abstract class FormMessageBinding extends ViewDataBinding {

    @NonNull
    public final TextView messageText;
    @NonNull
    public final AppCompatButton actionButton;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final ErrorMessage errorMessage;
    @NonNull
    public final SlideImageBinding headerBinding;
    @Bindable
    protected ProfileViewModel mViewModel;

    /**
     * Stores the supplied views as given. _localFieldCount goes to ViewDataBinding, which sizes
     * its observed-field tracking from it.
     */
    protected FormMessageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView messageText, AppCompatButton actionButton, LinearLayout container
        , TextView subtitle, ErrorMessage errorMessage, SlideImageBinding headerBinding
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.messageText = messageText;
        this.actionButton = actionButton;
        this.container = container;
        this.subtitle = subtitle;
        this.errorMessage = errorMessage;
        this.headerBinding = headerBinding;
    }

    public abstract void setViewModel(@Nullable ProfileViewModel ViewModel);
}
