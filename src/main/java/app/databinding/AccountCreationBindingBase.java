/*
 * Abstract data-binding class that exposes the create-account layout's views as public final
 * fields and holds the CreateAccountViewModel variable. A subclass locates the views, passes them
 * to the constructor in its fixed parameter order, and implements setViewModel. Callers reach the
 * views only through these fields, which cannot be reassigned after construction.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.createaccount.CreateAccountViewModel;

import com.dalvobex.member.ui.start.welcome.accountcreationreason.AccountCreationFooterView;
import com.dalvobex.member.util.view.LinkedTextView;
import com.dalvobex.member.util.view.TCEditText;
import com.dalvobex.member.util.view.ValidationView;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Data-binding base of the create-account screen (fragment_create_account), driven by
 * CreateAccountViewModel: greeting, gender choice, email and password with their four password
 * rules, the biometric switch, legal text, footer and submit button.
 */
public abstract class AccountCreationBindingBase extends ViewDataBinding {

    @NonNull
    public final LinearLayout biometricLayout;
    @NonNull
    public final SwitchMaterial biometricCheckBox;
    @NonNull
    public final Button submitButton;
    /**
     * emailEditText and passwordEditText share the type TCEditText, as do the two radio buttons
     * and the four ValidationViews, so an argument swapped by a subclass still compiles and
     * silently binds the wrong view.
     */
    @NonNull
    public final TCEditText emailEditText;
    @NonNull
    public final AccountCreationFooterView footerView;
    @NonNull
    public final LinkedTextView legalInfoTextView;
    @NonNull
    public final MaterialRadioButton menRadioButton;
    @NonNull
    public final ValidationView noSpacesValidation;
    @NonNull
    public final ValidationView hasLettersValidation;
    @NonNull
    public final ValidationView hasDigitsValidation;
    @NonNull
    public final TCEditText passwordEditText;
    @NonNull
    public final RadioGroup genderRadioGroup;
    /**
     * longEnoughValidation comes after genderRadioGroup in the parameter list, apart from the
     * other three ValidationViews, so the argument order has to be followed exactly.
     */
    @NonNull
    public final ValidationView longEnoughValidation;
    @NonNull
    public final TextView greetingText;
    @NonNull
    public final MaterialRadioButton womenRadioButton;
    @Bindable
    protected CreateAccountViewModel viewModel;

    /**
     * Views are stored as given, in the order the subclass passes them. localFieldCount passes
     * unchanged to ViewDataBinding.
     */
    protected AccountCreationBindingBase(Object bindingComponent, View root, int localFieldCount,
            LinearLayout biometricLayout, SwitchMaterial biometricCheckBox, Button submitButton,
            TCEditText emailEditText, AccountCreationFooterView footerView,
            LinkedTextView legalInfoTextView, MaterialRadioButton menRadioButton,
            ValidationView noSpacesValidation, ValidationView hasLettersValidation,
            ValidationView hasDigitsValidation, TCEditText passwordEditText,
            RadioGroup genderRadioGroup, ValidationView longEnoughValidation, TextView greetingText,
            MaterialRadioButton womenRadioButton) {
        // ViewDataBinding's constructor runs before any view field is assigned.
        super(bindingComponent, root, localFieldCount);
        this.biometricLayout = biometricLayout;
        this.biometricCheckBox = biometricCheckBox;
        this.submitButton = submitButton;
        this.emailEditText = emailEditText;
        this.footerView = footerView;
        this.legalInfoTextView = legalInfoTextView;
        this.menRadioButton = menRadioButton;
        this.noSpacesValidation = noSpacesValidation;
        this.hasLettersValidation = hasLettersValidation;
        this.hasDigitsValidation = hasDigitsValidation;
        this.passwordEditText = passwordEditText;
        this.genderRadioGroup = genderRadioGroup;
        this.longEnoughValidation = longEnoughValidation;
        this.greetingText = greetingText;
        this.womenRadioButton = womenRadioButton;
    }

    /**
     * null is accepted, and the subclass implements it.
     */
    public abstract void setViewModel(@Nullable CreateAccountViewModel viewModel);
}
