/*
 * Binds one selectable recipient row: name, avatar thumbnail, a checkbox styled as selected or
 * unselected, and a click that reports the row's adapter position. The selected color comes from
 * the remote configuration, or a brand resource if none is set, and is resolved once per holder on
 * first use.
 */
package app.chat.ui

import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import app.deeplink.mutateStrokeFill
import app.deeplink.setFill
import app.deeplink.setStroke
import app.deeplink.srcAtopColorFilter
import app.ui.binding.UserItemBinding
import chat.items.RecipientItem
import com.melaleuca.android.R
import com.evrinex.data.config.manager.ConfigurationsManager
import com.evrinex.evrinex.core.common.utils.loadThumborImage
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RecipientViewHolder(
    itemView: View,
    private val userClickListener: (Int) -> Unit
) : BaseViewHolder(itemView), KoinComponent {

    private val configurationsManager: ConfigurationsManager by inject()
    private val configuration by lazy { configurationsManager.configuration }
    private val secondaryColor by lazy { getSecondaryColor(itemView) }
    private val binding = UserItemBinding.bind(itemView)

    init {
        // The checkmark tint never changes, so it is set once here rather than at each bind.
        binding.checkBoxIcon.setColorFilter(srcAtopColorFilter(Color.WHITE))
    }

    fun bind(recipientItem: RecipientItem) {
        val user = recipientItem.user

        binding.userName.text = user?.fullName ?: ""
        loadThumborImage(
            user?.avatar,
            binding.avatar,
            binding.avatar.layoutParams.width,
            binding.avatar.layoutParams.height
        )

        // Both branches restyle the checkbox background at every bind, because a recycled holder
        // still carries the previous row's styling.
        if (recipientItem.isSelected) {
            binding.checkBox
                .background
                .mutateStrokeFill(secondaryColor, 1)
        } else {
            binding.checkBox
                .background
                .setStroke(Color.DKGRAY, 2)
            binding.checkBox
                .background
                .setFill(Color.TRANSPARENT)
        }

        binding.root.setOnClickListener {
            // The position is read when the click happens, not at bind time, so moves made after
            // binding are reflected.
            userClickListener.invoke(bindingAdapterPosition)
        }
    }

    private fun getSecondaryColor(view: View): Int {
        // A configured value such as "#FF5722" goes through Color.parseColor, and a null anywhere
        // in the chain falls back to brand_secondary.
        return configuration?.config?.parameters?.colorSecondary?.value?.let { Color.parseColor(it) } ?: ContextCompat.getColor(view.context, R.color.brand_secondary)
    }
}
