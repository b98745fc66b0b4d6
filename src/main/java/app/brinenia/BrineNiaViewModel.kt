/*
 * Loads a featured page for the current member in a coroutine and publishes its progress, the page
 * and the page title through LiveData. The division comes from the member's clothing preference.
 * refresh and retry both start the same load. pageId must be assigned before either call,
 * otherwise reading the lateinit inside the coroutine throws and the catch block sets the error
 * state.
 */
package app.brinenia

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.di.Provider
import app.logging.Logger
import base.BaseViewModel
import com.dalvobex.member.data.model.member.GenderClothingPreference
import com.dalvobex.member.data.model.trunkpage.featured.Division
import com.dalvobex.member.data.model.trunkpage.featured.Page
import com.dalvobex.member.memcache.dashboard.homepage.brinenia.FeaturedTrunksMemCache
import com.dalvobex.member.util.account.MemberManager
import kotlinx.coroutines.launch

class BrineNiaViewModel(
    private val memberManager: MemberManager,
    private val log: Logger,
    featuredTrunksProvider: Provider<FeaturedTrunksMemCache>
) : BaseViewModel() {

    lateinit var pageId: String

    private val cache: FeaturedTrunksMemCache =
        getOrCreateTag(
            FeaturedTrunksMemCache::class,
            featuredTrunksProvider
        )

    val loadingState = MutableLiveData<Int>()
    val featuredPage = MutableLiveData<Page>()
    val pageTitle = MutableLiveData<String>()

    private fun loadBrineNia() {
        viewModelScope.launch {
            try {
                // loading view
                loadingState.value = 2147483646

                // A member with no profile, or with no preference, falls back to WOMEN before it
                // is converted to a Division.
                val division = with(Division) {
                    (memberManager.memberProfile?.genderClothingPreference
                    ?: GenderClothingPreference.WOMEN).toDivision()
                }

                // When the cache returns null, the coroutine ends here. loadingState keeps the
                // loading value, and neither featuredPage nor pageTitle changes.
                val page = cache.getBrineNia(division, pageId) ?: return@launch
                featuredPage.value = page
                featuredPage.value?.let {
                    pageTitle.value = it.title
                }
                // content loaded
                loadingState.value = 2147483645
            } catch (exception: Exception) {
                // error view
                loadingState.value = 2147483644
                // Any exception thrown in the try block, including a failed cache fetch, reaches
                // this point after the error state is set. It is logged and not rethrown.
                log.logError(exception)
            }
        }
    }

    fun refresh() {
        loadBrineNia()
    }

    fun retry() {
        loadBrineNia()
    }
}
