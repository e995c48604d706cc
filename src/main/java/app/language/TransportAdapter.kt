/*
 * Shows a notification settings list for one transport in a RecyclerView, using three row kinds: a
 * global switch header, category titles and per-notification switch rows. Rows are diffed with
 * NotificationItemDiffCallback. Switch tints come from remotely configured colors, with a
 * brand_secondary resource used when those are missing. Only switch changes made by the user's
 * touch are reported back through onAdapterEvent. transportType must be assigned before the first
 * header row is created.
 */
package app.language

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.deeplink.createCheckedColorStateList
import app.deeplink.resolveColor
import app.notification.NotificationEvent
import app.notification.SettingsListItem
import app.ui.binding.CategoryTitleBinding2
import app.ui.binding.NotificationSettingBinding
import app.ui.binding.SwitchOptionBinding
import com.melaleuca.android.R
import com.evrinex.core.settings.model.Type
import com.evrinex.data.config.manager.ConfigurationsManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TransportAdapter(
    private val onAdapterEvent: (NotificationEvent) -> Unit
) : ListAdapter<SettingsListItem, RecyclerView.ViewHolder>(NotificationItemDiffCallback()), KoinComponent {

    private val configurationsManager: ConfigurationsManager by inject()
    /**
     * Read once, on first bind. If configuration or config is null, this stays null for the
     * adapter's lifetime and every switch uses the brand_secondary fallback.
     */
    private val parameters by lazy { configurationsManager.configuration?.config?.parameters }
    /**
     * Read only when a header holder is created. Leaving it unassigned until then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var transportType: Type

    private enum class ViewType {
        HEADER,
        CATEGORY,
        PREFERENCE,
    }

    /**
     * The enum ordinal is the view type, and onCreateViewHolder turns it back with
     * values()[viewType]. Reordering the enum keeps both sides consistent.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is SettingsListItem.Header -> ViewType.HEADER.ordinal
            is SettingsListItem.Category -> ViewType.CATEGORY.ordinal
            is SettingsListItem.Preference -> ViewType.PREFERENCE.ordinal
        }
    }

    /**
     * The casts hold because the holder kind was chosen from the item kind at this same position
     * by getItemViewType.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is PreferenceViewHolder -> holder.bind(getItem(position) as SettingsListItem.Preference)
            is CategoryViewHolder -> holder.bind(getItem(position) as SettingsListItem.Category)
            is HeaderViewHolder -> holder.bind(getItem(position) as SettingsListItem.Header)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // For example, a Category item gives ordinal 1, and values()[1] is CATEGORY, which
        // inflates item_category.
        return when (ViewType.values()[viewType]) {
            ViewType.HEADER -> {
                val itemView = inflater.inflate(R.layout.item_notification_config_header, parent, false)
                HeaderViewHolder(itemView, transportType)
            }

            ViewType.CATEGORY -> {
                val itemView = inflater.inflate(R.layout.item_category, parent, false)
                CategoryViewHolder(itemView)
            }

            ViewType.PREFERENCE -> {
                val itemView = inflater.inflate(R.layout.item_notification, parent, false)
                PreferenceViewHolder(itemView)
            }
        }
    }

    inner class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = CategoryTitleBinding2.bind(itemView)

        fun bind(category: SettingsListItem.Category) {
            binding.categoryTitle.text = category.title
            binding.root.visibility = if (category.isVisible) View.VISIBLE else View.GONE
        }
    }

    /**
     * transportType is captured when the holder is created. Changing the adapter property later
     * does not relabel headers that already exist.
     */
    inner class HeaderViewHolder(itemView: View, private val transportType: Type?) : RecyclerView.ViewHolder(itemView) {
        private val binding = SwitchOptionBinding.bind(itemView)

        /**
         * Lazy, so each neutral color is resolved once per holder, on its first bind.
         */
        private val thumbColor: Int by lazy { itemView.resolveLightColor() }
        private val trackColor: Int by lazy { itemView.resolveDarkColor() }

        fun bind(preferenceItem: SettingsListItem.Header) {
            binding.globalSwitch.thumbTintList = createCheckedColorStateList(
                parameters?.colorSecondary.resolveColor(itemView.context, R.color.brand_secondary),
                thumbColor
            )
            binding.globalSwitch.trackTintList = createCheckedColorStateList(
                parameters?.colorSecondaryP100.resolveColor(itemView.context, R.color.brand_secondary),
                trackColor
            )
            // Setting isChecked here can fire the listener left over from an earlier binding. The
            // isPressed check below keeps that from being reported.
            binding.globalSwitch.isChecked = preferenceItem.isEnabled

            // The label depends on the transport type. Any other type, or null, falls back to the
            // generic notifications label.
            binding.optionTitle.setTranslatedText(
                when (transportType) {
                    Type.TRANSPORT_EMAIL -> R.string.label_notification_allow_email_notification
                    Type.TRANSPORT_PUSH -> R.string.label_notification_allow_push_notification
                    Type.TRANSPORT_NCENTER_PUSH -> R.string.label_notification_allow_in_app_notification
                    else -> R.string.label_profile_settings_notifications
                },
                -1
            )

            // The listener is replaced on every bind. It reports only presses, so programmatic
            // state changes emit no OnSwitchValueChanged.
            binding.globalSwitch.setOnCheckedChangeListener { _, _ ->
                if (binding.globalSwitch.isPressed) {
                    onAdapterEvent(
                        NotificationEvent.OnSwitchValueChanged(isChecked = binding.globalSwitch.isChecked)
                    )
                }
            }
        }

    }

    inner class PreferenceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = NotificationSettingBinding.bind(itemView)

        private val trackColor: Int by lazy { itemView.resolveDarkColor() }
        private val thumbColor: Int by lazy { itemView.resolveLightColor() }

        fun bind(preference: SettingsListItem.Preference) {
            val notificationItem = preference.notificationConfigItem

            binding.title.text = notificationItem.notificationType?.title

            binding.notificationSwitch.thumbTintList = createCheckedColorStateList(
                parameters?.colorSecondary.resolveColor(itemView.context, R.color.brand_secondary),
                thumbColor
            )

            binding.notificationSwitch.trackTintList = createCheckedColorStateList(
                parameters?.colorSecondaryP100.resolveColor(itemView.context, R.color.brand_secondary),
                trackColor
            )

            binding.notificationSwitch.isChecked = notificationItem.isEnabled

            // As with the header, only a user press toggles the preference. Rebinding a recycled
            // row does not.
            binding.notificationSwitch.setOnCheckedChangeListener { _, _ ->
                if (binding.notificationSwitch.isPressed) {
                    onPreferenceToggled()
                }
            }

            // GONE hides the row while keeping it in the list, so positions and diffing are
            // unaffected.
            binding.root.visibility = if (preference.isVisible) View.VISIBLE else View.GONE
        }

        /**
         * Reads the item at the holder's current bindingAdapterPosition instead of the item passed
         * to bind. It then changes that item's notificationConfigItem in place before reporting
         * it.
         */
        private fun onPreferenceToggled() {
            val position = bindingAdapterPosition
            val preferenceItem = getItem(position) as SettingsListItem.Preference
            val notificationConfigItem = preferenceItem.notificationConfigItem

            // Flips the stored flag rather than reading the switch.
            notificationConfigItem.isEnabled = !notificationConfigItem.isEnabled
            // With options [A, B], frequency becomes A.value. With a null or empty list, frequency
            // keeps its old value.
            notificationConfigItem.frequencyOptions?.let {
                it.firstOrNull()?.let { frequencyOption ->
                    notificationConfigItem.frequency = frequencyOption.value
                }
            }

            // The event carries the same item object that was just changed.
            onAdapterEvent(
                NotificationEvent.OnNotificationClicked(notificationConfigItem)
            )
        }
    }

    /**
     * Neutral colors for the switches: n300 for tracks and n050 for thumbs. Both are resolved from
     * the view's context so they follow its theme and resources.
     */
    private companion object {
        fun View.resolveDarkColor(): Int {
            return ContextCompat.getColor(context, R.color.n300)
        }

        fun View.resolveLightColor(): Int {
            return ContextCompat.getColor(context, R.color.n050)
        }
    }
}
