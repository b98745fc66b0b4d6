/*
 * Carries the single required itemId navigation argument, and equality and hash code depend on
 * itemId alone, so two instances with the same id are equal.
 */
package app.ui.details

import android.os.Bundle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

class ItemDetailsArgs(
  val itemId: String
) : NavArgs {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ItemDetailsArgs) return false
    if (itemId != other.itemId) return false
    return true
  }

  override fun hashCode(): Int {
    var result = itemId.hashCode()
    return result
  }

  override fun toString(): String {
    return "MemberCreatedItemDetailsFragmentArgs(itemId=$itemId)"
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ItemDetailsArgs {
      bundle.setClassLoader(ItemDetailsArgs::class.java.classLoader)
      val _itemId : String?
      if (bundle.containsKey("itemId")) {
        _itemId = bundle.getString("itemId")
        if (_itemId == null) {
          throw IllegalArgumentException("Argument \"itemId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"itemId\" is missing and does not have an android:defaultValue")
      }
      return ItemDetailsArgs(_itemId)
    }
  }
}
