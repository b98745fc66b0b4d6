/*
 * Shows a bottom-anchored, full-width sheet of scheduling choices and reports the user's pick
 * through ScheduleOptionsListener. The hasCadence flag picks the label of the wait button and
 * decides whether the "not right now" button is shown. Each button calls one listener method and
 * then dismisses, and cancelling the dialog reports onNotRightNow.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager

import com.dalvobex.member.R

import app.databinding.DeclineCadenceDialogBinding

class ScheduleOptionsDialog(
    context: Context,
    private val hasCadence: Boolean,
    private val actionListener: ScheduleOptionsListener
) : Dialog(context, R.style.FullscreenDialog) {

    private val binding = DeclineCadenceDialogBinding.inflate(LayoutInflater.from(context))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        setCanceledOnTouchOutside(true)

        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.BOTTOM)

        binding.btnSendAnother.setOnClickListener(::onScheduleClicked)
        // The cancel listener fires for back presses and outside touches; dismiss() by itself does
        // not cancel, so button taps are not reported twice.
        setOnCancelListener(::onCancelled)

        // Example: with hasCadence true the button offers waiting for the next scheduled trunk;
        // otherwise it offers scheduling one for a later date.
        binding.btnWaitAndSend.text = context.getString(if (hasCadence) R.string.wait_until_my_next_scheduled_trunk else R.string.schedule_a_trunk_for_a_later_date)
        binding.btnWaitAndSend.setOnClickListener(::onSkipClicked)
        // The X button is reported the same way as a cancel, through onNotRightNow.
        binding.buttonX.setOnClickListener(::onWaitClicked)

        binding.btnNotRightNow.setOnClickListener(::onNotRightNowClicked)
        binding.btnNotRightNow.visibility = if (hasCadence) View.VISIBLE else View.GONE
    }

    private fun onScheduleClicked(view: View) {
        actionListener.onScheduleLater()
        dismiss()
    }

    private fun onCancelled(dialogInterface: DialogInterface) {
        actionListener.onNotRightNow()
    }

    private fun onSkipClicked(view: View) {
        actionListener.onWaitSelected()
        dismiss()
    }

    private fun onWaitClicked(view: View) {
        actionListener.onNotRightNow()
        dismiss()
    }

    private fun onNotRightNowClicked(view: View) {
        actionListener.onNotRightNow()
        dismiss()
    }
}
