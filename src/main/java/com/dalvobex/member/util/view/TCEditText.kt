/*
 * Wraps a title label and a Material text input into one form field configured from XML
 * attributes. The constructor reads the styled attributes once to set the title, input type,
 * length limit and an optional password toggle. Callers then reach the inner EditText and
 * TextInputLayout through the two getters. The typed text is kept across state saves by pairing
 * onSaveInstanceState with onRestoreInstanceState through CustomSavedState.
 */
package com.dalvobex.member.util.view

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.InputFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatEditText
import app.databinding.TcEditTextBinding
import com.dalvobex.member.R
import com.google.android.material.textfield.TextInputLayout

class TCEditText(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {
    private val binding = TcEditTextBinding.inflate(LayoutInflater.from(context), this, true)
    val editText: AppCompatEditText get() = binding.editText
    val inputLayout: TextInputLayout get() = binding.textInputLayout

    var title: String
        get() = binding.title.text.toString()
        set(value) {
            binding.title.text = value
        }

    init {
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.TCEditText,
            0, 0
        ).apply {
            binding.title.text = getString(2)
            binding.editText.inputType = getInt(0, 0)
            // Replaces any existing filters with a single length filter. When the attribute at
            // index 3 is absent the cap is Integer.MAX_VALUE, so length is in effect unlimited.
            binding.editText.filters = arrayOf(InputFilter.LengthFilter(
                    getInt(3, Integer.MAX_VALUE)))
            // Index 4 defaults to false, so the password eye toggle appears only when the XML sets
            // it.
            if (getBoolean(4, false)) {
                inputLayout.endIconMode = TextInputLayout.END_ICON_PASSWORD_TOGGLE
            }
        }
    }

    /**
     * Like the constructor, this drops every other InputFilter on the field; setMaxLength(10)
     * leaves only a 10-character limit.
     */
    fun setMaxLength(maxLength: Int) {
        binding.editText.filters = arrayOf(InputFilter.LengthFilter(maxLength))
    }

    override fun onSaveInstanceState(): Parcelable {
        return CustomSavedState(super.onSaveInstanceState(), editText.text.toString())
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // Accepts only states produced by onSaveInstanceState above; any other Parcelable makes
        // this cast throw.
        state as CustomSavedState
        super.onRestoreInstanceState(state.superState)
        // The superclass state is handed back first, then the saved text is put back into the
        // field.
        editText.setText(state.text)
    }

    data class CustomSavedState(private val superStateValue: Parcelable?,
                                val text: String?) : View.BaseSavedState(superStateValue) {
        override fun describeContents(): Int = 0

        /**
         * Writes the superclass state first and then the text; createFromParcel reads them back in
         * that same order, so the two must stay in step.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeParcelable(superStateValue, flags)
            out.writeString(text)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<CustomSavedState> {
                override fun createFromParcel(parcel: Parcel): CustomSavedState {
                    return CustomSavedState(parcel.readParcelable<Parcelable>(CustomSavedState::class.java.classLoader),
                            parcel.readString()) }
                override fun newArray(size: Int): Array<CustomSavedState?> { return arrayOfNulls(size) } } } }
}
