/*
 * Renders a to-do widget card. It shows only the first item, with two stacked-card backgrounds
 * when more items exist, or an empty-state message when there are none. Date formatting and image
 * options are injected through Koin. Translated strings and the current user's avatar are resolved
 * lazily on first use. bindTodoItem fills the single visible card, and the "see all" tap is
 * forwarded to onEvent as a WidgetDetailsClick carrying the widget and profile.
 */
package app.widget

import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import app.deeplink.setSafeClickListener
import app.extensions.loadThumbnail
import app.extensions.parseDate
import app.extensions.setTextOrHide
import app.ui.binding.TodoCardBinding
import app.ui.event.ScreenEvent
import app.content.WidgetViewHolder
import com.melaleuca.android.R
import com.evrinex.core.zaldetix.model.TodoItem
import com.evrinex.core.profile.model.Profile
import com.evrinex.core.widget.model.Widget
import db.ContentScope
import org.koin.core.component.inject
import remindertime.DueTimeFormatter
import remindertime.TodoUITimeConfiguration
import thumbor.ThumborConfig

class TodoViewHolder(
    itemView: View,
    private val profile: Profile?,
    private val onEvent: (ScreenEvent) -> Unit
) : WidgetViewHolder(itemView) {

    private val binding = TodoCardBinding.bind(itemView)

    /**
     * These lazy strings are resolved once per holder and are read only when the empty state is
     * bound.
     */
    private val noTodosTitle: String by lazy { getTranslationsManager().getTranslationValueByKey(R.string.message_to_do_no_to_dos_title) }
    private val noTodosMessage: String by lazy { getTranslationsManager().getTranslationValueByKey(R.string.message_to_do_no_to_dos_message) }
    private val placeholderUsername: String by lazy { itemView.context.resources.getString(R.string.placeholder_username) }

    /**
     * Both dependencies are resolved from Koin on first access, not at construction.
     */
    private val dateFormatter: DueTimeFormatter by inject()
    private val imageOptions: ThumborConfig by inject()
    /**
     * The avatar is cached on first read, so the holder keeps the same value for its whole
     * lifetime.
     */
    private val currentUserAvatar: String? by lazy { profileManager.getCurrentUser()?.avatar }

    private fun onSeeAllClick(widget: Widget.TodoWidget, view: View) {
        onEvent(
            ScreenEvent.WidgetDetailsClick(
                R.id.action_open_profile_todo_list,
                widget, bundleOf(
                    "widget_extra" to widget,
                    "arrow_up_enabled_extra" to true,
                    "profile_extra" to profile
                )
            )
        )
    }

    fun bind(widget: Widget.TodoWidget) {
        val isEmpty = widget.data.items.isEmpty()
        binding.tvTitle.text = widget.title

        binding.tvSeeAll.setTextColor(accentColor)
        binding.tvSeeAll.setTranslatedText(R.string.button_see_all, -1)
        binding.tvSeeAll.setSafeClickListener { onSeeAllClick(widget, it) }
        // The "see all" link is hidden when there are no items.
        binding.tvSeeAll.isVisible = isEmpty.not()

        if (isEmpty.not()) {
            val todo = widget.data.items.first()
            bindTodoItem(todo)
        }

        binding.includedTodo.root.isVisible = isEmpty.not()
        // Both background cards depend on the same check. A single item hides both, while two or
        // more items show both.
        binding.cardStack2.isVisible = widget.data.items.size > 1
        binding.cardStack3.isVisible = widget.data.items.size > 1

        // Empty-state text is filled only when needed, but the root's visibility is set on every
        // bind so a recycled holder hides it again.
        if (isEmpty) {
            bindEmptyState()
        }
        binding.emptyTodos.root.isVisible = isEmpty
    }

    private fun bindTodoItem(item: TodoItem) {
        binding.includedTodo.run {
            bindTodoType(item)
            // The creation date is always hidden on this card.
            createdAtText.isVisible = false

            actionThemeText.setTextOrHide(item.actionTheme?.title)
            titleText.text = item.title

            // Visibility depends only on the raw value being non-null. Text is applied only if the
            // string parses with the pattern, which expects a numeric zone offset such as +0100.
            val hasExpiration = item.expireAt != null
            expireAtText.isVisible = hasExpiration
            remindAtText.isVisible = item.remindAt != null
            if (hasExpiration) {
                item.expireAt?.parseDate("yyyy-MM-dd'T'HH:mm:ssZ")
                    ?.let { expDate ->
                        val formatted = dateFormatter.createExpiryConfiguration(expDate)
                        expireAtText.applyFormattedDate(formatted)
                    }
            }

            item.remindAt?.parseDate("yyyy-MM-dd'T'HH:mm:ssZ")?.let {
                val formatted = dateFormatter.createRemindConfiguration(it)
                remindAtText.applyFormattedDate(formatted)
            }
            // The flow is pointed only at time labels that ended up visible. It hides itself when
            // neither is visible. requestLayout re-runs layout after referencedIds changes.
            timesFlow.run {
                referencedIds = listOfNotNull(
                    expireAtText.takeIf { it.isVisible }?.id,
                    remindAtText.takeIf { it.isVisible }?.id
                ).toIntArray()
                isVisible = referencedIds.isNotEmpty()
                requestLayout()
            }
        }
    }

    private fun bindTodoType(item: TodoItem) {
        binding.includedTodo.run {
            targetContactImage.isVisible = item.contact != null

            if (targetContactImage.isVisible) {
                targetContactImage.loadThumbnail(item.contact?.avatar, imageOptions)
            }

            // A type equal to ContentScope.PERSONAL.value shows the current user's avatar. Every
            // other type shows the system icon.
            if (item.type == ContentScope.PERSONAL.value) {
                typeText.text = getTranslationsManager().getTranslatedValue(R.string.label_todo_type_personal)

                todoTypeImage.loadThumbnail(
                    currentUserAvatar,
                    imageOptions
                )
            } else {
                typeText.text = getTranslationsManager().getTranslatedValue(R.string.label_todo_type_system)
                todoTypeImage.setImageResource(R.drawable.ic_todo_type_system)
            }
        }
    }

    private fun TextView.applyFormattedDate(config: TodoUITimeConfiguration) {
        // The text appearance is applied before the color. A style can set its own text color,
        // which would otherwise overwrite config.textColor.
        TextViewCompat.setTextAppearance(
            this,
            if (config.isBold) R.style.TorveFenTextStyle_Caption_Bold else R.style.TorveFenTextStyle_Caption
        )
        setTextColor(config.textColor)
        setCompoundDrawablesRelativeWithIntrinsicBounds(config.icon, null, null, null)
        text = config.time
    }

    private fun bindEmptyState() {
        binding.emptyTodos.run {
            noTodosText.text = noTodosTitle
            // Replaces the username placeholder with the profile's first name, falling back to the
            // last name. If both are null or there is no profile, it uses an empty string.
            relatedText.text = noTodosMessage.replace(
                placeholderUsername,
                profile?.firstName ?: profile?.lastName ?: "",
            )
        }
    }
}
