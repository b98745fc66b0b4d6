/*
 * Reads the request-form screen's navigation arguments from a Bundle: a required trunk id and an
 * optional trunk request.
 */
package app.category

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dalvobex.member.data.model.trunkschedule.TrunkRequest
import java.io.Serializable

data class RequestFormFragmentArgs(
    val featureTrunkId: Int,
    val trunkRequest: TrunkRequest?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RequestFormFragmentArgs {
            // The class loader is set so the bundle can unpack this app's TrunkRequest class.
            bundle.classLoader = RequestFormFragmentArgs::class.java.classLoader
            val __featureTrunkId : Int
            // A missing id throws IllegalArgumentException, since this argument has no default.
            if (bundle.containsKey("featureTrunkId")) {
                __featureTrunkId = bundle.getInt("featureTrunkId")
            } else {
                throw IllegalArgumentException("Required argument \"featureTrunkId\" is missing and does not have an android:defaultValue")
            }
            val __trunkRequest : TrunkRequest?
            if (bundle.containsKey("trunkRequest")) {
                // A present value is unpacked only if TrunkRequest is Parcelable or Serializable;
                // otherwise UnsupportedOperationException is thrown. A stored null comes back as
                // null.
                if (Parcelable::class.java.isAssignableFrom(TrunkRequest::class.java) ||
                        Serializable::class.java.isAssignableFrom(TrunkRequest::class.java)) {
                    __trunkRequest = bundle.get("trunkRequest") as TrunkRequest?
                } else {
                    throw UnsupportedOperationException(TrunkRequest::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // With no key present, the request argument is null.
                __trunkRequest = null
            }
            return RequestFormFragmentArgs(__featureTrunkId, __trunkRequest)
        }
    }
}
