/*
 * Holds an invoice id, original and invoice prices as strings, a markdown and a status from JSON;
 * Parcelize generates its Parcel code.
 */
package com.dalvobex.member.data.model.trunk

import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.parcelize.Parcelize

/**
 * Defaults make markdown 0 and status null when a caller omits them.
 */
@Parcelize
data class Invoice(@JsonProperty("id") val id: Long,
                   @JsonProperty("original_price") val originalPrice: String,
                   @JsonProperty("invoice_price") val invoicePrice: String,
                   @JsonProperty("markdown") val markdown: Int = 0,
                   @JsonProperty("status") val status: String? = null) : Parcelable
