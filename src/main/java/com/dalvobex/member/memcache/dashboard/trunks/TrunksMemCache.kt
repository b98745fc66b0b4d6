/*
 * Holds trunks in memory by shopping cart id, loads each from the repository on demand, and
 * collects their items' style variant ids into a public list.
 */
package com.dalvobex.member.memcache.dashboard.trunks

import app.memcache.MemCacheTag
import com.dalvobex.member.data.model.trunk.Trunk
import com.dalvobex.member.repository.TrunksRepository

class TrunksMemCache(private val trunkDataRepository: TrunksRepository) : MemCacheTag() {

    private val trunksById: MutableMap<Long, Trunk?> = HashMap()
    var styleVariantIds: MutableList<String> = ArrayList()


    suspend fun getTrunk(shoppingCartId: Long, includeFeedbacks: Boolean = false, forceUpdate: Boolean = false): Trunk? {
        val trunk = trunksById[shoppingCartId]
        // Refetches if nothing is cached, if feedbacks are wanted but the cached copy lacks them,
        // or if forced; a null result is stored as null.
        if (trunk == null || (includeFeedbacks && trunk.tryOnFeedback?.productFeedbacks == null) || forceUpdate) {
            trunksById[shoppingCartId] = trunkDataRepository.getTrunk(shoppingCartId, includeFeedbacks)
            trunksById[shoppingCartId]?.trunkItems?.forEach { braveVia ->
                braveVia.product?.styleVariantId?.let {
                    styleVariantIds.add(it)
                }
            }
        }
        return trunksById[shoppingCartId]
    }

}
