package com.evrinex.evrinex.core.ncenter.adapter.vh

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.config.ColorScheme
import app.deeplink.DrawableStyles
import app.util.formatRelative
import app.util.parseIsoToEpochSeconds
import com.melaleuca.android.R
import com.evrinex.data.translate.manager.TranslationsManager
import ncenter.adapter.NCenterClick
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Base class for notification center ViewHolders.
 *
 * Provides read mark binding, timestamp binding and click handling.
 */
abstract class NCenterVH(
    itemView: View,
    protected val eventsListener: (NCenterClick) -> Unit,
) : RecyclerView.ViewHolder(itemView), View.OnClickListener, KoinComponent {

    protected val colorScheme: ColorScheme by inject()
    protected val translationsManager: TranslationsManager by inject()

    /**
     * Binds the read mark icon view.
     * Visibility: VISIBLE when [readAt] is null/blank (unread), GONE when [readAt] is set (read).
     *
     * @param readMarkIcon The read mark button ImageView.
     * @param readAt Timestamp when notification was read (null if unread).
     */
    protected fun setReadMark(readMarkIcon: ImageView, readAt: String?) {
        // A blank string counts as unread, the same as null.
        val isUnread = readAt.isNullOrBlank()
        readMarkIcon.visibility = if (isUnread) View.VISIBLE else View.GONE

        // Update button background color
        if (isUnread) {
            val drawable = readMarkIcon.background
            DrawableStyles.mutateStrokeFill(drawable, colorScheme.primaryColor, 0)
        }
    }

    /**
     * Binds the timestamp.
     * Parses the timestamp and shows it formatted for the current locale.
     *
     * @param timestampTextView The timestamp TextView.
     * @param createdAt Timestamp string.
     */
    protected fun setTimeStamp(timestampTextView: TextView, createdAt: String?) {
        val epochSeconds = createdAt?.parseIsoToEpochSeconds()

        // When createdAt is null or does not parse, the text is left unchanged, so a recycled view
        // keeps its previous timestamp.
        if (epochSeconds != null) {
            val relativeTime = formatRelative(epochSeconds, translationsManager.getParsedLocale())

            timestampTextView.text = relativeTime
        }
    }

    /** Receiver forms of [setReadMark] and [setTimeStamp], as the row holders call them. */
    protected fun ImageView.bindReadMark(readAt: String?) = setReadMark(this, readAt)

    protected fun TextView.bindTimeStamp(createdAt: String?) = setTimeStamp(this, createdAt)

    /**
     * Dispatches click events of the item's buttons and container.
     */
    override fun onClick(view: View?) {
        val position = bindingAdapterPosition

        // -1 is RecyclerView.NO_POSITION, meaning the holder is no longer tied to an adapter item,
        // for example while it is being removed. Such clicks are dropped.
        if (position == -1) return

        when (view?.id) {
            // Only delete and mark-as-read notify the subclass through resetSwipe. Container
            // and header clicks do not.
            R.id.delete_button -> {
                eventsListener.invoke(NCenterClick.DismissClick(position))
                resetSwipe()
            }
            R.id.mark_as_read_button -> {
                eventsListener.invoke(NCenterClick.SwipeDismiss(position))
                resetSwipe()
            }
            R.id.notification_container -> eventsListener.invoke(NCenterClick.ItemClick(position))
            R.id.delete_all -> eventsListener.invoke(NCenterClick.HeaderClick(position))
        }
    }

    /**
     * Closes the row's swipe: after the listener has handled a delete or mark-as-read click, and
     * when another row's swipe opens.
     */
    abstract fun resetSwipe()
}
