/*
 * Maps divisions to their JSON strings through @JsonValue.
 */
package com.dalvobex.member.data.model.feedback

import com.fasterxml.jackson.annotation.JsonValue

enum class Division(@field:JsonValue val value: String) {
	MEN("Mens"),
	WOMEN("Womens"),
	UNISEX("Unisex");

	/**
	 * UNISEX on either side matches anything: MEN.match(UNISEX) is true, MEN.match(WOMEN) is
	 * false.
	 */
	fun match(division: Division) = this == UNISEX || division == UNISEX || this == division
}
