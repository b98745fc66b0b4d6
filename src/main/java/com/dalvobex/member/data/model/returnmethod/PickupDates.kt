/*
 * Jackson-mapped list of pickup dates, each a Joda LocalDate.
 */
package com.dalvobex.member.data.model.returnmethod

import com.fasterxml.jackson.annotation.JsonFormat
import com.fasterxml.jackson.annotation.JsonProperty
import org.joda.time.LocalDate

/**
 * JsonFormat gives each date the yyyy-MM-dd text form.
 */
data class PickupDates(
    @JsonFormat(pattern = "yyyy-MM-dd")
    @JsonProperty("dates") val dates: List<LocalDate>
)
