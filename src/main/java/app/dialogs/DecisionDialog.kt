package app.dialogs

import android.app.AlertDialog
import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TcDialogBinding
import com.dalvobex.member.R
import com.dalvobex.member.util.view.LinkedTextView

/**
 * Every field and button must be set before the dialog is shown. onCreate reads them once, so
 * changes made afterwards do not update the views.
 */
open class DecisionDialog : AlertDialog {

    var title: String? = null
    var description: String? = null
    var adapter: RecyclerView.Adapter<*>? = null
    var gravity: Int? = null
    private var primaryButton: app.dialogs.DecisionDialog.DialogButton? = null
    private var secondaryButton: app.dialogs.DecisionDialog.DialogButton? = null
    private var firstDecisionButton: app.dialogs.DecisionDialog.DialogButton? = null
    private var secondDecisionButton: app.dialogs.DecisionDialog.DialogButton? = null
    /**
     * Assigned only in onCreate, so descriptionView throws if read before the dialog has been
     * created.
     */
    private lateinit var binding: TcDialogBinding
    var cancelOnTouchOutside: Boolean = true

    val descriptionView: LinkedTextView
        get() = binding.description

    /**
     * Sets the button bound with [ButtonStyle.Primary].
     */
    fun setPrimaryButtonAlt(value: app.dialogs.DecisionDialog.DialogButton?) {
        this.primaryButton = value
    }

    /**
     * Sets the button bound with [ButtonStyle.Primary].
     */
    fun setPrimaryButton(value: app.dialogs.DecisionDialog.DialogButton?) {
        this.primaryButton = value
    }

    fun getSecondaryButton(): app.dialogs.DecisionDialog.DialogButton? = secondaryButton

    /**
     * Sets the button bound with [ButtonStyle.Secondary].
     */
    fun setSecondaryButtonAlt(value: app.dialogs.DecisionDialog.DialogButton?) {
        this.secondaryButton = value
    }

    /**
     * Sets the button bound with [ButtonStyle.Secondary].
     */
    fun setSecondaryButton(value: app.dialogs.DecisionDialog.DialogButton?) {
        this.secondaryButton = value
    }

    fun setFirstDecisionButton(value: app.dialogs.DecisionDialog.DialogButton?) {
        this.firstDecisionButton = value
    }

    fun setSecondDecisionButton(value: app.dialogs.DecisionDialog.DialogButton?) {
        this.secondDecisionButton = value
    }

    /**
     * Runs last in onCreate, so decision-row visibility and button bindings are already final when
     * checked here.
     */
    private fun action() {
        if (primaryButton != null && secondaryButton == null) {
            // A lone primary button gets the outline style only when no decision button is set.
            // updateDividerVisibility must run first for this check to be correct.
            if (binding.decisionView.visibility != View.VISIBLE) {
                styleSinglePrimaryButton()
            }
        }
        // Both decision buttons are set, so the dividers between them are kept.
        if (firstDecisionButton != null && secondDecisionButton != null) return

        // Dividers are only kept when both decision buttons are set.
        binding.decisionView.dividers.forEach {
            binding.decisionView.removeView(it)
        }
    }

    /**
     * Styles this dialog's primary button as the single action-button.
     */
    private fun styleSinglePrimaryButton() {
        binding.primaryButton.setBackgroundResource(R.drawable.background_button_black_outline)
        binding.primaryButton.setTextColor(ContextCompat.getColor(context, R.color.buttonText))
    }

    /**
     * @param style Style to be applied, unless [dialogButton] is a [StyledButton], whose own style is used.
     */
    private fun bindButton(button: Button, dialogButton: DialogButton?, style: ButtonStyle? = null) {
        if (dialogButton == null) {
            ViewVisibility.hide(button)
            return
        }

        ViewVisibility.show(button)

        button.text = dialogButton.text

        // A StyledButton's own style wins over the passed style. If both are null, the layout's
        // default look stays.
        var buttonStyle: ButtonStyle? = style
        if (dialogButton is StyledButton) {
            buttonStyle = dialogButton.style
        }
        if (buttonStyle != null) {
            with(ButtonStyler) { button.applyStyle(buttonStyle) }
        }

        // The listener captures this dialog, so the action receives the same instance that may
        // then be dismissed.
        button.setOnClickListener { invokeButtonAction(dialogButton, this) }
    }

    private fun invokeButtonAction(button: DialogButton, dialog: DecisionDialog) {
        button.action.invoke(dialog)
        // Dismissal happens after the action, so the action can still read or change the dialog.
        if (button.thenDismiss) {
            dialog.dismiss()
        }
    }

    private fun updateDividerVisibility() {
        // The decision row stays visible if either decision button is set.
        if (listOf(firstDecisionButton, secondDecisionButton).all { it == null }) {
            ViewVisibility.hide(binding.decisionView)
        } else {
            ViewVisibility.show(binding.decisionView)
        }
    }

    /**
     * Underlines the text of the given [TextView].
     */
    private fun underline(view: TextView) {
        // OR keeps the paint flags already on the view and adds only the underline.
        view.paintFlags = view.paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }

    interface DialogButton {
        val text: String
        val thenDismiss: Boolean
        val action: (DecisionDialog) -> Unit
    }

    /**
     * A [DecisionDialog] button with a [String] and an [action]
     * @property thenDismiss If true, dismisses the dialog after the click action is invoked.
     * @property action Invoked on button-click. Returns nothing, takes in [DecisionDialog].
     *  Instances with the same text, [thenDismiss], and [action] are considered equal.
     */
    data class SimpleDialogButton(
        override val text: String,
        override val thenDismiss: Boolean = true,
        override val action: (DecisionDialog) -> Unit = {}
    ) : DialogButton

    /**
     * A [DecisionDialog] button with a [String] and an [action]
     * @property thenDismiss If true, dismisses the dialog after the click action is invoked.
     * @property action Invoked on button-click. Returns nothing, takes in [DecisionDialog].
     *  Instances with the same text, [thenDismiss], [style], and [action] are considered equal.
     */
    data class StyledButton(
        override val text: String,
        val style: ButtonStyle,
        override val thenDismiss: Boolean = true,
        override val action: (DecisionDialog) -> Unit = {}
    ) : DialogButton

    constructor(context: Context) : super(context)

    constructor(context: Context, customStyle: Int) : super(context, customStyle)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.binding = TcDialogBinding.inflate(layoutInflater)
        setContentView(this.binding.root)
        // Read once at creation. Changing cancelOnTouchOutside after show has no effect.
        setCanceledOnTouchOutside(this.cancelOnTouchOutside)

        // Plain let, not ?.let, so the block also runs for null and hides the view.
        title.let {
            val tv = binding.title
            if (it == null) {
                ViewVisibility.hide(tv)
            } else {
                ViewVisibility.show(tv)
                tv.text = it
            }
        }

        description.let {
            val tv = binding.description
            if (it == null) {
                ViewVisibility.hide(tv)
            } else {
                ViewVisibility.show(tv)
                tv.text = it
            }
        }

        adapter.let {
            val recyclerView = binding.content
            if (it == null) {
                ViewVisibility.hide(recyclerView)
            } else {
                ViewVisibility.show(recyclerView)
                recyclerView.adapter = it
            }
        }

        // Applied only when set. A null gravity keeps the layout's own gravity for title and
        // description.
        gravity?.let {
            binding.title.gravity = it
            binding.description.gravity = it
        }

        bindButton(binding.primaryButton, primaryButton, ButtonStyle.Primary)
        bindButton(binding.secondaryButton, secondaryButton, ButtonStyle.Secondary)
        // The underline is applied even when the secondary button is hidden.
        underline(binding.secondaryButton)

        bindButton(binding.firstDecisionButton, firstDecisionButton)
        bindButton(binding.secondDecisionButton, secondDecisionButton)
        updateDividerVisibility()

        // Must run after the bindings above, because it reads the decision row's visibility.
        action()
    }

    companion object {

        fun showError(context: Context) {
            val description = context.resources.getString(R.string.please_try_again)
            val title = context.resources.getString(R.string.oops_something_went_wrong)
            val okay = context.resources.getString(R.string.okay)

            val dialog = DecisionDialog(context)
            dialog.title = title
            dialog.description = description
            // SimpleButton defaults thenDismiss to true, so tapping Okay only dismisses the
            // dialog.
            dialog.setPrimaryButtonAlt(
                SimpleDialogButton(
                    text = okay
                )
            )

            dialog.show()
        }

    }
}
