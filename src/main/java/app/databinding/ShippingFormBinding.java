package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.category.RequestFormViewModel;

/**
 * Abstract base for the shipping form layout. A subclass supplies the views and included-layout
 * bindings and implements setViewModel.
 */
public abstract class ShippingFormBinding extends ViewDataBinding {

    @NonNull
    public final Button primaryButton;
    @NonNull
    public final Button secondaryButton;
    @NonNull
    public final Button tertiaryButton;
    @NonNull
    public final LinearLayout firstLayout;
    @NonNull
    public final LinearLayout secondLayout;
    @NonNull
    public final LinearLayout thirdLayout;
    @NonNull
    public final com.dalvobex.member.util.view.ErrorView errorView;
    @NonNull
    public final SlideImageBinding headerBinding;
    @NonNull
    public final LinearLayout fourthLayout;
    @NonNull
    public final EditText inputText;
    @NonNull
    public final TextView label;
    @NonNull
    public final AppCompatButton actionButton;
    @NonNull
    public final CategoryListBinding sectionOneBinding;
    @NonNull
    public final CategoryRecyclerBinding sectionTwoBinding;
    @Bindable
    protected RequestFormViewModel mViewModel;

    /**
     * Nothing here checks the arguments for null despite the annotations. The subclass must pass
     * views and sub-bindings that match the layout; _localFieldCount goes to ViewDataBinding
     * unchanged.
     */
    protected ShippingFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button primaryButton, Button secondaryButton, Button tertiaryButton
        , LinearLayout firstLayout, LinearLayout secondLayout, LinearLayout thirdLayout
        , com.dalvobex.member.util.view.ErrorView errorView, SlideImageBinding headerBinding
        , LinearLayout fourthLayout, EditText inputText, TextView label, AppCompatButton actionButton
        , CategoryListBinding sectionOneBinding, CategoryRecyclerBinding sectionTwoBinding
    ) {
        // Fields are assigned only after the super constructor returns, so they are still null
        // during ViewDataBinding's own construction.
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.errorView = errorView;
        this.headerBinding = headerBinding;
        this.fourthLayout = fourthLayout;
        this.inputText = inputText;
        this.label = label;
        this.actionButton = actionButton;
        this.sectionOneBinding = sectionOneBinding;
        this.sectionTwoBinding = sectionTwoBinding;
    }

    /**
     * Accepts null. Whether setting the model triggers a rebind is left to the implementation.
     */
    public abstract void setViewModel(@Nullable RequestFormViewModel ViewModel);
}
