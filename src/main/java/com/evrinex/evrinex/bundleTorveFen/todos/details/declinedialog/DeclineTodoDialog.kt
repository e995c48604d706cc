package com.evrinex.evrinex.bundleTorveFen.todos.details.declinedialog

import android.content.DialogInterface
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import app.ui.binding.DeclineTodoDialogBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melaleuca.android.R
import com.evrinex.data.config.manager.ConfigurationsManager
import com.evrinex.data.translate.manager.TranslationsManager
import com.evrinex.evrinex.bundleTorveFen.model.TodoUIModel
import app.extensions.showToast
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import nav.toolbar.ContactsState
import app.todo3.TodoDeclineViewModel
import app.deeplink.resolveColor
import app.deeplink.setSafeClickListener

class DeclineTodoDialog : BottomSheetDialogFragment() {
    private val translationsManager: TranslationsManager by inject()
    private lateinit var binding: DeclineTodoDialogBinding

    private val configurationsManager: ConfigurationsManager by inject()
    private val configurationLazy by lazy {
        configurationsManager.configuration
    }

    private var declineCallback: (() -> Unit)? = null
    /**
     * Set to true only from showDeclinedState, which runs only on a Success state. Closing through
     * the no button or by swiping leaves it false, so onDismiss skips the callback.
     */
    private var declined = false

    private val viewModelLazy: TodoDeclineViewModel by viewModel()

    /**
     * Lazy because resolving needs requireContext, which only works once the fragment is attached;
     * the first read happens in setupViews during onViewCreated.
     */
    private val error500Color by lazy {
        resolveError500Color()
    }
    private val error100Color by lazy {
        resolveError100Color()
    }

    /**
     * Kept as one instance so that onDestroyView can remove exactly the callback that
     * showDeclinedState posted.
     */
    private val dismissRunnable =
        Runnable {
            dismissIfResumed()
        }

    private fun dismissIfResumed() {
        // The delayed runnable can fire while the fragment is being removed or is no longer
        // resumed; in that case the dismiss is skipped instead of committing a fragment
        // transaction.
        if (!isRemoving && lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            dismiss()
        }
    }

    private fun resolveError100Color() = configurationLazy?.config?.parameters?.colorError100.resolveColor(
        requireContext(),
        R.color.error100,
    )

    private fun resolveError500Color() = configurationLazy?.config?.parameters?.colorError.resolveColor(
        requireContext(),
        R.color.error500,
    )

    private fun observeViewModel() {
        viewModelLazy.resultLiveData.observe(viewLifecycleOwner) { result ->
            renderState(result)
        }
    }

    private fun renderState(state: ContactsState) {
        // Only Loading disables the button. Success and Error enable it again, though after
        // Success it is made invisible anyway.
        binding.yesButton.isEnabled = state !is ContactsState.Loading
        when (state) {
            is ContactsState.Success -> {
                showDeclinedState()
            }
            is ContactsState.Loading -> {
                binding.yesButton.showProgress()
            }
            is ContactsState.Error -> {
                // The error message is shown to the user as a toast (none for a blank message).
                context?.showToast(state.message)
                binding.yesButton.hideProgress()
            }
        }
    }

    private fun setupViews() {
        binding.noButton.text = translationsManager.getTranslatedValue(R.string.button_no_take_back)
        binding.yesButton.text = translationsManager.getTranslatedValue(R.string.button_remove_todo)
        binding.declineButton.text = translationsManager.getTranslatedValue(R.string.button_declined)
        binding.titleText.text = translationsManager.getTranslatedValue(R.string.title_decline_todo)
        binding.yesButton.setTextColor(error500Color)
        binding.yesButton.iconTint = ColorStateList.valueOf(error500Color)
        binding.declineButton.setTextColor(error500Color)
        binding.declineButton.iconTint = ColorStateList.valueOf(error500Color)
        binding.declineButton.setBackgroundColor(error100Color)
        // The decline button becomes visible only in the declined state, so tapping it closes the
        // sheet early; onDismiss still fires the callback because declined is already true.
        binding.declineButton.setOnClickListener(::onDeclinedClick)
        binding.yesButton.setSafeClickListener(::onYesClick)
        binding.noButton.setSafeClickListener(::onNoClick)
    }

    private fun onDeclinedClick(view: View) {
        dismiss()
    }

    private fun onYesClick(view: View) {
        // Disables the button and shows progress at once, before the view model emits Loading, so
        // a quick second tap cannot start another decline.
        binding.yesButton.isEnabled = false
        binding.yesButton.showProgress()
        viewModelLazy.declineTodoItem()
    }

    private fun onNoClick(view: View) {
        dismiss()
    }

    private fun showDeclinedState() {
        declined = true
        // Close the sheet automatically a short while after the decline succeeded
        binding.root.postDelayed(dismissRunnable, 3_000)
        // Animates only the three buttons over 200 ms. The visibility changes must follow
        // beginDelayedTransition to be animated, and INVISIBLE keeps the hidden buttons' space so
        // the layout does not shift.
        val transition: TransitionSet = AutoTransition()
        transition.setDuration(200)
        transition.addTarget(binding.yesButton)
        transition.addTarget(binding.noButton)
        transition.addTarget(binding.declineButton)
        TransitionManager.beginDelayedTransition(binding.root, transition)
        binding.declineButton.visibility = View.VISIBLE
        binding.yesButton.visibility = View.INVISIBLE
        binding.noButton.visibility = View.INVISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.TorveFenBottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DeclineTodoDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Cancels a pending auto-dismiss so it cannot run after the view is gone, for example when
        // the user closes the sheet within the 3000 ms.
        binding.root.removeCallbacks(dismissRunnable)
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (declined) {
            declineCallback?.invoke()
        }
        // Cleared after each dismissal, so the callback fires at most once and the dialog stops
        // holding the caller's lambda.
        declineCallback = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        setupViews()
        viewModelLazy.loadTodoItem(arguments)
        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * Returns the dialog itself so the call can be chained after newInstance.
     */
    fun setOnDeclineCallback(callback: (() -> Unit)?) = apply { this.declineCallback = callback }

    companion object {
        fun newInstance(todoItemModel: TodoUIModel): DeclineTodoDialog {
            val res = DeclineTodoDialog()
            res.arguments = bundleOf(
                "todo_item_extra" to todoItemModel,
            )
            return res
        }
    }
}
