package widget.viewholder

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.ui.binding.ChannelDetailBinding
import app.content.WidgetViewHolder
import com.evrinex.core.widget.model.Widget
import com.evrinex.core.widget.model.WidgetData

/**
 * Holds the text widget card, which has no action button and renders its text like a description.
 */
class TextWidgetHolder(
    itemView: View,
    private val fullscreenContainer: ViewGroup,
    private val activity: FragmentActivity,
) : WidgetViewHolder(itemView) {

    private val binding: ChannelDetailBinding = ChannelDetailBinding.bind(itemView)

    fun bindTextWidget(widget: Widget.CUTextWidget) {
        val data = widget.data
        // The widget text is shown in the description slot
        setChannelContent(
            binding,
            widget.title,
            data.text,
            data.icon,
            fullscreenContainer,
            activity
        )
        // Set after setChannelContent so this font size applies to the text shown in the description web
        // view.
        binding.descriptionWebView.settings.defaultFontSize = 16
    }

}
