/*
 * Wraps one product availability read from the JSON field named availability.
 */
package com.dalvobex.member.data.model.trunk

import com.fasterxml.jackson.annotation.JsonProperty

data class AvailabilityResponse(@JsonProperty("availability") val availability: ProductAvailability)
