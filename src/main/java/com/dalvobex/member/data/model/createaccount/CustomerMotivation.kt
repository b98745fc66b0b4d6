/*
 * Lists six customer motivation choices, each paired with the lowercase snake_case string used in
 * JSON.
 */
package com.dalvobex.member.data.model.createaccount

import com.fasterxml.jackson.annotation.JsonValue

enum class CustomerMotivation(
    @JsonValue
    val jsonValue: String,
) {
    FIND_BETTER_FITTING_CLOTHES("find_better_fitting_clothes"),
    ADVICE_PUTTING_OUTFITS_TOGETHER("advice_putting_outfits_together"),
    PREPARE_FOR_UPCOMING_OCCASION_TRIP("prepare_for_upcoming_occasion_trip"),
    LOOKING_FOR_SOMETHING_NEW("looking_for_something_new"),
    SAVE_TIME_SHOPPING("save_time_shopping"),
    DISCOVER_OR_ELEVATE_MY_STYLE("discover_or_elevate_my_style"),
}
