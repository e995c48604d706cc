package app.contact.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.deeplink.setSafeClickListener
import app.config.ColorScheme
import thumbor.ThumborConfig
import remindertime.DueTimeFormatter
import app.ui.binding.TodoCardStackBinding
import com.melaleuca.android.R
import com.evrinex.data.translate.manager.TranslationsManager
import com.evrinex.evrinex.bundleTorveFen.model.TodoUIModel
import contactdetails.adapter.DetailsItemEvent
import contactprofile.ProfileListItem
import org.ocpsoft.prettytime.PrettyTime

internal class TodoViewHolder(
    itemView: View,
    private val prettyTime: PrettyTime,
    private val thumbor: ThumborConfig,
    private val todoResources: DueTimeFormatter,
    private val colorScheme: ColorScheme,
    private val translationsManager: TranslationsManager,
    private val onEvent: (DetailsItemEvent) -> Unit
): RecyclerView.ViewHolder(itemView) {

    private val binding = TodoCardStackBinding.bind(itemView)

    /**
     * Both click handlers ignore the clicked view and emit the same event, so the two tap targets
     * lead to one destination.
     */
    private fun onSeeAllClicked(view: View) { onEvent(DetailsItemEvent.Todos) }

    private fun onTodoClicked(view: View) { onEvent(DetailsItemEvent.Todos) }

    fun bind(item: ProfileListItem.ContactTodo) {
        binding.tvSeeAll.setTextColor(colorScheme.primary)
        binding.tvSeeAll.text = translationsManager.getTranslatedValue(R.string.button_see_all)
        binding.tvSeeAll.setSafeClickListener(::onSeeAllClicked)
        binding.tvTitle.text = translationsManager.getTranslatedValue(R.string.title_next_todo)
        binding.vTodo.setSafeClickListener(::onTodoClicked)
        binding.vTodo.bind(
            item.todoUIModel,
            prettyTime,
            todoResources,
            thumbor,
            translationsManager,
            false
        )
    }

    /**
     * Expects `bind` to have run first, since it changes only the date parts of the card and
     * relies on the remaining fields already being set.
     */
    fun updateTodo(item: TodoUIModel) {
        binding.vTodo.bindDates(item, prettyTime, todoResources)
    }
}
