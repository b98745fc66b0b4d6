/*
 * Builds NavDirections for the onPhotoClicked action, carrying the camera flag in a Bundle under
 * the key isCameraRequested. Callers obtain them only through the companion factory, because the
 * constructor is private.
 */
package q3

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dalvobex.member.R

class ProfileFragmentDirections private constructor() {
  private data class OnPhotoClicked(
    private val isCameraRequested: Boolean
  ) : NavDirections {
    override fun getActionId(): Int = R.id.onPhotoClicked

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putBoolean("isCameraRequested", this.isCameraRequested)
      return result
    }
  }

  companion object {
    fun actionOnPhotoClicked(isCameraRequested: Boolean): NavDirections =
        OnPhotoClicked(isCameraRequested)
  }
}
