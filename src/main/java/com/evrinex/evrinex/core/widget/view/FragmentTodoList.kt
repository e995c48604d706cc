package com.evrinex.evrinex.core.widget.view

import todo.list.adapter.TodoListAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import app.base.BaseFragment
import app.base.setupToolbar
import com.melaleuca.android.R
import com.evrinex.core.profile.model.Profile
import com.evrinex.core.widget.model.Widget
import com.evrinex.data.profile.CurrentProfileManager
import com.evrinex.evrinex.bundleTorveFen.model.TodoUIModel
import thumbor.ThumborConfig
import app.ui.binding.FragmentTodoListBinding
import app.profile.InfoDialogFragment
import app.deeplink.setSafeClickListener
import format.LocalizedFormatter
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import remindertime.DueTimeFormatter
import app.viewmodel.TodoViewModel

/**
 * Shows the to-do list of one widget, for the profile passed in the arguments or, when none is
 * passed, for the current user.
 */
internal class FragmentTodoList : BaseFragment(R.layout.fragment_todo_list) {

    private lateinit var binding: FragmentTodoListBinding

    private val currentProfileManager: CurrentProfileManager by inject()

    private val todoViewModel: TodoViewModel by viewModel()

    private val profile: Profile? by lazy { resolveProfile() }

    private val todoWidget: Widget.TodoWidget? by lazy { resolveTodoWidget() }

    private val todoRepository: ThumborConfig by inject()

    private val translationsRepository: DueTimeFormatter by inject()

    private val todoAdapter: TodoListAdapter by lazy { createTodoAdapter() }

    /**
     * Receivers are registered in onCreate and unregistered in onDestroy, so they outlive the view
     * and keep feeding the view model while the view is gone.
     */
    private val removeReceiver: BroadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent) {
                // The broadcast extras go to the view model unchanged, and the list refreshes
                // through the observer in onViewCreated.
                todoViewModel.removeTodoItem(intent.extras)
            }
        }

    private val updateReceiver: BroadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent) {
                todoViewModel.updateTodoItem(intent.extras)
            }
        }

    private fun openTodoItemDetails(model: TodoUIModel) {
        findNavController().navigate(
            R.id.toDoItemDetailsFragment,
            bundleOf(
                "todo_item_id_extra" to model.todoId,
                "todo_item_title_extra" to model.title,
                "profile_extra" to this.profile,
            ),
        )
    }

    private fun showDescriptionDialog() {
        InfoDialogFragment()
            .apply {
                arguments = bundleOf(
                    "description_html_extra" to todoWidget?.descriptionHtml,
                )
            }
            .show(childFragmentManager, InfoDialogFragment::class.java.simpleName)
    }

    /**
     * A missing arguments bundle, or a missing "profile_extra", falls back to the current user; a
     * value of another type becomes null, not an exception.
     */
    private fun resolveProfile(): Profile? {
        return arguments?.let {
            // Use the appropriate method based on Android version
            val profile =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // From API 33 the typed overload is used; older releases read it untyped and
                    // cast it safely.
                    it.getParcelable("profile_extra", Profile::class.java)
                } else {
                    it.getParcelable<Parcelable>("profile_extra") as? Profile
                }
            profile
        } ?: run { currentProfileManager.getCurrentUser() }
    }

    private fun bindEmptyState() {
        val emptyBinding = binding.todoEmpty
        emptyBinding.noTodoMessage.text =
            translationsManager.getTranslatedValue(R.string.label_todo_empty_check_later)
        emptyBinding.noTodoTitle.text =
            translationsManager.getTranslatedValue(R.string.label_you_have_no_to_do)
    }

    private fun setupRecyclerView() {
        binding.rvTodos.adapter = todoAdapter
        // The view is inflated again after each return from the back stack, so the guard keeps the
        // divider from being added twice.
        if (binding.rvTodos.itemDecorationCount == 0) {
            val horizontalSpacing =
                binding.rvTodos.resources.getDimensionPixelSize(R.dimen.dimen_8)
            val dividerDecoration =
                DividerItemDecoration(
                    binding.rvTodos.context, DividerItemDecoration.VERTICAL,
                )
            // The drawable has no fill, so the divider only adds 8dp-derived empty space between
            // rows.
            dividerDecoration.setDrawable(
                GradientDrawable().apply {
                    setSize(horizontalSpacing, horizontalSpacing)
                },
            )
            binding.rvTodos.addItemDecoration(dividerDecoration)
        }
    }

    private fun setupToolbar(): ImageView {
        (requireActivity() as? AppCompatActivity)?.let { binding.toolbar.setupToolbar(it) }
        todoWidget?.let {
            binding.titleText.text = it.title
            // The subtitle shows only when the profile has a name and differs from the current
            // user, so it stays hidden on the user's own list.
            binding.subtitleText.visibility =
                if (!profile?.fullName.isNullOrBlank() && profile?.id != currentProfileManager.getCurrentUser()?.id) View.VISIBLE else View.GONE
            binding.subtitleText.text = profile?.fullName
        }
        // The info icon is hidden when there is no description; the click listener is still set.
        binding.infoIcon.visibility =
            if (todoWidget?.descriptionHtml.isNullOrBlank()) View.GONE else View.VISIBLE
        binding.infoIcon.setSafeClickListener { showDescriptionDialog() }
        return binding.infoIcon
    }

    private fun resolveTodoWidget(): Widget.TodoWidget? {
        return arguments?.let {
            val todoWidget =
                // Use the appropriate method based on Android version
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelable("widget_extra", Widget.TodoWidget::class.java)
                } else {
                    it.getParcelable<Parcelable>("widget_extra") as? Widget.TodoWidget
                }
            todoWidget
        }
    }

    /**
     * The adapter is built lazily on first use in setupRecyclerView and kept for the fragment's
     * lifetime, reused across view recreation.
     */
    private fun createTodoAdapter(): TodoListAdapter {
        return TodoListAdapter(
            translationsManager,
            translationsRepository,
            LocalizedFormatter(translationsManager.getParsedLocale()),
            todoRepository,
            false,
            { model ->
                openTodoItemDetails(model)
            },
            {
                // The second callback is deliberately a no-op for this screen.
                doNothing()
            },
        )
    }

    private fun doNothing() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both receivers are registered as not exported, so only broadcasts from inside the app
        // reach them.
        context?.let {
            it.registerReceiver(
                updateReceiver,
                IntentFilter("update_todo_item_key"),
                Context.RECEIVER_NOT_EXPORTED,
            )
            it.registerReceiver(
                removeReceiver,
                IntentFilter("remove_todo_item_key"),
                Context.RECEIVER_NOT_EXPORTED,
            )
        }

        // Loading starts once per fragment instance, not on every view recreation.
        todoViewModel.loadTodoItems(arguments)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentTodoListBinding.inflate(inflater, container, false)
        setupToolbar()
        setupRecyclerView()
        bindEmptyState()
        return binding.root
    }

    override fun onDestroy() {
        // Matches the registration in onCreate; unregistering a receiver that was never registered
        // throws.
        context?.unregisterReceiver(updateReceiver)
        context?.unregisterReceiver(removeReceiver)
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        todoViewModel.getTodoItemsData()
            .observe(viewLifecycleOwner) { handleTodosChanged(it) }
    }

    private fun handleTodosChanged(list: List<TodoUIModel>?) {
        // A null list counts as empty: the empty state shows and the list is hidden.
        binding.todoEmpty.root.visibility = if (list.isNullOrEmpty()) View.VISIBLE else View.GONE
        binding.rvTodos.visibility = if (list.isNullOrEmpty()) View.GONE else View.VISIBLE
        todoAdapter.submitList(list)
    }
}
