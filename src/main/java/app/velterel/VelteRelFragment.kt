/*
 * Shows a paged list of to-dos in a RecyclerView, driven by VelteRelViewModel. onViewCreated
 * passes the fragment arguments to the view model and wires the toolbar, empty-state texts, list
 * and pull-to-refresh. It then starts observing and requests the first load. Each ContactsState
 * posted is drawn by render, which toggles the loader and empty views and submits the items; the
 * adapter asks for further pages, and a tap opens the to-do's details.
 */
package app.velterel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.extensions.showToast
import app.ui.binding.FragmentVelteRelBinding
import com.evrinex.data.translate.manager.TranslationsManager
import com.evrinex.evrinex.bundleTorveFen.model.TodoUIModel
import com.melaleuca.android.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.ocpsoft.prettytime.PrettyTime
import remindertime.DueTimeFormatter
import state.ContactsState
import thumbor.ThumborConfig
import todo.list.adapter.TodoListAdapter

/**
 * The open to-dos related to one contact ("contact_extra"), paged; a to-do opens its details.
 */
class VelteRelFragment : Fragment() {

    private val viewModel: VelteRelViewModel by viewModel()
    private val translationsManager: TranslationsManager by inject()
    private val dueTimeFormatter: DueTimeFormatter by inject()
    private val thumbor: ThumborConfig by inject()
    private lateinit var binding: FragmentVelteRelBinding

    /**
     * Built on first use, when onViewCreated attaches it to the list. Because the fragment
     * outlives its view, a recreated view reuses this same adapter and its callbacks. Swiping rows
     * is turned off.
     */
    private val todoAdapter by lazy {
        TodoListAdapter(
            translationsManager = translationsManager,
            todoResources = dueTimeFormatter,
            prettyTime = PrettyTime(translationsManager.getParsedLocale()),
            thumbor = thumbor,
            swipeableEnabled = false,
            onItemClick = ::openTodoItemDetails,
            onLoadMore = viewModel::loadNextPage,
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentVelteRelBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before the loadNewTodos call at the end of this method, so the view model has the
        // arguments when the first load starts.
        viewModel.readArguments(arguments)
        binding.toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
        binding.emptyView.noTodoTitle.text = translationsManager.getTranslatedValue(R.string.label_you_have_no_to_do)
        binding.emptyView.noTodoMessage.text = translationsManager.getTranslatedValue(R.string.label_todo_empty_check_later)
        binding.todosList.layoutManager = LinearLayoutManager(requireContext())
        binding.todosList.adapter = todoAdapter
        binding.refreshLayout.setOnRefreshListener { viewModel.loadNewTodos() }
        // Observing with viewLifecycleOwner stops render calls once the view is destroyed, so
        // binding is never drawn after its view is gone.
        viewModel.liveData.observe(viewLifecycleOwner, ::render)
        viewModel.loadNewTodos()
    }

    private fun render(state: ContactsState) {
        // Any posted state ends a pull-to-refresh spinner, whether it brings data or an error.
        binding.refreshLayout.isRefreshing = false
        binding.loadingView.root.isVisible = state is ContactsState.Loading
        // Loading clears the list. Error shows the toast and still submits its items, so any items
        // the error carries stay on screen.
        val items = when (state) {
            is ContactsState.Loading -> emptyList()
            is ContactsState.Success -> state.items
            is ContactsState.Error -> state.items.also { context?.showToast(state.errorMessage) }
        }
        // Example: Success or Error with no items shows the empty view. Loading never does, even
        // though its list is empty.
        binding.emptyView.root.isVisible = state !is ContactsState.Loading && items.isEmpty()
        todoAdapter.submitList(items)
    }

    private fun openTodoItemDetails(item: TodoUIModel) {
        findNavController().navigate(
            R.id.toDoItemDetailsFragment,
            bundleOf(
                "todo_item_id_extra" to item.id,
                "todo_item_title_extra" to item.title
            )
        )
    }
}
