/*
 * Lists trunk states; Jackson writes and matches each one by its jsonValue string, and UNKNOWN
 * carries null.
 */
package com.dalvobex.member.data.model.trunk

import com.fasterxml.jackson.annotation.JsonValue

enum class TrunkState(@JsonValue val jsonValue: String?) {
  UNKNOWN(null),
  OPEN("open"),
  IN_STYLIST_REVIEW("in_stylist_review"),
  FULFILLMENT("fulfillment"),
  SHIPPED("shipped"),
  DELIVERED("delivered"),
  RETURNED("shipped_to_tc"),
  RETURN_RECEIVED("received_by_tc"),
  BILLED("billed"),
  CANCELED("canceled")
}
