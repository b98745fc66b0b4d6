/*
 * Uploads the chosen photo either as a new wardrobe item or as the member's profile photo, and
 * publishes progress and outcome through LiveData. Callers set photoPath, and memberId for
 * wardrobe uploads, before starting an upload. Each upload runs in the view-model scope, so it is
 * cancelled when the view model is cleared.
 */
package app.photo

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.logging.Logger
import app.trunks.OperationResult
import com.dalvobex.member.repository.ProfileRepository
import com.dalvobex.member.repository.WardrobeRepository
import com.dalvobex.member.util.account.MemberManager
import kotlinx.coroutines.launch

class PhotoViewModel(
    private val wardrobeRepository: WardrobeRepository,
    private val profileRepository: ProfileRepository,
    private val memberManager: MemberManager,
    private val log: Logger
) : ViewModel() {

    var uploadInProgress = false
    var memberId: String = ""
    var photoPath: String? = null
        set(value) {
            field = value
            // when photo path changes force update ProgressIndicator visibility
            progressVisibility.value = View.VISIBLE
        }

    val loadingState = MutableLiveData<Int>()
    val uploadResult = MutableLiveData<OperationResult>()

    val progressVisibility: MutableLiveData<Int> = MutableLiveData(View.GONE)

    fun addNewWardrobeItem() {
        viewModelScope.launch {
            log.debug("PhotoViewModel: addNewWardrobeItem()")
            try {
                // Set before the upload and reset in finally, so loadingState returns to MAX_VALUE
                // - 2 after success, failure or cancellation.
                loadingState.value = Int.MAX_VALUE
                // With a null photoPath no upload happens, but SUCCESS is still posted.
                photoPath?.let { wardrobeRepository.uploadNewItem(it, memberId) }
                uploadResult.value = OperationResult.SUCCESS
            } catch (e: Exception) {
                log.debug("PhotoViewModel: Error occurs in addNewWardrobeItem()")
                log.logError(e)
                uploadResult.value = OperationResult.FAILED
            } finally {
                loadingState.value = Int.MAX_VALUE - 2
            }
        }
    }

    /**
     * Uses the memberId parameter, not the memberId property used for wardrobe uploads.
     */
    fun updateProfilePhoto(memberId: String) {
        viewModelScope.launch {
            log.debug("PhotoViewModel: updateProfilePhoto()")
            try {
                loadingState.value = Int.MAX_VALUE
                photoPath?.let {
                    val memberPhot =
                        profileRepository.uploadUserProfilePhoto(filePath = it, memberId = memberId)
                    // A null result from the repository throws here and is reported as FAILED.
                    memberManager.updatePhoto(memberPhot!!)
                }
                uploadResult.value = OperationResult.SUCCESS
            } catch (e: Exception) {
                log.debug("PhotoViewModel: Error occurs in updateProfilePhoto()")
                log.logError(e)
                uploadResult.value = OperationResult.FAILED
            } finally {
                loadingState.value = Int.MAX_VALUE - 2
            }
        }
    }

}
