/*
 * Builds the navigation actions that lead away from the page screen. One goes to a native trunk
 * screen, taking a feature id and an optional request. The other goes to a web view, taking a url
 * and a title. Each companion factory wraps its values in a private NavDirections class, which
 * pairs a fixed action id with a Bundle built on demand.
 */
package app.brinenia

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dalvobex.member.R
import com.dalvobex.member.data.model.trunkschedule.TrunkRequest
import java.io.Serializable

class BrineNiaFragmentDirections private constructor() {
    companion object {
        fun onGetTrunkNativeClicked(featureTrunkId: Int,
                trunkRequest: TrunkRequest? = null): NavDirections =
                OnGetTrunkNativeClicked(featureTrunkId, trunkRequest)

        fun onGetTrunkWebviewClicked(url: String, title: String): NavDirections =
                OnGetTrunkWebviewClicked(url, title)
    }

    private data class OnGetTrunkNativeClicked(
        private val featureTrunkId: Int,
        private val trunkRequest: TrunkRequest?
    ) : NavDirections {
        override fun getActionId(): Int = R.id.onGetTrunkNativeClicked

        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putInt("featureTrunkId", this.featureTrunkId)
                // The type is tested at run time and Parcelable wins if both apply. A null request
                // is stored as a null value under the key, and if TrunkRequest is neither type the
                // key is left out.
                if (Parcelable::class.java.isAssignableFrom(TrunkRequest::class.java)) {
                    result.putParcelable("trunkRequest", this.trunkRequest as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(TrunkRequest::class.java)) {
                    result.putSerializable("trunkRequest", this.trunkRequest as Serializable?)
                }
                return result
            }
    }

    private data class OnGetTrunkWebviewClicked(
        private val url: String,
        private val title: String
    ) : NavDirections {
        override fun getActionId(): Int = R.id.onGetTrunkWebviewClicked

        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putString("url", this.url)
                result.putString("title", this.title)
                return result
            }
    }
}
