/*
 * Presents a full-width feedback sheet pinned to the bottom of the screen, with four toggleable
 * reason buttons and a free-text comment. Each reason tap flips the button's style, and the
 * resulting style decides whether that button's tag is added to or removed from a running list.
 * Submit hands the list and comment text to the listener and then dismisses, while the back and
 * close buttons only dismiss.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button

import com.dalvobex.member.R

import app.databinding.WelmeTroDeclineConfirmDialogBinding
import app.dialog.ButtonStyle.Companion.styleOf

class FeedbackDialog(
    context: Context,
    private val listener: FeedbackListener
) : Dialog(context, R.style.FullscreenDialog) {

    /**
     * The binding is inflated when the dialog is built, but it is attached only in onCreate
     * through setContentView.
     */
    private val binding = WelmeTroDeclineConfirmDialogBinding.inflate(LayoutInflater.from(context))

    /**
     * Holds the tag strings of the reasons currently selected, in the order they were chosen.
     */
    private val selectedFeedbacks = mutableListOf<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        setCanceledOnTouchOutside(true)
        // The window is sized and placed after setContentView, so the sheet spans the screen width
        // and wraps its content height at the bottom.
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.BOTTOM)

        binding.markTimingButton.setOnClickListener(::onFirstFeedbackClicked)
        binding.markStyleButton.setOnClickListener(::onSecondFeedbackClicked)
        binding.markPriceButton.setOnClickListener(::onThirdFeedbackClicked)
        binding.markOtherButton.setOnClickListener(::onFourthFeedbackClicked)
        binding.closeButton.setOnClickListener(::onBackClicked)
        binding.declineCloseButton.setOnClickListener(::onCloseClicked)
        binding.declineConfirmButton.setOnClickListener(::onSubmitClicked)
    }

    private fun onFirstFeedbackClicked(view: View) {
        toggleFeedback(view as Button)
    }

    private fun onSecondFeedbackClicked(view: View) {
        toggleFeedback(view as Button)
    }

    private fun onThirdFeedbackClicked(view: View) {
        toggleFeedback(view as Button)
    }

    private fun onFourthFeedbackClicked(view: View) {
        toggleFeedback(view as Button)
    }

    private fun onBackClicked(view: View) {
        dismiss()
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun onSubmitClicked(view: View) {
        // The comment is read at submit time, so an untouched field is sent as an empty string.
        listener.onFeedbackSubmitted(selectedFeedbacks, binding.commentEdit.text.toString())
        dismiss()
    }

    private fun toggleFeedback(button: Button) {
        // styleOf both toggles the button and returns the new style, so Primary here means the
        // button has just become selected.
        val isSelected = button.styleOf() == ButtonStyle.Primary
        // The button's tag, not its label, is the value that ends up in the submitted list.
        val feedbackName = button.tag.toString()
        if (isSelected) {
            selectedFeedbacks.add(feedbackName)
        } else {
            selectedFeedbacks.remove(feedbackName)
        }
    }
}
