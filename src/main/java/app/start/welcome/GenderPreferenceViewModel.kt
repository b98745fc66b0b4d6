/*
 * Holds the clothing preference chosen in a radio group, along with the visibility of the screen's
 * content and error views. bindListeners must run first so that selectedGender follows the group.
 * isSelectionValid then checks the choice and shows or hides the error view.
 */
package app.start.welcome

import android.view.View
import android.widget.RadioGroup
import androidx.lifecycle.MutableLiveData
import app.databinding.ChoiceBinding
import com.dalvobex.member.R
import com.dalvobex.member.data.model.member.GenderClothingPreference

class GenderPreferenceViewModel {
    companion object GenderPreferenceFactory {
        fun create(): GenderPreferenceViewModel = GenderPreferenceViewModel()
    }

    var selectedGender: GenderClothingPreference? = null
        private set
    val contentVisibility = MutableLiveData(View.VISIBLE)
    val errorVisibility = MutableLiveData(View.GONE)

    fun isSelectionValid(binding: ChoiceBinding?): Boolean {
        // With a null binding the comparison becomes null != -1, which is true, so selectedGender
        // alone decides the result.
        var isValid = selectedGender != null && (binding?.optionGroup?.checkedRadioButtonId != -1)
        errorVisibility.value = if (isValid) View.GONE else View.VISIBLE
        return isValid
    }

    fun setContentVisible(value: Boolean) {
        contentVisibility.value = if (value) View.VISIBLE else View.GONE
    }

    fun bindListeners(binding: ChoiceBinding) {
        // Every checked id other than womenRadioButton selects MEN, and any change hides the
        // error.
        binding.optionGroup.setOnCheckedChangeListener { _: RadioGroup, id: Int ->
            selectedGender = if (id == R.id.womenRadioButton) GenderClothingPreference.WOMEN
            else GenderClothingPreference.MEN
            errorVisibility.value = View.GONE
        }
    }
}
