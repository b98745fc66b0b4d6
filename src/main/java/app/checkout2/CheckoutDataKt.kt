/*
 * Extension helpers that read nested fields from the member-trunks query result and return null
 * instead of throwing when any link in the chain is missing, since every receiver and step is
 * nullable. Untyped date and amount values are cast with as?, so a non-String value also gives
 * null before LocaleSource formats it.
 */
package app.checkout2

import app.cadence.FetchMemberTrunksQuery
import app.util.LocaleSource

fun FetchMemberTrunksQuery.Node?.createdDate() = this?.salesOrder?.fragments?.trunkSalesOrder?.createdAt as? String
fun FetchMemberTrunksQuery.Node?.formattedCreatedDate() = LocaleSource.formatDate(createdDate())

fun FetchMemberTrunksQuery.ScheduledPickup.formattedPickupDateRange() =
	LocaleSource.formatDateRange(maxPickupTime as? String, minPickupTime as? String)

fun FetchMemberTrunksQuery.Member?.formattedPreviewDateRange() =
	LocaleSource.formatPreviewRange(this?.trunkSchedule?.scheduledDate as? String, this?.trunkSchedule?.previewDate as? String)

fun FetchMemberTrunksQuery.Member?.hasTrunkSchedule() = this?.trunkSchedule != null
/**
 * Null entries are dropped, but the whole result is null if any parent link is missing.
 */
fun FetchMemberTrunksQuery.Node?.items() = this?.shoppingCart?.fragments?.trunkShoppingCart?.itemsV2?.nodes?.filterNotNull()
fun FetchMemberTrunksQuery.Node?.lineItems() = this?.invoice?.fragments?.trunkInvoice?.lineItems?.nodes?.filterNotNull()
fun FetchMemberTrunksQuery.Node?.orderNumber() = this?.salesOrder?.fragments?.trunkSalesOrder?.databaseId?.toString()
fun FetchMemberTrunksQuery.Node?.paidAmount() = this?.invoice?.fragments?.trunkInvoice?.paidAmount as? String
fun FetchMemberTrunksQuery.Node?.shippingAddress() = this?.invoice?.fragments?.trunkInvoice?.shippingAddress
fun FetchMemberTrunksQuery.Node?.shoppingCartId() = this?.shoppingCart?.fragments?.trunkShoppingCart?.databaseId
/**
 * Null edges and null nodes both become null entries rather than being dropped.
 */
fun FetchMemberTrunksQuery.Member?.trunksList() = this?.trunks?.edges?.map { it?.node }
fun FetchMemberTrunksQuery.Node?.isCheckoutSuccessful() = this?.latestCheckout?.successful == true
