/*
 * Lets the member edit the note of a member-created item and reacts to the result of saving it.
 * The inflated layout gets the view model as its model. onViewCreated attaches a text watcher that
 * copies every edit into viewModel.note, subscribes to updateState, calls loadItem and then fills
 * the field from note. FINISHED navigates up and ERROR shows a generic toast.
 */
package com.dalvobex.member.ui.dashboard.mystyle.outfits.details.memberItem.edit

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import app.databinding.FormBinding
import app.di.ScreenContract
import app.di.ViewModelFactory
import app.memberitem.edit.EditMemberCreatedItemViewModel
import app.memberitem.edit.EditMemberCreatedItemViewModel.UpdateState
import ui.drawerarrow.DrawerArrowDrawable.ToolbarIcon
import base.BaseFragment
import com.dalvobex.member.R
import com.dalvobex.member.util.view.TCToolbar
import javax.inject.Inject

class EditMemberCreatedItemFragment : BaseFragment(), ScreenContract {
    @Inject
    lateinit var viewModelFactory: ViewModelFactory<EditMemberCreatedItemViewModel>

    private val viewModel: EditMemberCreatedItemViewModel by lazy {
        ViewModelProvider(
            this,
            viewModelFactory
        ).get(EditMemberCreatedItemViewModel::class.java)
    }

    private var _binding: FormBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; the !! throws outside that window, or if
     * inflateBinding returned null.
     */
    private val binding: FormBinding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = inflateBinding<FormBinding>(
            inflater,
            container,
            R.layout.fragment_edit_member_created_item
        )?.apply {
            // Gives the layout's bindings access to the view model.
            setModel(viewModel)
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        watchTextChanges()
        observeState()

        viewModel.loadItem()
        // The watcher is already attached, so this setText also runs afterTextChanged and writes
        // the same text back into note; the field shows note as it stands right after loadItem
        // returns.
        binding.input.editText.setText(viewModel.note)
    }

    private fun observeState() {
        // Tied to viewLifecycleOwner, so the observer ends with the view.
        viewModel.updateState.observe(viewLifecycleOwner) {
            handleSaveState(it)
        }
    }

    private fun handleSaveState(viewState: UpdateState?) {
        when (viewState) {
            UpdateState.FINISHED -> {
                navController?.navigateUp()
            }
            UpdateState.ERROR -> {
                Toast.makeText(context, R.string.generic_error, Toast.LENGTH_SHORT).show()
            }
            else -> {}
        }
    }

    private fun watchTextChanges() {
        binding.input.editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Every change replaces note with the field's full current text, so note always
                // matches what is shown.
                viewModel.note = s.toString()
            }

            override fun beforeTextChanged(
                text: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) = Unit

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) =
                Unit
        })

    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume so the title and back arrow stay set for this screen.
        toolbar?.applyMode(
            TCToolbar.Mode.REGULAR,
            getString(R.string.my_item),
            indicator = ToolbarIcon.ARROW
        )
    }
}
