package communication

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.deeplink.setSafeClickListener
import app.ui.binding.ItemShareMethodBinding
import com.evrinex.data.translate.manager.TranslationsManager
import com.evrinex.evrinex.bundleTorveFen.model.CommunicationMethodUI
import db.CommunicationChannel

/**
 * The methods a share sheet offers (the contact's own channels, then copy and share): each shows
 * its channel's icon and label, and a tap hands the method to onMethodSelected.
 */
class CommunicationMethodAdapter(
    private val translationsManager: TranslationsManager,
    @ColorInt private val selectedColor: Int,
    private val onMethodSelected: (CommunicationMethodUI) -> Unit,
) : ListAdapter<CommunicationMethodUI, CommunicationMethodAdapter.MethodViewHolder>(MethodDiffCallback()) {

    /** A null list shows no methods. */
    fun submitMethods(methods: List<CommunicationMethodUI>?) = submitList(methods.orEmpty())

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MethodViewHolder =
        MethodViewHolder(ItemShareMethodBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: MethodViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class MethodViewHolder(private val binding: ItemShareMethodBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(method: CommunicationMethodUI) {
            val channel = method.type
            binding.methodLabel.text = translationsManager.getTranslatedValue(channel.labelRes)
            bindIcon(channel)
            // The whole method is handed over, including its data, not just the channel.
            binding.root.setSafeClickListener { onMethodSelected(method) }
        }

        /**
         * A channel handed to an installed app shows that app's icon; the others show their own
         * icon, tinted with the selected colour except copy and share, which keep their colours.
         */
        private fun bindIcon(channel: CommunicationChannel) {
            val context = binding.root.context
            // getApplicationIcon throws when the package is not installed. runCatching turns that
            // into null, and the channel's own icon is used instead.
            val appIcon = channel.packageName?.let { name ->
                runCatching { context.packageManager.getApplicationIcon(name) }.getOrNull()
            }
            if (appIcon != null) {
                // App icons fill the view. The channel's own icons keep their proportions.
                binding.methodIcon.scaleType = ImageView.ScaleType.CENTER_CROP
                binding.methodIcon.setImageDrawable(appIcon)
                return
            }
            val tinted = channel != CommunicationChannel.COPY && channel != CommunicationChannel.DEFAULT_SHARING
            binding.methodIcon.scaleType = ImageView.ScaleType.CENTER_INSIDE
            binding.methodIcon.setImageDrawable(
                channel.iconRes
                    ?.let { ContextCompat.getDrawable(context, it)?.mutate() }
                    ?.also { if (tinted) it.setTint(selectedColor) }
            )
        }
    }

    private class MethodDiffCallback : DiffUtil.ItemCallback<CommunicationMethodUI>() {
        /**
         * One channel with different data counts as separate rows.
         */
        override fun areItemsTheSame(oldItem: CommunicationMethodUI, newItem: CommunicationMethodUI): Boolean =
            oldItem.type == newItem.type && oldItem.data == newItem.data

        /**
         * Contents are compared with equals on the whole method.
         */
        override fun areContentsTheSame(oldItem: CommunicationMethodUI, newItem: CommunicationMethodUI): Boolean =
            oldItem == newItem
    }
}
