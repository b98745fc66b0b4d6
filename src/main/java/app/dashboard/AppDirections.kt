/*
 * Builds the NavDirections that the dashboard hands to navigation. Each private nested class pairs
 * one R.id action with the arguments that action takes. The companion object's factory functions
 * are the only way callers get these classes, and they see them only as NavDirections. When
 * navigation runs, getActionId picks the action and getArguments packs the fields into a Bundle
 * under keys spelled like the argument names. Actions with no arguments use
 * ActionOnlyNavDirections instead of a nested class, and each nested class compares and hashes by
 * its fields alone.
 */
package app.dashboard

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dalvobex.member.R
import com.dalvobex.member.data.model.CloudinaryImage
import com.dalvobex.member.data.model.trunkschedule.TrunkRequest
import com.dalvobex.member.ui.dashboard.account.payment.addcard.PaymentType
import java.io.Serializable

/**
 * The private constructor keeps the outer class from being instantiated, so every use goes through
 * the companion object.
 */
class AppDirections private constructor() {
	private class OnChangeReturnMethodClickedDirections(
		private val shoppingCartId: Long = -1
	) : NavDirections {
		override fun getActionId(): Int = R.id.onChangeReturnMethodClicked

		/**
		 * A new Bundle is built on every call, so a caller can change the returned Bundle without
		 * affecting this object or any later call.
		 */
		override fun getArguments(): Bundle {
				val bundle = Bundle()
				bundle.putLong("shoppingCartId", this.shoppingCartId)
				return bundle
			}

		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is OnChangeReturnMethodClickedDirections) return false

			if (shoppingCartId != other.shoppingCartId) return false

			return true
		}

		/**
		 * Long.hashCode XORs the high and low 32 bits, so the -1 default hashes to 0:
		 * 0xFFFFFFFFFFFFFFFF xor 0x00000000FFFFFFFF keeps only the high half, which truncates to
		 * 0.
		 */
		override fun hashCode(): Int {
			return shoppingCartId.hashCode()}

		override fun toString(): String =
				"OnChangeReturnMethodClicked(shoppingCartId=$shoppingCartId)"	}

	/**
	 * pageId is a non-null String, so equals and hashCode use it directly without null checks.
	 */
	private class OnBrineNiaClickedDirections(
		private val pageId: String
	) : NavDirections {
		override fun getActionId(): Int = R.id.onBrineNiaClicked

		override fun getArguments(): Bundle {
				val bundle = Bundle()
				bundle.putString("pageId", this.pageId)
				return bundle
			}

		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is OnBrineNiaClickedDirections) return false

			if (pageId != other.pageId) return false

			return true
		}

		override fun hashCode(): Int {
			return pageId.hashCode()}

		override fun toString(): String =
				"OnBrineNiaClicked(pageId=$pageId)"	}

	/**
	 * trunkRequest may be null; equals compares it with != and hashCode maps null to 0, so two
	 * null requests with the same featureTrunkId are equal.
	 */
	private class OnTrunkRequestFormClickedDirections(
		private val featureTrunkId: Int,
		private val trunkRequest: TrunkRequest?
	) : NavDirections {
		override fun getActionId(): Int = R.id.onTrunkRequestFormClicked

		override fun getArguments(): Bundle {
				val bundle = Bundle()
				bundle.putInt("featureTrunkId", this.featureTrunkId)
				// The check is on the declared class TrunkRequest, not the runtime object, and
				// Parcelable is tried first, so a type that implements both is stored as a
				// Parcelable. A null trunkRequest still takes the chosen branch and stores null
				// under the key.
				if (Parcelable::class.java.isAssignableFrom(TrunkRequest::class.java)) {
					bundle.putParcelable("trunkRequest", this.trunkRequest as Parcelable?)
				} else if (Serializable::class.java.isAssignableFrom(TrunkRequest::class.java)) {
					bundle.putSerializable("trunkRequest", this.trunkRequest as Serializable?)
				}
				return bundle
			}

		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is OnTrunkRequestFormClickedDirections) return false

			if (featureTrunkId != other.featureTrunkId) return false
			if (trunkRequest != other.trunkRequest) return false

			return true
		}

		/**
		 * Fields are combined with the 31 multiplier in declaration order. For example,
		 * featureTrunkId 7 with a null request gives 31 * 7 + 0 = 217.
		 */
		override fun hashCode(): Int {
			var result = featureTrunkId.hashCode()
			result = 31 * result + (trunkRequest?.hashCode() ?: 0)
			return result }

		override fun toString(): String =
				"OnTrunkRequestFormClicked(featureTrunkId=$featureTrunkId, trunkRequest=$trunkRequest)"	}

	private class OnShippingClickedDirections(
		private val isCalledForResult: Boolean = false
	) : NavDirections {
		override fun getActionId(): Int = R.id.onShippingClicked

		override fun getArguments(): Bundle {
				val bundle = Bundle()
				bundle.putBoolean("isCalledForResult", this.isCalledForResult)
				return bundle
			}

		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is OnShippingClickedDirections) return false

			if (isCalledForResult != other.isCalledForResult) return false

			return true
		}

		/**
		 * A Boolean maps to 1 or 0, so this class has only two hash values; equals still makes the
		 * final decision.
		 */
		override fun hashCode(): Int {
			return if (isCalledForResult) 1 else 0}

		override fun toString(): String =
				"OnShippingClicked(isCalledForResult=$isCalledForResult)"	}

	private class OnPaymentClickedDirections(
		private val paymentType: PaymentType,
		private val isCalledForResult: Boolean
	) : NavDirections {
		override fun getActionId(): Int = R.id.onPaymentClicked

		override fun getArguments(): Bundle {
				val bundle = Bundle()
				// This follows the same declared-type dispatch as the trunk request, but here a
				// type that is neither Parcelable nor Serializable makes getArguments throw. A
				// Kotlin enum class passes the Serializable branch, because every enum extends
				// java.lang.Enum, which implements Serializable.
				if (Parcelable::class.java.isAssignableFrom(PaymentType::class.java)) {
					bundle.putParcelable("paymentType", this.paymentType as Parcelable)
				} else if (Serializable::class.java.isAssignableFrom(PaymentType::class.java)) {
					bundle.putSerializable("paymentType", this.paymentType as Serializable)
				} else {
					throw UnsupportedOperationException("${PaymentType::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
				}
				bundle.putBoolean("isCalledForResult", this.isCalledForResult)
				return bundle
			}

		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is OnPaymentClickedDirections) return false

			if (paymentType != other.paymentType) return false
			if (isCalledForResult != other.isCalledForResult) return false

			return true
		}

		/**
		 * For example, with isCalledForResult true the result is 31 * paymentType.hashCode() + 1.
		 */
		override fun hashCode(): Int {
			var result = paymentType.hashCode()
			result = 31 * result + (if (isCalledForResult) 1 else 0)
			return result }

		override fun toString(): String =
				"OnPaymentClicked(paymentType=$paymentType, isCalledForResult=$isCalledForResult)"	}

	private class OnStyleVariantClickedDirections(
		private val styleVariantId: String
	) : NavDirections {
		override fun getActionId(): Int = R.id.onStyleVariantClicked

		override fun getArguments(): Bundle {
				val bundle = Bundle()
				bundle.putString("styleVariantId", this.styleVariantId)
				return bundle
			}

		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is OnStyleVariantClickedDirections) return false

			if (styleVariantId != other.styleVariantId) return false

			return true
		}

		/**
		 * This delegates to String.hashCode, which agrees with equals comparing the ids by
		 * content.
		 */
		override fun hashCode(): Int {
			return styleVariantId.hashCode()}

		override fun toString(): String =
				"OnStyleVariantClicked(styleVariantId=$styleVariantId)"	}

	private class OnTrunkDetailsClickedDirections(
		private val shoppingCartId: Long = -1
	) : NavDirections {
		override fun getActionId(): Int = R.id.onTrunkDetailsClicked

		override fun getArguments(): Bundle {
				val bundle = Bundle()
				bundle.putLong("shoppingCartId", this.shoppingCartId)
				return bundle
			}

		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			// The type check keeps this apart from other actions that carry the same single
			// shoppingCartId key: equal ids under a different class are never equal.
			if (other !is OnTrunkDetailsClickedDirections) return false

			if (shoppingCartId != other.shoppingCartId) return false

			return true
		}

		override fun hashCode(): Int {
			return shoppingCartId.hashCode()}

		override fun toString(): String =
				"OnTrunkDetailsClicked(shoppingCartId=$shoppingCartId)"	}

	private class OnSelectReturnMethodClickedDirections(
		private val shoppingCartId: Long = -1,
		private val isNavigationToCRMRequired: Boolean = false,
		private val showGreetingTitle: Boolean = false
	) : NavDirections {
		override fun getActionId(): Int = R.id.onSelectReturnMethodClicked

		/**
		 * All three values are always written, defaults included, so a selectReturnMethod() call
		 * with no arguments still puts -1, false and false into the Bundle rather than leaving
		 * keys out.
		 */
		override fun getArguments(): Bundle {
				val bundle = Bundle()
				bundle.putLong("shoppingCartId", this.shoppingCartId)
				bundle.putBoolean("isNavigationToCRMRequired", this.isNavigationToCRMRequired)
				bundle.putBoolean("showGreetingTitle", this.showGreetingTitle)
				return bundle
			}

		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is OnSelectReturnMethodClickedDirections) return false

			if (shoppingCartId != other.shoppingCartId) return false
			if (isNavigationToCRMRequired != other.isNavigationToCRMRequired) return false
			if (showGreetingTitle != other.showGreetingTitle) return false

			return true
		}

		/**
		 * Worked example: shoppingCartId -1 hashes to 0; isNavigationToCRMRequired true gives 31 *
		 * 0 + 1 = 1; showGreetingTitle false gives 31 * 1 + 0 = 31.
		 */
		override fun hashCode(): Int {
			var result = shoppingCartId.hashCode()
			result = 31 * result + (if (isNavigationToCRMRequired) 1 else 0)
			result = 31 * result + (if (showGreetingTitle) 1 else 0)
			return result }

		override fun toString(): String =
				"OnSelectReturnMethodClicked(shoppingCartId=$shoppingCartId, isNavigationToCRMRequired=$isNavigationToCRMRequired, showGreetingTitle=$showGreetingTitle)"	}

	/**
	 * Both fields default the same way as in selectReturnMethod, so welneTra() writes -1 and
	 * false.
	 */
	private class OnWelneTraClickedDirections(
		private val shoppingCartId: Long = -1,
		private val isNavigationToCRMRequired: Boolean = false
	) : NavDirections {
		override fun getActionId(): Int = R.id.onWelneTraClicked

		override fun getArguments(): Bundle {
				val bundle = Bundle()
				bundle.putLong("shoppingCartId", this.shoppingCartId)
				bundle.putBoolean("isNavigationToCRMRequired", this.isNavigationToCRMRequired)
				return bundle
			}

		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is OnWelneTraClickedDirections) return false

			if (shoppingCartId != other.shoppingCartId) return false
			if (isNavigationToCRMRequired != other.isNavigationToCRMRequired) return false

			return true
		}

		/**
		 * The fields are mixed in the same order as the first two of the select-return-method
		 * action, but equals still tells the two apart by class.
		 */
		override fun hashCode(): Int {
			var result = shoppingCartId.hashCode()
			result = 31 * result + (if (isNavigationToCRMRequired) 1 else 0)
			return result }

		override fun toString(): String =
				"OnWelneTraClicked(shoppingCartId=$shoppingCartId, isNavigationToCRMRequired=$isNavigationToCRMRequired)"	}

	private class OnPhotoClickedDirections(
		private val image: CloudinaryImage
	) : NavDirections {
		override fun getActionId(): Int = R.id.onPhotoClicked

		override fun getArguments(): Bundle {
				val bundle = Bundle()
				// image is non-null, and the else branch throws UnsupportedOperationException
				// naming the class when CloudinaryImage is neither Parcelable nor Serializable.
				if (Parcelable::class.java.isAssignableFrom(CloudinaryImage::class.java)) {
					bundle.putParcelable("image", this.image as Parcelable)
				} else if (Serializable::class.java.isAssignableFrom(CloudinaryImage::class.java)) {
					bundle.putSerializable("image", this.image as Serializable)
				} else {
					throw UnsupportedOperationException("${CloudinaryImage::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
				}
				return bundle
			}

		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is OnPhotoClickedDirections) return false

			if (image != other.image) return false

			return true
		}

		/**
		 * This hashes only the image, so equality and hashing rest on CloudinaryImage's own equals
		 * and hashCode.
		 */
		override fun hashCode(): Int {
			return image.hashCode()}

		override fun toString(): String =
				"OnPhotoClicked(image=$image)"	}

	private class OnPurchasedDetailsClickedDirections(
		private val shoppingCartId: Long = -1
	) : NavDirections {
		override fun getActionId(): Int = R.id.onPurchasedDetailsClicked

		override fun getArguments(): Bundle {
				val bundle = Bundle()
				bundle.putLong("shoppingCartId", this.shoppingCartId)
				return bundle
			}

		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is OnPurchasedDetailsClickedDirections) return false

			if (shoppingCartId != other.shoppingCartId) return false

			return true
		}

		override fun hashCode(): Int {
			return shoppingCartId.hashCode()}

		override fun toString(): String =
				"OnPurchasedDetailsClicked(shoppingCartId=$shoppingCartId)"	}

	/**
	 * This has the same single-key shape as the purchased-details and trunk-details actions, and
	 * only the action id differs.
	 */
	private class OnWelmeTroClickedDirections(
		private val shoppingCartId: Long = -1
	) : NavDirections {
		override fun getActionId(): Int = R.id.onWelmeTroClicked

		override fun getArguments(): Bundle {
				val bundle = Bundle()
				bundle.putLong("shoppingCartId", this.shoppingCartId)
				return bundle
			}

		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is OnWelmeTroClickedDirections) return false

			if (shoppingCartId != other.shoppingCartId) return false

			return true
		}

		override fun hashCode(): Int {
			return shoppingCartId.hashCode()}

		override fun toString(): String =
				"OnWelmeTroClicked(shoppingCartId=$shoppingCartId)"	}

	private class OnWebViewOpenedDirections(
		private val url: String,
		private val title: String
	) : NavDirections {
		override fun getActionId(): Int = R.id.onWebViewOpened

		override fun getArguments(): Bundle {
				val bundle = Bundle()
				bundle.putString("url", this.url)
				bundle.putString("title", this.title)
				return bundle
			}

		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is OnWebViewOpenedDirections) return false

			if (url != other.url) return false
			if (title != other.title) return false

			return true
		}

		/**
		 * Example: url "a" and title "b" hash to 31 * 97 + 98 = 3105.
		 */
		override fun hashCode(): Int {
			var result = url.hashCode()
			result = 31 * result + title.hashCode()
			return result }

		override fun toString(): String =
				"OnWebViewOpened(url=$url, title=$title)"	}

	/**
	 * Each factory returns a new object on every call. Factories with arguments wrap a private
	 * class, while the rest return ActionOnlyNavDirections, which carries no arguments.
	 */
	companion object {
		/**
		 * shoppingCartId is required here even though the class declares a -1 default. Only
		 * selectReturnMethod and welneTra expose that default.
		 */
		fun changeReturnMethod(shoppingCartId: Long): NavDirections = OnChangeReturnMethodClickedDirections(shoppingCartId)

		fun brineNia(pageId: String): NavDirections = OnBrineNiaClickedDirections(pageId)

		fun trunkRequest(featureTrunkId: Int, trunkRequest: TrunkRequest?):
				NavDirections = OnTrunkRequestFormClickedDirections(featureTrunkId, trunkRequest)

		/**
		 * No arguments are passed, so the destination receives an empty argument Bundle for this
		 * action.
		 */
		fun wardrobe(): NavDirections = ActionOnlyNavDirections(R.id.onWardrobeClicked)

		fun outfits(): NavDirections = ActionOnlyNavDirections(R.id.onOutfitsClicked)

		fun myReferrals(): NavDirections = ActionOnlyNavDirections(R.id.onMyReferralsClicked)

		fun nonLinkedProfile(): NavDirections =
				ActionOnlyNavDirections(R.id.onNonLinkedProfileClicked)

		fun linkedProfile(): NavDirections = ActionOnlyNavDirections(R.id.onLinkedProfileClicked)

		/**
		 * @param isCalledForResult Optional
		 */
		fun shipping(isCalledForResult: Boolean = false): NavDirections =
				OnShippingClickedDirections(isCalledForResult)

		/**
		 * @param isCalledForResult Optional
		 */
		fun payment(paymentType: PaymentType, isCalledForResult: Boolean = false):
				NavDirections = OnPaymentClickedDirections(paymentType, isCalledForResult)

		fun trunksOverview(): NavDirections = ActionOnlyNavDirections(R.id.onTrunksOverviewClicked)

		fun styleVariant(styleVariantId: String): NavDirections =
				OnStyleVariantClickedDirections(styleVariantId)

		fun styleSwipes(): NavDirections = ActionOnlyNavDirections(R.id.onStyleSwipesClicked)

		fun trunkDetails(shoppingCartId: Long): NavDirections = OnTrunkDetailsClickedDirections(shoppingCartId)

		/**
		 * @param shoppingCartId Optional
		 * @param isNavigationToCRMRequired Optional
		 * @param showGreetingTitle Optional
		 */
		fun selectReturnMethod(
			shoppingCartId: Long = -1,
			isNavigationToCRMRequired: Boolean = false,
			showGreetingTitle: Boolean = false
		): NavDirections =
				OnSelectReturnMethodClickedDirections(shoppingCartId, isNavigationToCRMRequired,
						showGreetingTitle)

		/**
		 * @param shoppingCartId Optional
		 * @param isNavigationToCRMRequired Optional
		 */
		fun welneTra(shoppingCartId: Long = -1, isNavigationToCRMRequired: Boolean = false):
				NavDirections = OnWelneTraClickedDirections(shoppingCartId,
				isNavigationToCRMRequired)

		/** Scheduling the pickup of a trunk's returns. */
		fun cartOptions(shoppingCartId: Long): NavDirections = welneTra(shoppingCartId)

		/** Choosing how a trunk's returns go back. */
		fun checkout(shoppingCartId: Long): NavDirections = selectReturnMethod(shoppingCartId)

		/**
		 * This is action-only like wardrobe, so the action id is the only thing that distinguishes
		 * it.
		 */
		fun about(): NavDirections = ActionOnlyNavDirections(R.id.onAboutClicked)

		fun addAddress(): NavDirections = ActionOnlyNavDirections(R.id.onAddAddressClicked)

		/**
		 * Building this never throws; the Parcelable or Serializable check on CloudinaryImage runs
		 * only when getArguments is called.
		 */
		fun photo(image: CloudinaryImage): NavDirections = OnPhotoClickedDirections(image)

		/**
		 * shoppingCartId has no default here, so the class's -1 default is never used through this
		 * factory.
		 */
		fun purchasedDetails(shoppingCartId: Long): NavDirections =
				OnPurchasedDetailsClickedDirections(shoppingCartId)

		fun welmeTro(shoppingCartId: Long): NavDirections = OnWelmeTroClickedDirections(shoppingCartId)

		/**
		 * Both parameters are Strings, so swapping url and title still compiles; order them as url
		 * first, then title.
		 */
		fun webView(url: String, title: String): NavDirections = OnWebViewOpenedDirections(
				url, title)
	}
}
