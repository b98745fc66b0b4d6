/*
 * Builds the navigation action R.id.onWebViewOpened, carrying the url and title.
 */
package navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dalvobex.member.R

class WebViewDirections private constructor() {
  companion object {
    fun onWebViewOpened(url: String, title: String): NavDirections =
            OnWebViewOpened(url, title)
  }

  private data class OnWebViewOpened(val url: String, val title: String) : NavDirections {
    override fun getActionId(): Int {
      return R.id.onWebViewOpened
    }

    override fun getArguments(): Bundle {
      // Each call builds a new Bundle, with the values under the keys "url" and "title".
      val __result = Bundle()
      __result.putString("url", this@OnWebViewOpened.url)
      __result.putString("title", this@OnWebViewOpened.title)
      return __result
    }
  }
}
