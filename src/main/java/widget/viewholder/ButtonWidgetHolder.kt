/*
 * Shows a button-type widget in the channel detail layout. bindButtonWidget first fills the title,
 * description and icon through the inherited setChannelContent, then shows the action button,
 * styles it and gives it the widget's text in white. A tap goes to openLink, which builds a new
 * handler each time to resolve the widget's link.
 */
package widget.viewholder

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.deeplink.DeepLinkHandler2
import app.deeplink.DrawableStyles
import app.ui.binding.ChannelDetailBinding
import app.content.WidgetViewHolder
import com.melaleuca.android.R
import com.evrinex.core.widget.model.Widget
import com.evrinex.core.widget.model.WidgetData

/**
 * Holds the button widget card and wires its action button to open the widget's link through
 * DeepLinkHandler2.
 */
class ButtonWidgetHolder(
    itemView: View,
    private val fullscreenContainer: ViewGroup,
    private val activity: FragmentActivity,
) : WidgetViewHolder(itemView) {

    private val binding: ChannelDetailBinding = ChannelDetailBinding.bind(itemView)

    private fun openLink(data: WidgetData.CUButtonWidgetData, view: View) {
        val deepLinkHandler = DeepLinkHandler2(itemView.context)
        deepLinkHandler.handleUrl(data.link)
    }

    fun bindButtonWidget(widget: Widget.CUButtonWidget) {
        val data = widget.data
        setChannelContent(binding, widget.title, widget.description, data.icon, fullscreenContainer, activity)
        binding.apply {
            actionButton.visibility = View.VISIBLE
            // mutate() gives this button its own background drawable, so the new stroke and fill
            // do not change other views that share the same drawable resource.
            DrawableStyles.mutateStrokeFill(actionButton.background.mutate(), primaryColor(), 1)
            actionButton.text = data.buttonText
            actionButton.setTextColor(ContextCompat.getColor(itemView.context, R.color.white))
            // A new listener replaces the one from any earlier bind, so a recycled holder follows
            // only the latest widget's link.
            actionButton.setOnClickListener { openLink(data, it) }
        }
    }

}
