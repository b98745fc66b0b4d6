/*
 * Holds one discount record read from JSON through Jackson, with each field bound to its
 * snake_case key. Every field is nullable and defaults to null, so a key missing from the payload
 * leaves that property null. Parcelize makes it Parcelable, so it can be put into Android Bundles
 * or Intents.
 */
package com.dalvobex.member.data.model.checkout

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.parcelize.Parcelize

/**
 * The two timestamp keys are named outright, and ignoreUnknown also lets any other unmapped key
 * pass without failing the read.
 */
@JsonIgnoreProperties(value = [ "created_at", "updated_at" ], ignoreUnknown = true)
@Parcelize
data class Discount(
    @JsonProperty("discount_percent")
    val discountPercent: Int? = null,

    @JsonProperty("discount_type")
    val discountType: String? = null,

    @JsonProperty("amount")
    val amount: Long? = null,

    @JsonProperty("id")
    val id: Long? = null,

    @JsonProperty("requires_validation")
    val requiresValidation: Boolean? = null,

    @JsonProperty("apply_at")
    val applyAt: String? = null,

    @JsonProperty("current_state")
    val currentState: String? = null,

    @JsonProperty("level")
    val level: String? = null,

    @JsonProperty("invoice_id")
    val invoiceId: Long? = null,

    @JsonProperty("line_item_id")
    val lineItemId: Long? = null,

    @JsonProperty("customer_account_id")
    val customerAccountId: Long? = null,

    @JsonProperty("reason")
    val reason: String? = null
) : Parcelable
