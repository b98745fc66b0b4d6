/*
 * When built with no arguments, the request carries one DeviceDetails and one DeviceInformation,
 * each created at that moment.
 */
package com.dalvobex.member.data.model.trustev

import com.fasterxml.jackson.annotation.JsonProperty

data class SessionRequestBody(
  @JsonProperty("SessionType") val sessionType: String = "1",
  @JsonProperty("Referer") val referer: String = "initialize",
  @JsonProperty("Details") val details: List<DeviceDetails> = listOf(DeviceDetails()),
  @JsonProperty("Devices") val devices: List<Any> = listOf(DeviceInformation())
)
