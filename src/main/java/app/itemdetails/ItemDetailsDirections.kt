/*
 * Builds the navigation action for opening a web link. The companion factory wraps url and title
 * in a NavDirections whose action id is R.id.onWebViewLinkClicked and whose arguments bundle
 * carries both strings under the keys "url" and "title".
 */
package app.itemdetails

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dalvobex.member.R

class ItemDetailsDirections private constructor() {
  public companion object {
    public fun actionOnWebViewLinkClicked(url: String, title: String): NavDirections = OnWebViewLinkClicked(url, title)
  }

  private data class OnWebViewLinkClicked(
    private val `url`: String,
    private val `title`: String
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.onWebViewLinkClicked

    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("url", url)
        result.putString("title", title)
        return result
      }
  }
}
