/*
 * Builds the navigation action that opens a web view, carrying the url and title in a Bundle under
 * the onWebViewOpened action id.
 */
package app.navigation2

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dalvobex.member.R

class WebViewDirections {
  companion object {
    fun actionOnWebViewOpened(url: String, title: String) : NavDirections {
      return OnWebViewOpened(url, title)
    }
  }
   private data class OnWebViewOpened(
     val url: String,
     val title: String
   ) : NavDirections {

    override fun getActionId(): Int  = R.id.onWebViewOpened

    /**
     * Each call builds a new Bundle from the stored url and title.
     */
    override fun getArguments() : Bundle {
      val bundle = Bundle()
      bundle.putString("url", this.url)
      bundle.putString("title", this.title)

      return bundle
    }


  }
}
