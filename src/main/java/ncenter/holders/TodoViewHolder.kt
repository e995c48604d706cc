/*
 * Renders a to-do notification row on the push-notification layout. It shows a tinted icon chosen
 * by whether the to-do is a reminder, and hides the title when it is empty and the message for
 * reminders. The binding is created once, and container and swipe-button clicks go to the holder's
 * inherited click handling. A completed swipe-delete emits an ActiveHolderClick for this holder,
 * and resetSwipe restores the swipe layout.
 */
package ncenter.holders

import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import listeners.EventCallback
import app.ui.binding.PushNotificationItemBinding
import com.melaleuca.android.R
import com.evrinex.core.ncenter.model.NCenterItem
import com.evrinex.core.ncenter.model.NCenterItemData
import com.evrinex.evrinex.core.ncenter.adapter.vh.NCenterVH
import ncenter.adapter.NCenterClick

class TodoViewHolder(itemView: View, nCenterEventsListener: EventCallback) :
    NCenterVH(itemView, nCenterEventsListener) {

    /**
     * Created once in the constructor, so bindTodo only updates contents.
     */
    private val binding: PushNotificationItemBinding = PushNotificationItemBinding.bind(itemView)

    init {
        binding.notificationContainer.setOnClickListener(this)
        binding.deleteButton.setOnClickListener(this)
        binding.markAsReadButton.setOnClickListener(this)
    }

    override fun resetSwipe() {
        binding.swipeLayout.reset()
    }

    /**
     * Takes the general item type, but the cast below requires its data to be to-do data.
     */
    fun bindTodo(notification: NCenterItem) {
        with(binding) {
            // Unchecked-at-compile-time cast: any other data type throws ClassCastException here.
            val data = notification.data as NCenterItemData.TodoNotificationItemData
            // A reminder gets the filled remind icon, and any other to-do gets the new-to-do icon.
            val icon = if (data.reminder) {
                R.drawable.ic_remind_filled_16dp
            } else {
                R.drawable.ic_new_todo_notification_16dp
            }
            // mutate() gives this view its own drawable state, so the tint does not leak to other
            // users of the same resource. A null drawable clears the image.
            customPushIcon.setImageDrawable(ContextCompat.getDrawable(customPushIcon.context, icon)?.mutate().also {
                    it?.setTint(colorScheme.primaryColor())
            })
            label.text = notification.label
            setReadMark(customPushReadMarkIcon, notification.readAt)
            setTimeStamp(customPushTimeStamp, notification.createdAt)
            // Hidden for both null and empty titles. Text is only set when the title is non-null,
            // so a null title leaves old, hidden text behind.
            customPushTitle.isVisible = !data.title.isNullOrEmpty()
            data.title?.let { customPushTitle.text = it }
            customPushMessage.text = data.body
            // For a reminder, for example a reminder with the title "Call", the title shows but
            // the body is hidden.
            customPushMessage.isVisible = !data.reminder

            deleteButton.setBackgroundColor(colorScheme.errorColor())
            deleteButtonText.setText(translationsManager.getTranslationValueByKey(R.string.button_delete))
            markAsReadButton.setBackgroundColor(colorScheme.primaryColor())
            markAsReadButtonText.setText(translationsManager.getTranslationValueByKey(R.string.button_read))
            // Replaced on each bind, so the delete event carries this holder.
            swipeLayout.setOnSwipeDelete {
                eventsListener.invoke(NCenterClick.ActiveHolderClick(this@TodoViewHolder))
            }
        }
    }
}
