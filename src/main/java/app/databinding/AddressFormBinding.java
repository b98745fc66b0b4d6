/*
 * Holds typed references to the views of a name and address form, along with the AddressViewModel
 * bound to them. The views are two name fields, a radio group with two buttons, street, city and
 * zip fields, a state label and a phone field. A subclass must locate these views and pass them to
 * the protected constructor, and it also supplies setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import ui.address.AddressViewModel;

import com.dalvobex.member.util.view.TCEditText;

public abstract class AddressFormBinding extends ViewDataBinding {

	@NonNull
	public final TCEditText firstNameField;
	@NonNull
	public final TCEditText lastNameField;
	@NonNull
	public final RadioGroup optionGroup;
	@NonNull
	public final AppCompatRadioButton firstOptionButton;
	@NonNull
	public final AppCompatRadioButton secondOptionButton;
	@NonNull
	public final TCEditText addressField;
	@NonNull
	public final TCEditText cityField;
	@NonNull
	public final TCEditText zipField;
	@NonNull
	public final TextView stateLabel;
	@NonNull
	public final TCEditText phoneField;

	/**
	 * Stays null until a subclass stores a model in setViewModel, which also accepts null.
	 */
	@Bindable
	protected AddressViewModel viewModel;

	/**
	 * Stores each view as given, without checking it. _localFieldCount goes to ViewDataBinding and
	 * sets how many observable slots a subclass can register.
	 */
	protected AddressFormBinding(Object _bindingComponent, View _root, int _localFieldCount, TCEditText firstNameField, TCEditText lastNameField, RadioGroup optionGroup, AppCompatRadioButton firstOptionButton, AppCompatRadioButton secondOptionButton, TCEditText addressField, TCEditText cityField, TCEditText zipField, TextView stateLabel, TCEditText phoneField) {
		super(_bindingComponent, _root, _localFieldCount);
		this.firstNameField = firstNameField;
		this.lastNameField = lastNameField;
		this.optionGroup = optionGroup;
		this.firstOptionButton = firstOptionButton;
		this.secondOptionButton = secondOptionButton;
		this.addressField = addressField;
		this.cityField = cityField;
		this.zipField = zipField;
		this.stateLabel = stateLabel;
		this.phoneField = phoneField;
	}

	public abstract void setViewModel(@Nullable AddressViewModel vm);
}
