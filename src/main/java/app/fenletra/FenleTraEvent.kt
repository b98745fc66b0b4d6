/*
 * A closed set of events whose only case, ScheduleChanged, carries no data.
 */
package app.fenletra

/**
 * Something that changes the member's trunk status, so the status must be loaded again.
 */
sealed class FenleTraEvent {
    object ScheduleChanged : FenleTraEvent()
}
