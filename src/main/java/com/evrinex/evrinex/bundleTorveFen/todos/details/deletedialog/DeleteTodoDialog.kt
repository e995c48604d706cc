package com.evrinex.evrinex.bundleTorveFen.todos.details.deletedialog

import android.content.DialogInterface
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melaleuca.android.R
import com.evrinex.core.config.model.Configuration
import com.evrinex.data.config.manager.ConfigurationsManager
import com.evrinex.data.translate.manager.TranslationsManager
import com.evrinex.evrinex.bundleTorveFen.model.TodoUIModel
import app.ui.binding.DeleteTodoDialogBinding
import app.deeplink.resolveColor
import app.deeplink.setSafeClickListener
import app.extensions.showToast
import states.ContactsState
import viewmodel.UnitDetailsBuilder
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeleteTodoDialog : BottomSheetDialogFragment() {
    private val translationsManager: TranslationsManager by inject()
    private val configurationsManager: ConfigurationsManager by inject()
    /**
     * Read lazily once, so both error colors come from the same configuration snapshot.
     */
    private val configuration: Configuration? by lazy { readConfiguration() }
    private val colorError500: Int by lazy { resolveError500Color() }
    private val colorError100: Int by lazy { resolveError100Color() }

    private var deleted: Boolean = false
    private var onDeleteCallback: (() -> Unit)? = null
    private lateinit var binding: DeleteTodoDialogBinding

    // Closes the dialog shortly after a successful deletion
    private val autoDismissRunnable = Runnable { dismissIfResumed() }

    private val viewModel by viewModel<UnitDetailsBuilder>()

    private fun dismissIfResumed() {
        // The auto-dismiss can fire while the fragment is paused or already being removed;
        // dismissing then could hit a state-loss error or a double dismiss, so it is skipped.
        if (!isRemoving && lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            dismiss()
        }
    }

    private fun readConfiguration(): Configuration? = configurationsManager.getConfiguration()

    /**
     * Falls back to the bundled error500 color when the configuration or its parameter is missing.
     */
    private fun resolveError500Color(): Int =
        configuration?.config?.parameters?.colorError
            .resolveColor(requireContext(), R.color.error500)

    private fun resolveError100Color(): Int =
        configuration?.config?.parameters?.colorError100
            .resolveColor(requireContext(), R.color.error100)

    private fun setupBottomSheetBehavior() {
        (dialog as? BottomSheetDialog)?.behavior?.apply {
            // Opened fully expanded so both buttons are visible without dragging the sheet.
            state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.TorveFenBottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DeleteTodoDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is attached before the arguments are loaded so no delete state emitted
        // during setup is missed.
        observeViewModel()
        setUpViews()
        viewModel.loadArguments(arguments)
        setupBottomSheetBehavior()
    }

    override fun onDestroyView() {
        // The delayed auto-dismiss is posted on the root view, so it must be cancelled before the
        // view goes away or it would fire against a destroyed binding.
        binding.root.removeCallbacks(autoDismissRunnable)
        super.onDestroyView()
    }

    private fun observeViewModel() =
        viewModel.deleteState.observe(
            viewLifecycleOwner,
            ::applyState
        )

    private fun applyState(state: ContactsState) {
        val isLoading = state is ContactsState.Loading
        // The button stays disabled for the whole load, so a second tap cannot start a second
        // delete.
        binding.btnYes.isEnabled = !isLoading
        when (state) {
            is ContactsState.Loading -> {
                binding.btnYes.showProgress()
            }

            is ContactsState.Success -> {
                showDeletedState()
            }

            is ContactsState.Error -> {
                context?.showToast(state.message)
                // On failure the button is enabled again by the state above, so the user can
                // retry.
                binding.btnYes.hideProgress()
            }
        }
    }

    private fun setUpViews() {
        with(binding) {
            btnNo.text = translationsManager.getTranslatedValue(R.string.button_no_take_back)
            btnYes.text = translationsManager.getTranslatedValue(R.string.button_remove_todo)
            btnDeleted.text = translationsManager.getTranslatedValue(R.string.button_deleted)
            tvTitle.text = translationsManager.getTranslatedValue(R.string.title_delete_todo)

            btnYes.setTextColor(colorError500)
            btnYes.iconTint = ColorStateList.valueOf(colorError500)

            btnDeleted.setTextColor(colorError500)
            btnDeleted.iconTint = ColorStateList.valueOf(colorError500)
            btnDeleted.setBackgroundColor(colorError100)
            // A plain click listener is used here; dismissing twice is harmless.
            btnDeleted.setOnClickListener(::onDeletedButtonClick)
            btnYes.setSafeClickListener(::onYesButtonClick)

            btnNo.setSafeClickListener(::onNoButtonClick)
        }
    }

    private fun onDeletedButtonClick(view: View) {
        dismiss()
    }

    private fun onYesButtonClick(view: View) {
        // Disabled at once on tap, before the view model reports Loading, to block a quick double
        // tap.
        binding.btnYes.isEnabled = false
        binding.btnYes.showProgress()
        viewModel.deleteTodoItem()
    }

    private fun onNoButtonClick(view: View) {
        dismiss()
    }

    private fun showDeletedState() {
        deleted = true

        // After a successful delete the dialog closes itself after 3000 ms unless the user taps
        // the deleted button first.
        binding.root.postDelayed(autoDismissRunnable, 3000)
        // Animate layout change
        TransitionManager.beginDelayedTransition(binding.root, AutoTransition().apply {
            duration = 200
            addTarget(binding.btnYes)
            addTarget(binding.btnNo)
            addTarget(binding.btnDeleted)
        })

        // Swap buttons
        binding.btnDeleted.isVisible = true
        // Invisible rather than gone keeps the space of both buttons, so the sheet does not change
        // height when the deleted button appears.
        binding.btnYes.isInvisible = true
        binding.btnNo.isInvisible = true
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The callback runs only when the deletion succeeded; closing with "No", a back press or
        // an outside tap leaves it silent.
        if (deleted) {
            onDeleteCallback?.invoke()
        }
        // The callback is dropped after every dismissal, so a second dismiss never fires it twice
        // and the caller's lambda is not kept past the dialog.
        onDeleteCallback = null
    }

    /**
     * Returns the dialog so the callback can be chained onto newInstance.
     */
    fun setOnDeleteCallback(onDeleteCallback: (() -> Unit)?): DeleteTodoDialog {
        this.onDeleteCallback = onDeleteCallback
        return this
    }

    companion object {
        fun newInstance(todoItemModel: TodoUIModel): DeleteTodoDialog = DeleteTodoDialog().apply {
            // The model is handed over through the arguments, which the view model reads in
            // onViewCreated.
            arguments = bundleOf("todo_item_extra" to todoItemModel)
        }
    }
}
