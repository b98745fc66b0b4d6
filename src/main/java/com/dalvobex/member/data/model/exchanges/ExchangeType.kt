package com.dalvobex.member.data.model.exchanges

import com.fasterxml.jackson.annotation.JsonValue

/**
 * The various types of exchanges.
 *
 * @property jsonValue The JSON-serializable String representation of the exchange type.
 */
enum class ExchangeType(@field:JsonValue val jsonValue: String) {
    /**
     * Exchange item for a different color
     */
    EXCHANGE_COLOR("exchange_color"),

    /**
     * Exchange item for a different size
     */
    EXCHANGE_SIZE("exchange_size"),
}
