/*
 * Builds the navigation actions that leave the outfit list: opening one outfit or a web view. The
 * private constructor leaves the companion factories as the only entry point. Each factory returns
 * a private action whose getArguments builds a fresh Bundle under the keys the destination reads.
 */
package app.outfit

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dalvobex.member.R
import com.dalvobex.member.data.model.items.outfit.Outfit
import java.io.Serializable

class OutfitFragmentDirections private constructor() {
  private data class OnOutfitClicked(
    val outfit: Outfit
  ) : NavDirections {
    override fun getActionId(): Int = R.id.onOutfitClicked

    override fun getArguments(): Bundle {
        val result = Bundle()
        // A Parcelable Outfit is stored as parcelable, otherwise a Serializable one as
        // serializable; anything else throws when the arguments are built.
        if (Parcelable::class.java.isAssignableFrom(Outfit::class.java)) {
          result.putParcelable("outfit", this.outfit as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Outfit::class.java)) {
          result.putSerializable("outfit", this.outfit as Serializable)
        } else {
          throw UnsupportedOperationException(Outfit::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class OnWebViewOpened(
    val url: String,
    val title: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.onWebViewOpened

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("url", this.url)
        result.putString("title", this.title)
        return result
      }
  }

  companion object {
    fun actionOnOutfitClicked(outfit: Outfit): NavDirections = OnOutfitClicked(outfit)

    fun actionOnWebViewOpened(url: String, title: String): NavDirections = OnWebViewOpened(url,
        title)
  }
}
