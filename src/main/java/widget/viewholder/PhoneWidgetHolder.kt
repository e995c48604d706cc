/*
 * Shows a phone-type widget in the channel detail layout. After the inherited setChannelContent
 * fills the title, description and icon, bindPhoneWidget shows the number, styles the action
 * button with a white fill and a primary-color outline, and gives it a translated call label. A
 * tap builds an ACTION_DIAL intent, which opens a dialer with the number filled in and does not
 * place the call. If no app can handle the intent, a short toast shows the exception message and
 * the app does not crash.
 */
package widget.viewholder

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import app.deeplink.DrawableStyles
import app.ui.binding.ChannelDetailBinding
import app.content.WidgetViewHolder
import com.melaleuca.android.R
import com.evrinex.core.widget.model.Widget
import com.evrinex.core.widget.model.WidgetData

class PhoneWidgetHolder(
    itemView: View,
    private val fullscreenContainer: ViewGroup,
    private val activity: FragmentActivity,
) : WidgetViewHolder(itemView) {

    private val binding: ChannelDetailBinding = ChannelDetailBinding.bind(itemView)

    private fun dialPhone(data: WidgetData.CUPhoneWidgetData, view: View) {
        val intent = Intent(Intent.ACTION_DIAL)
        // The number is put after the scheme as it is, so a phone of 5550100 becomes tel:5550100.
        intent.data = Uri.parse("tel:" + data.phone)
        try {
            itemView.context.startActivity(intent)
        } catch (exc: ActivityNotFoundException) {
            Toast.makeText(itemView.context, exc.message, Toast.LENGTH_SHORT).show()
        }
    }

    fun bindPhoneWidget(widget: Widget.CUPhoneWidget) {
        val data = widget.data
        setChannelContent(binding, widget.title, widget.description, data.icon, fullscreenContainer, activity)
        binding.apply {
            actionButton.visibility = View.VISIBLE
            phoneNumberText.visibility = View.VISIBLE
            phoneNumberText.text = data.phone
            // Each mutate() call returns this button's own drawable, so the stroke and the fill
            // change only this instance and not other views that share the resource.
            DrawableStyles.setStroke2(actionButton.background.mutate(), primaryColor(), DrawableStyles.dpToPx(1))
            DrawableStyles.setFill(actionButton.background.mutate(), Color.WHITE)
            actionButton.setTranslatedText(R.string.button_call_now, -1)
            // Set after the label so the primary color is what the label finally shows.
            actionButton.setTextColor(primaryColor())

            // This listener replaces any earlier one, so a reused holder dials only the number
            // from its latest bind.
            actionButton.setOnClickListener { dialPhone(data, it) }
        }
    }

}
