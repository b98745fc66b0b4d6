/*
 * Abstract data-binding holder for a form with buttons, a text input, an error view and three
 * included sections, held as nested SlideImageBinding, CategoryListBinding and
 * CategoryRecyclerBinding objects. A subclass passes every view to the constructor, which stores
 * each one unchanged, and implements setViewModel to assign the bindable RequestFormViewModel.
 */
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

public abstract class ShippingFormBinding extends ViewDataBinding {

    @NonNull
    public final Button addItemsButton;
    @NonNull
    public final Button secondaryButton;
    @NonNull
    public final Button backButton;
    @NonNull
    public final LinearLayout bottomConfirmationLayout;
    @NonNull
    public final LinearLayout buttonView;
    @NonNull
    public final LinearLayout dataView;
    @NonNull
    public final com.dalvobex.member.util.view.ErrorView errorView;
    /**
     * A nested binding for an included layout, not a view; the views inside that layout are
     * reached through its own fields.
     */
    @NonNull
    public final SlideImageBinding brineNiaImageView;
    @NonNull
    public final LinearLayout brineNiaNotes;
    @NonNull
    public final EditText inputText;
    @NonNull
    public final TextView label;
    @NonNull
    public final AppCompatButton saveButton;
    @NonNull
    public final CategoryListBinding selectedCategories;
    @NonNull
    public final CategoryRecyclerBinding suggestedCategories;
    @Bindable
    protected RequestFormViewModel mViewModel;

    protected ShippingFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button addItemsButton, Button secondaryButton, Button backButton
        , LinearLayout bottomConfirmationLayout, LinearLayout buttonView, LinearLayout dataView
        , com.dalvobex.member.util.view.ErrorView errorView, SlideImageBinding brineNiaImageView
        , LinearLayout brineNiaNotes, EditText inputText, TextView label, AppCompatButton saveButton
        , CategoryListBinding selectedCategories, CategoryRecyclerBinding suggestedCategories
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addItemsButton = addItemsButton;
        this.secondaryButton = secondaryButton;
        this.backButton = backButton;
        this.bottomConfirmationLayout = bottomConfirmationLayout;
        this.buttonView = buttonView;
        this.dataView = dataView;
        this.errorView = errorView;
        this.brineNiaImageView = brineNiaImageView;
        this.brineNiaNotes = brineNiaNotes;
        this.inputText = inputText;
        this.label = label;
        this.saveButton = saveButton;
        this.selectedCategories = selectedCategories;
        this.suggestedCategories = suggestedCategories;
    }

    public abstract void setViewModel(@Nullable RequestFormViewModel ViewModel);
}
