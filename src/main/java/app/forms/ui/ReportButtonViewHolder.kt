/*
 * Shows a form row with an outlined link button. Tapping it emits an ExternalLinkClickEvent for
 * the bound ReportDetailsItem. The button shows a check icon when the bound value is true, and an
 * error line appears on showMessage and collapses on hideError. Colors and the click listener are
 * set once from init; bindItem and bindValue change only text and icon.
 */
package app.forms.ui

import android.content.res.ColorStateList
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.deeplink.setSafeClickListener
import app.task.details.DetailsItem
import app.task.details.FormEvent
import app.ui.binding.ErrorLinkBinding
import com.melaleuca.android.R

class ReportButtonViewHolder(itemView: View, private val onEvent: (FormEvent) -> Unit) :
    BaseUnitViewHolder(itemView) {

    override val binding = ErrorLinkBinding.bind(itemView)

    init {
        setupViews()
    }

    override val titleView: TextView get() = binding.titleText

    override val descriptionView: TextView get() = binding.descriptionText

    override fun showMessage(message: String) {
        super.showMessage(message)
        binding.errorText.apply {
            isVisible = true
            text = message
        }
    }

    override fun hideError() {
        super.hideError()
        // isGone collapses the error line so it takes no space until the next message.
        binding.errorText.isGone = true
    }

    override fun setupViews() {
        super.setupViews()

        // One secondaryColor state list tints the stroke, icon and text together. The error line
        // gets errorColor instead.
        val color = ColorStateList.valueOf(secondaryColor)

        binding.linkButton.apply {
            strokeColor = color
            iconTint = color
            setTextColor(color)

            setSafeClickListener {
                // item is read when the click happens, so this single listener set in init always
                // reports whichever item is currently bound.
                onEvent.invoke(
                    FormEvent.ValueChangeEvent.ExternalLinkClickEvent(
                        item as DetailsItem.ReportDetailsItem
                    )
                )
            }
        }

        binding.errorText.setTextColor(ColorStateList.valueOf(errorColor))
    }

    override fun bindValue(value: Any?) {
        binding.linkButton.apply {
            // Anything but a Boolean true, null included, clears the icon. This stops a recycled
            // row from keeping a stale check.
            icon = if (value as? Boolean ?: false) ContextCompat.getDrawable(
                itemView.context,
                R.drawable.ic_check_white_24dp
            ) else null
        }
    }

    override fun bindItem(item: DetailsItem) {
        super.bindItem(item)
        item as DetailsItem.ReportDetailsItem
        setTitle(item.report.title, item.report.isRequired)
        setDescription(item.report.description)
        // A null reportFieldOptions leaves the button with no text.
        binding.linkButton.text = item.report.reportFieldOptions?.title
    }
}
