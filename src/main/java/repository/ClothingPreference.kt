/*
 * Sealed hierarchy of clothing preferences; its only shown case wraps a GenderClothingPreference.
 */
package repository

import com.dalvobex.member.data.model.member.GenderClothingPreference

sealed class ClothingPreference {
    data class ForGender(val genderClothingPreference: GenderClothingPreference) :
        ClothingPreference()

}
