package com.evrinex.evrinex.bundleTorveFen.todos.details

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.deeplink.resolveColor
import app.deeplink.setSafeClickListener
import app.extensions.loadThumbnail
import app.extensions.setTextOrHide
import app.extensions.showToast
import app.todo.TodoDetailViewModel
import app.ui.binding.ToDoItemDetailsBinding
import com.evrinex.data.config.manager.ConfigurationsManager
import com.evrinex.data.translate.manager.TranslationsManager
import com.evrinex.evrinex.bundleTorveFen.model.TodoUIModel
import com.evrinex.evrinex.bundleTorveFen.todos.details.completedialog.CompleteTodoDialog
import com.evrinex.evrinex.bundleTorveFen.todos.details.declinedialog.DeclineTodoDialog
import com.evrinex.evrinex.bundleTorveFen.todos.details.deletedialog.DeleteTodoDialog
import com.melaleuca.android.R
import db.ContentScope
import nav.toolbar.ContactsState
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import remindertime.DueTimeFormatter
import thumbor.ThumborConfig
import todo2.TodoEditDialog

/**
 * One to-do (todo_item_id_extra, todo_item_title_extra): its texts, times and related person, and
 * the complete, decline (delete for a personal one) and reminder actions. A finished to-do is
 * reported to the list ("ACTION_UPDATE_TODOS") and the screen goes back.
 */
class ToDoItemDetailsFragment : Fragment() {

    private lateinit var binding: ToDoItemDetailsBinding
    private val viewModel: TodoDetailViewModel by viewModel()
    private val translationsManager: TranslationsManager by inject()
    private val configurationsManager: ConfigurationsManager by inject()
    private val dueTimeFormatter: DueTimeFormatter by inject()
    private val thumbor: ThumborConfig by inject()

    /**
     * Lazy so requireContext runs only at first use, in setupToolbar, once the fragment is
     * attached.
     */
    private val secondaryColor by lazy {
        configurationsManager.configuration?.config?.parameters?.colorSecondary
            .resolveColor(requireContext(), R.color.brand_secondary)
    }

    /**
     * Null until a Success carries an item; until then the three action taps do nothing. A
     * reminder edit replaces it with the updated model.
     */
    private var todo: TodoUIModel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ToDoItemDetailsBinding.bind(inflater.inflate(R.layout.fragment_to_do_item_details, container, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read before loadTodoDetails, and the observer is registered before the load so its
        // states are seen.
        viewModel.readArguments(arguments)
        setupToolbar()
        setupActions()
        viewModel.todoDetails.observe(viewLifecycleOwner, ::handleState)
        viewModel.loadTodoDetails()
        viewModel.logScreenView(ToDoItemDetailsFragment::class.java.simpleName)
    }

    private fun setupToolbar() = with(binding) {
        // The title passed in shows at once, before the details load; without it the generic title
        // is used.
        toolbarTitleText.text = arguments?.getString("todo_item_title_extra")
            ?: translationsManager.getTranslatedValue(R.string.title_to_do)
        toolbar.navigationIcon = DrawerArrowDrawable(requireContext()).apply {
            // Progress 1 draws the drawable as a back arrow rather than the three-line icon.
            progress = 1f
            color = secondaryColor
        }
        // Goes through the dispatcher, so back callbacks registered there run just as on a system
        // back.
        toolbar.setNavigationOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }
        backToListButton.text = translationsManager.getTranslatedValue(R.string.title_to_do)
        // Hidden unless the caller set back_to_list to true.
        backToListButton.isVisible = arguments?.getBoolean("back_to_list", false) == true
        backToListButton.setSafeClickListener {
            // The list is under this screen when the activity opened it for a push; else it opens.
            if (!findNavController().popBackStack(R.id.toDoListFragment, false)) {
                findNavController().navigate(R.id.toDoListFragment)
            }
        }
    }

    private fun setupActions() = with(binding) {
        completeText.text = translationsManager.getTranslatedValue(R.string.button_completed)
        reminderText.text = translationsManager.getTranslatedValue(R.string.label_remind_me)
        completeLayout.setSafeClickListener { todo?.let(::showCompleteDialog) }
        declineLayout.setSafeClickListener { todo?.let(::showDeclineDialog) }
        reminderLayout.setSafeClickListener { todo?.let(::showReminderDialog) }
    }

    private fun handleState(state: ContactsState) {
        binding.progressBar.isVisible = state is ContactsState.Loading
        when (state) {
            is ContactsState.Success -> {
                // Any other data, null included, counts as not found: the not-found layout shows
                // and the info and bottom areas hide.
                val item = state.data as? TodoUIModel
                binding.todoNotFoundLayout.isVisible = item == null
                binding.infoContainer.isVisible = item != null
                binding.bottomContainer.isVisible = item != null
                item?.let {
                    bindTodo(it)
                    // Logged on every Success with an item, so a reload logs the view again.
                    viewModel.logViewTodoItem(it)
                }
            }
            is ContactsState.Error -> showToast(context, state.message)
            is ContactsState.Loading -> Unit
        }
    }

    private fun bindTodo(item: TodoUIModel) = with(binding) {
        todo = item
        titleText.text = item.title
        subtitleText.setTextOrHide(item.actionTheme?.title)
        messageText.setTextOrHide(item.message)
        typeText.text = translationsManager.getTranslatedValue(
            if (item.type == ContentScope.PERSONAL) R.string.label_todo_type_personal else R.string.label_todo_type_system
        )
        expireAtText.setTextOrHide(item.expireAt?.let { dueTimeFormatter.createExpiryConfiguration(it).time })
        // Without a reminder time, the row keeps the "Remind me" label set in setupActions.
        item.remindAt?.let { reminderText.text = dueTimeFormatter.createRemindConfiguration(it).time }
        userFullNameText.setTextOrHide(item.getDisplayName())
        // The thumbnail is loaded even when the avatar is hidden.
        avatarImage.isVisible = item.hasRelated
        avatarImage.loadThumbnail(item.getAvatarUrl(), thumbor)
        // A personal to-do is deleted rather than declined.
        declineText.text = translationsManager.getTranslatedValue(
            if (item.type == ContentScope.PERSONAL) R.string.button_deleted else R.string.button_declined
        )
        // galraLin is bound only for a to-do with a dlItem but always gets the message, and it
        // shows if either exists; with neither it is hidden.
        item.dlItem?.let { galraLin.bind(it) {} }
        galraLin.setupMessage(item.resolveMessage())
        galraLin.isVisible = item.dlItem != null || item.resolveMessage() != null
    }

    private fun showCompleteDialog(item: TodoUIModel) {
        CompleteTodoDialog.newInstance(item)
            .setOnCompleteCallback { onTodoFinished(item) }
            .show(childFragmentManager, CompleteTodoDialog::class.java.simpleName)
    }

    private fun showDeclineDialog(item: TodoUIModel) {
        // A personal to-do goes to the delete dialog and any other to the decline dialog; both
        // finish the same way.
        if (item.type == ContentScope.PERSONAL) {
            DeleteTodoDialog.newInstance(item)
                .setOnDeleteCallback { onTodoFinished(item) }
                .show(childFragmentManager, DeleteTodoDialog::class.java.simpleName)
        } else {
            DeclineTodoDialog.newInstance(item)
                .setOnDeclineCallback { onTodoFinished(item) }
                .show(childFragmentManager, DeclineTodoDialog::class.java.simpleName)
        }
    }

    private fun showReminderDialog(item: TodoUIModel) {
        // Unlike the other actions, the screen stays open: the updated to-do is shown and its id
        // is broadcast to the list.
        TodoEditDialog.newInstance(item)
            .setResultCallback { updated ->
                bindTodo(updated)
                notifyList(updated.id)
            }
            .show(childFragmentManager, TodoEditDialog::class.java.simpleName)
    }

    private fun onTodoFinished(item: TodoUIModel) {
        // The broadcast goes first, while the fragment still has a context; after back it may be
        // detached, and notifyList would then send nothing.
        notifyList(item.id)
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    // The list reloads (or marks itself for reload) on this broadcast, kept inside the app.
    private fun notifyList(todoId: String?) {
        // A detached fragment sends nothing.
        val context = context ?: return
        // setPackage limits delivery to receivers in this app's package.
        context.sendBroadcast(
            Intent("ACTION_UPDATE_TODOS")
                .setPackage(context.packageName)
                .putExtra("todo_item_id_extra", todoId)
        )
    }
}
