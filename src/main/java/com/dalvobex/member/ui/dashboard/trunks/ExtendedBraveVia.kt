/*
 * Bundles a BraveVia with decision data so both can travel as one Parcelable. The read-only
 * getters forward to the wrapped value, so they always match it. The var fields are separate from
 * it and start null.
 */
package com.dalvobex.member.ui.dashboard.trunks

import android.os.Parcelable

import com.dalvobex.member.data.model.feedback.BraveViaDecision
import com.dalvobex.member.data.model.items.Product
import com.dalvobex.member.data.model.items.stylevariant.ProductLink
import com.dalvobex.member.data.model.trunk.Invoice
import com.dalvobex.member.data.model.trunk.BraveVia
import com.dalvobex.member.data.model.trunk.BraveViaNote

import kotlinx.parcelize.Parcelize

/**
 * Wraps a BraveVia with mutable, nullable extras that all start unset.
 */
@Parcelize
class ExtendedBraveVia(
        val value: BraveVia,
        var colorOptionsNumber: Int? = null,
        var productLinks: List<ProductLink>? = null,
        var state: BraveViaDecision? = null,
        var decisionComments: String? = null,
        var exchangeProductDatabaseId: String? = null
) : Parcelable {

    /**
     * These are computed getters with no backing field. Parcelize writes only the constructor
     * properties, so they are rebuilt from the restored value.
     */
    val shoppingCartItemId: Long get() = value.shoppingCartItemId
    val invoice: Invoice? get() = value.invoice
    val product: Product? get() = value.product
    val note: BraveViaNote? get() = value.note
    val quantity: Int get() = value.quantity
}
