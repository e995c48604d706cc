package com.evrinex.evrinex.bundleTorveFen.todos.details.completedialog

import android.content.DialogInterface
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melaleuca.android.R
import com.evrinex.data.config.manager.ConfigurationsManager
import com.evrinex.data.translate.manager.TranslationsManager
import com.evrinex.evrinex.bundleTorveFen.model.TodoUIModel
import app.ui.binding.CompleteTodoDialogBinding
import app.deeplink.resolveColor
import app.deeplink.setSafeClickListener
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import nav.toolbar.ContactsState
import app.extensions.showToast
import app.todo2.TodoDetailViewModel

class CompleteTodoDialog : BottomSheetDialogFragment() {

    companion object Factory {
        fun newInstance(todoItemModel: TodoUIModel) = CompleteTodoDialog().apply {
            arguments = bundleOf(
                "todo_item_extra" to todoItemModel
            )
        }
    }

    private lateinit var binding: CompleteTodoDialogBinding
    private val translationsManager: TranslationsManager by inject()
    private val configurationsManager: ConfigurationsManager by inject()
    /**
     * These colours are resolved lazily on first use in setupButtons, after the fragment is
     * attached; requireContext() throws if called while detached.
     */
    private val configuration by lazy { configurationsManager.configuration }

    private val viewModel: TodoDetailViewModel by viewModel()
    private val success100Color by lazy {
        configuration?.config?.parameters?.colorSuccess100.resolveColor(requireContext(), R.color.success100)
    }
    private val success600Color by lazy {
        configuration?.config?.parameters?.colorSuccess600.resolveColor(requireContext(), R.color.success600)
    }
    private val success500Color by lazy {
        configuration?.config?.parameters?.colorSuccess.resolveColor(requireContext(), R.color.success500)
    }

    // Set once the todo was marked completed; the callback only fires in that case
    private var completed: Boolean = false

    // Closes the dialog after the completion animation, unless it is already going away
    private val dismissRunnable = Runnable {
        if (!isRemoving && lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            dismiss()
        }
    }

    /**
     * This is a plain field, not an argument, so a fragment recreated by the system comes back
     * without a callback.
     */
    private var onCompleteCallback: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.TorveFenBottomSheetDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = CompleteTodoDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // The runnable was posted on binding.root, so it must be removed from the same view before
        // that view is torn down.
        binding.root.removeCallbacks(dismissRunnable)
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Clearing the callback after the check lets it run at most once, even if onDismiss is
        // reached again.
        if (completed) onCompleteCallback?.invoke()
        onCompleteCallback = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        setupButtons()
        // The observer is registered first, so the state produced by this load reaches buttons
        // that already have their text and listeners.
        viewModel.loadTodoModel(arguments)
        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * Returns this so it can be chained, for example newInstance(model).setOnCompleteCallback {
     * refresh() }.
     */
    fun setOnCompleteCallback(callback: () -> Unit): CompleteTodoDialog {
        this.onCompleteCallback = callback
        return this
    }

    private fun observeViewModel() {
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so binding
        // is only touched while it exists.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            binding.yesButton.isEnabled = state !is ContactsState.Loading
            // For example, a Loading state disables the yes button and shows its progress. A
            // following Error shows the toast, and that emission re-enables the button and hides
            // the progress so the user can retry.
            when (state) {
                is ContactsState.Loading -> binding.yesButton.showProgress()
                is ContactsState.Success -> showCompletedAnimation()
                is ContactsState.Error -> {
                    context?.showToast(state.message)
                    binding.yesButton.hideProgress()
                }
            }
        }
    }

    private fun showCompletedAnimation() {
        // The flag is set before any dismissal path can run. Dismissing by the completed button,
        // the timer or a swipe then all fire the callback.
        completed = true
        with(binding) {
            // Auto-closes 3000 ms later. The runnable skips dismiss() if the fragment is already
            // removing or not resumed.
            root.postDelayed(dismissRunnable, 3000)
            val transition = AutoTransition()
                .setDuration(200)
                .addTarget(yesButton)
                .addTarget(notYetButton)
                .addTarget(completedButton)
            // The transition must begin before the visibility changes below so it captures the
            // starting layout. Using INVISIBLE rather than GONE keeps the hidden buttons' space,
            // so the sheet does not resize.
            TransitionManager.beginDelayedTransition(root, transition)

            completedButton.isVisible = true
            yesButton.isInvisible = true
            notYetButton.isInvisible = true
        }
    }

    private fun setupButtons() {
        with(binding) {
            notYetButton.text = translationsManager.getTranslatedValue(R.string.button_not_yet)
            yesButton.text = translationsManager.getTranslatedValue(R.string.button_yes_mark_completed)
            completedButton.text = translationsManager.getTranslatedValue(R.string.button_completed)
            titleView.text = translationsManager.getTranslatedValue(R.string.title_complete_todo)

            yesButton.setTextColor(success500Color)
            yesButton.setIconTint(ColorStateList.valueOf(success500Color))
            completedButton.setTextColor(success600Color)
            completedButton.setIconTint(ColorStateList.valueOf(success600Color))
            completedButton.setBackgroundColor(success100Color)

            completedButton.setOnClickListener {
                dismiss()
            }
            yesButton.setSafeClickListener {
                with(binding) {
                    // The button is disabled at once, before any state arrives, so a second tap
                    // cannot start another completion.
                    yesButton.isEnabled = false
                    yesButton.showProgress()
                }
                viewModel.completeItem()
            }
            // Closing here leaves completed false, so the callback is not invoked.
            notYetButton.setSafeClickListener { dismiss() }
        }
    }

}
