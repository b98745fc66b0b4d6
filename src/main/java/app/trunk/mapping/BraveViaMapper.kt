/*
 * Wraps a Trunk's items in ExtendedBraveVia and fills each with the decision, comment and, on the
 * normal path, exchange product id from the trunk's feedback. The results can then be sorted into
 * keeping, exchanging and returning LiveData lists. bindTrunkDecisions runs toExtendedItems and
 * then distributeDecisions, while toPreviewExtendedItems reads preview feedback instead. The Trunk
 * functions return null when the trunk has no item list.
 */
package app.trunk.mapping

import androidx.lifecycle.MutableLiveData
import com.dalvobex.member.data.model.feedback.ProductFeedback
import com.dalvobex.member.data.model.feedback.BraveViaDecision
import com.dalvobex.member.data.model.trunk.Trunk
import com.dalvobex.member.data.model.trunk.BraveVia
import com.dalvobex.member.ui.dashboard.trunks.ExtendedBraveVia

object BraveViaMapper {
    /**
     * Builds three fresh lists in trunk order and publishes each through the LiveData value
     * setter, so it must run on the main thread. Items whose state is anything else, including
     * null, end up in none of the lists.
     */
    private fun distributeDecisions(
        trunkItems: List<ExtendedBraveVia>,
        keeping: MutableLiveData<List<ExtendedBraveVia?>>,
        exchanging: MutableLiveData<List<ExtendedBraveVia?>>,
        returning: MutableLiveData<List<ExtendedBraveVia?>>
    ) {
        val listKeeping = ArrayList<ExtendedBraveVia?>()
        val listExchanging = ArrayList<ExtendedBraveVia?>()
        val listReturning = ArrayList<ExtendedBraveVia?>()

        for (item in trunkItems) {
            when (item.state) {
                BraveViaDecision.KEEPING -> addIfPresent(listKeeping, item)
                BraveViaDecision.EXCHANGING -> addIfPresent(listExchanging, item)
                BraveViaDecision.RETURNING -> addIfPresent(listReturning, item)
                else -> {
                    // items without a decision are not listed
                }
            }
        }

        // All three LiveData are replaced even when a list is empty, so no earlier result lingers.
        keeping.value = listKeeping
        exchanging.value = listExchanging
        returning.value = listReturning
    }

    /**
     * Returns null only for a null collection and otherwise returns the result of add. The callers
     * here pass non-null lists and ignore the result.
     */
    private fun <E> addIfPresent(collection: MutableCollection<E?>?, element: E): Boolean? {
        if (collection == null) {
            return null
        } else {
            return collection.add(element)
        }
    }

    fun BraveVia.toExtendedItem(): ExtendedBraveVia {
        return ExtendedBraveVia(this)
    }

    fun Trunk.toExtendedItems(): List<ExtendedBraveVia>? {
        // A null item list gives null rather than an empty list, and bindTrunkDecisions passes
        // that null on.
        val trunkItems = this.trunkItems ?: return null
        val extendedItems = ArrayList<ExtendedBraveVia>()
        for (braveVia in trunkItems) {
            val extendedItem = braveVia.toExtendedItem()
            extendedItem.apply {
                // Without matching feedback, state, decisionComments and exchangeProductDatabaseId
                // are all set to null.
                val feedback: ProductFeedback? = findProductFeedback(shoppingCartItemId)
                state = feedback?.decision
                decisionComments = feedback?.comment
                exchangeProductDatabaseId = feedback?.exchangeProductId
            }
            extendedItems.add(extendedItem)
        }
        return extendedItems
    }

    fun Trunk.bindTrunkDecisions(
        keeping: MutableLiveData<List<ExtendedBraveVia?>>,
        exchanging: MutableLiveData<List<ExtendedBraveVia?>>,
        returning: MutableLiveData<List<ExtendedBraveVia?>>
    ): Unit? {
        // With no trunk items it returns null and leaves the three LiveData untouched; otherwise
        // it returns Unit.
        val trunkItems = this.toExtendedItems() ?: return null
        distributeDecisions(trunkItems, keeping, exchanging, returning)
        return Unit
    }

    fun Trunk.toPreviewExtendedItems(): List<ExtendedBraveVia>? {
        // A missing item list yields null here as well.
        val trunkItems = this.trunkItems ?: return null
        val extendedItems = ArrayList<ExtendedBraveVia>()
        for (braveVia in trunkItems) {
            val extendedItem = braveVia.toExtendedItem()
            extendedItem.apply {
                // Preview feedback does not set exchangeProductDatabaseId, so it keeps whatever
                // ExtendedBraveVia gave it.
                val feedback: ProductFeedback? = findPreviewFeedback(shoppingCartItemId)
                state = feedback?.decision
                decisionComments = feedback?.comment
            }
            extendedItems.add(extendedItem)
        }
        return extendedItems
    }
}
