package app.todo.edit

import android.os.Bundle
import android.view.View
import android.widget.HorizontalScrollView
import app.extensions.formatDate
import app.extensions.setTextAndMoveCursor
import app.extensions.showToast
import app.todo.state.TodoState
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.google.android.material.chip.ChipGroup
import com.melaleuca.android.R
import com.evrinex.core.zaldetix.model.ActionTheme
import com.evrinex.core.zaldetix.model.PersonalToDo
import com.evrinex.evrinex.bundleTorveFen.model.TodoUIModel
import db.toContactUiModel
import db.toUserContactUi
import org.koin.androidx.viewmodel.ext.android.viewModel
import todo.editor.ui.ToDoEditorSheet
import java.util.Calendar
import java.util.TimeZone

class TodoEditSheet : ToDoEditorSheet() {

    override val editorViewModel: PersonalTodoEditViewModel by viewModel()
    private var resultCallback: ((TodoUIModel) -> Unit)? = null
    private var todoItem: TodoUIModel? = null

    /**
     * Posting to the group delays the scroll until queued work, such as layout, has run, so the
     * chip has a real position. Nothing happens if no chip is checked.
     */
    private fun scrollToCheckedChip(group: ChipGroup, view: HorizontalScrollView) {
        val checkedChip = group.findViewById<View>(group.checkedChipId)
        checkedChip?.let { child ->
            group.post {
                scrollChipIntoView(view, child, group)
            }
        }
    }

    private fun scrollChipIntoView(view: HorizontalScrollView, child: View, group: ChipGroup) {
        // Padding is subtracted so the chip lines up with the visible start edge; a chip at x=240
        // with 16 px padding scrolls to 224.
        val scrollX = child.x.toInt() - group.paddingStart
        val scrollY = child.top
        view.scrollTo(scrollX, scrollY)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        editorViewModel.loadTodoFromBundle(arguments)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModelState()
    }

    private fun observeViewModelState() {
        editorViewModel.state.observe(
            viewLifecycleOwner
        ) {
            handleState(it)
        }
    }

    private fun bindTodo(todo: TodoUIModel) {
        todoItem = todo
        val timeStamp = todo.remindAt
        // Shifts the UTC millis by the default zone offset at that instant; in a zone at +2h,
        // 7,200,000 ms is added. Null when the item has no reminder.
        selectedDateMillis = timeStamp?.time?.let { it + TimeZone.getDefault().getOffset(it) }
        binding.remindSwitch.isChecked = selectedDateMillis != null
        binding.reminderLayout.isVisible = selectedDateMillis != null

        // The contact is preferred, with its relatedTodo cleared; otherwise the related user is
        // used, and it is null if both are absent.
        contact = todo.contact?.let {
            it.toContactUiModel().copy(relatedTodo = null)
        } ?: todo.relatedUser?.let {
            it.toUserContactUi()
        }

        contact?.apply { bindContact(this) }
        timeStamp?.let {
            // Hour and minute come from the calendar in its own zone, not from the shifted millis
            // above.
            with(calendar) {
                this.time = it
                selectedHour = get(Calendar.HOUR_OF_DAY)
                selectedMinute = get(Calendar.MINUTE)
            }
            binding.dateLayout.isEndIconVisible = true
            binding.dateInput.setText(it.formatDate(dateFormat, locale))
            binding.timeInput.setText(timeFormat.format(it))
        }

        binding.titleInput.setTextAndMoveCursor(todo.title)
        binding.descriptionInput.setTextAndMoveCursor(todo.message)
    }

    private fun handleState(state: TodoState) {
        // The progress frame shows only for Loading and is hidden for every other state.
        binding.progressFrame.isVisible = state is TodoState.Loading

        when (state) {
            is TodoState.TodoData -> {
                bindTodo(state.todoUIModel)
            }
            is TodoState.Error -> {
                context?.apply {
                    showToast(this, state.message)
                }
            }
            is TodoState.ValidationErrors -> {
                showErrors(state.errors)
            }
            is TodoState.TodoEdited -> {
                // The callback runs before dismiss, and if no callback was set the result is
                // simply dropped.
                resultCallback?.invoke(state.todo)
                this.dismiss()
            }
            else -> Unit
        }
    }

    override fun bindCreateTitle() {
        binding.titleText.text = translations.getTranslatedValue(R.string.title_edit_to_do)
    }

    fun setCallback(listener: (TodoUIModel) -> Unit): ToDoEditorSheet {
        this.resultCallback = listener
        return this
    }

    override fun configureCreateParams(
        themes: List<ActionTheme>,
        selectedId: String?
    ) {
        super.configureCreateParams(
            themes,
            todoItem?.actionTheme?.id
        )
        scrollToCheckedChip(binding.actionThemeGroup, binding.actionThemeScroll)
    }

    companion object {
        fun newInstance(todoItemModel: TodoUIModel): TodoEditSheet {
            return TodoEditSheet().apply {
                arguments = bundleOf(
                    "todo_item_extra" to todoItemModel
                )
            }
        }
    }

}
