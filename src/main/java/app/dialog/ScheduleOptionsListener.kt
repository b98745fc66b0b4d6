/*
 * Receives the choice made in ScheduleOptionsDialog.
 */
package app.dialog

interface ScheduleOptionsListener {
    fun onWaitSelected()
    fun onNotRightNow()
    fun onScheduleLater()
}
