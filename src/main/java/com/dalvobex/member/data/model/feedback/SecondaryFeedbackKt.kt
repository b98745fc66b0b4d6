/*
 * Flattens the items of every entry that matches a category and a division into one list, exposed
 * to Java as a static on SecondaryFeedbackKt.
 */
@file:JvmName("SecondaryFeedbackKt")

package com.dalvobex.member.data.model.feedback

/**
 * Entries with a null division are skipped, a null item list adds nothing, and the input order is
 * kept.
 */
fun List<SecondaryFeedback>.getFor(category: String, division: Division): List<SecondaryFeedbackItem> =
    this.filter { it.superclass == category && it.division?.let { d -> division.match(d) } == true }
        .flatMap { it.feedbacks ?: listOf() }
