/*
 * Edits the notification preferences for one transport Type, read from the launching intent.
 * onCreate turns the loading shimmer on and hands the Type, which may be null, to
 * NotificationSettingsViewModel. Only when the Type is present does it set the title and list,
 * observe stateLiveData, and request the config. Without it, the screen stays on the shimmer.
 * Adapter events go back to the view model: item clicks become updateNotificationItem and switch
 * changes become updateUserConsent. The resulting PreferencesState values are resubmitted to the
 * adapter. Screen-view logging maps the same Type to an analytics screen name.
 */
package com.evrinex.evrinex.core.settings.ui

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.HomeActivity
import app.deeplink.observeNonNull
import app.deeplink.setSafeClickListener
import app.deeplink.setShimmerActive
import app.notification.NotificationEvent
import app.notification.settings.NotificationSettingsViewModel
import app.notification.settings.PreferencesState
import app.language.TransportAdapter
import app.ui.binding.NotificationSettingsBinding
import com.evrinex.core.analytics.model.InteractionParamValue
import com.evrinex.core.settings.model.NotificationConfigItem
import com.evrinex.core.settings.model.Type
import com.evrinex.data.analytics.model.toAnalyticsParamValue
import com.melaleuca.android.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class NotificationTransportSettings : HomeActivity() {

    override val screenViewEnabled: Boolean = true

    private val viewModel: NotificationSettingsViewModel by viewModel()

    private lateinit var binding: NotificationSettingsBinding

    /**
     * Parsed once, on first access. API 33 and above use the typed getParcelable. Older versions
     * read an untyped Parcelable and safe-cast it, so a value of another class becomes null. A
     * missing intent, extras bundle or key also gives null.
     */
    private val transportType: Type? by lazy {
        intent?.extras?.let { extras ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                extras.getParcelable(TRANSPORT_TYPE_ARG, Type::class.java)
            } else {
                extras.getParcelable<Parcelable>(TRANSPORT_TYPE_ARG) as? Type
            }
        }
    }

    private val onItemClick: (NotificationConfigItem) -> Unit = {
        viewModel.updateNotificationItem(it)
    }

    private val onEnabledToggle: (Boolean) -> Unit = {
        viewModel.updateUserConsent(it)
    }

    /**
     * Translates the adapter's two event kinds into the item-click and consent-toggle handlers
     * above. Both handlers only forward to the view model.
     */
    private val adapter = TransportAdapter { adapterEvent ->
        when (adapterEvent) {
            is NotificationEvent.OnNotificationClicked -> {
                onItemClick(adapterEvent.notificationOption)
            }
            is NotificationEvent.OnSwitchValueChanged -> {
                onEnabledToggle(adapterEvent.isChecked)
            }
        }
    }

    /**
     * The incoming screenId is ignored and replaced by a name derived from transportType. When the
     * type is null or unmapped, paramValue is null and the base logScreenView is not called at
     * all.
     */
    override fun logScreenView(screenId: String?) {
        val paramValue = when (transportType) {
            Type.TRANSPORT_EMAIL -> InteractionParamValue.SCREEN_NAME_NOTIFICATIONS_EMAILS
            Type.TRANSPORT_PUSH -> InteractionParamValue.SCREEN_NAME_NOTIFICATIONS_PUSH_NOTIFICATIONS
            Type.TRANSPORT_NCENTER_PUSH -> InteractionParamValue.SCREEN_NAME_NOTIFICATIONS_NOTIFICATION_CENTER
            else -> null
        }

        paramValue?.let { paramValue ->
            super.logScreenView(screenId = paramValue.toAnalyticsParamValue())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = NotificationSettingsBinding.inflate(layoutInflater)

        setContentView(binding.root)
        // The shimmer stays active until the first ConfigReceived arrives.
        binding.shimmerContainer.setShimmerActive(true)

        // Called before the null check, so the view model receives the type even when it is null.
        viewModel.setType(transportType)

        transportType?.let { transport ->
            adapter.transportType = transport

            binding.apply {
                arrowBack.setSafeClickListener(::onBackClicked)
                (
                    when (transport) {
                        // Email and notification-center push get their own titles. Every other
                        // Type, TRANSPORT_PUSH included, falls to the push title.
                        Type.TRANSPORT_EMAIL ->
                            navigationTitle.setTranslatedText(R.string.title_notification_settings_menu_email, -1)
                        Type.TRANSPORT_NCENTER_PUSH ->
                            navigationTitle.setTranslatedText(R.string.notification_transport_notification_center_push, -1)
                        else -> navigationTitle.setTranslatedText(R.string.title_notification_settings_menu_push, -1)
                    }
                    )
                settingsOptionsList.apply {
                    layoutManager = LinearLayoutManager(this@NotificationTransportSettings)
                    // Nested scrolling is turned off for the options list.
                    isNestedScrollingEnabled = false
                    adapter = this@NotificationTransportSettings.adapter
                }
            }

            // ConfigReceived is the only state that stops the shimmer and reveals the list.
            // ConfigUpdated only resubmits items. If an Error arrives before any config, the toast
            // shows while the shimmer keeps running.
            viewModel.stateLiveData.observeNonNull(this) { state ->
                when (state) {
                    is PreferencesState.ConfigReceived -> {
                        binding.shimmerContainer.setShimmerActive(false)
                        binding.settingsOptionsList.visibility = View.VISIBLE
                        adapter.submitList(state.preferenceItems)
                    }
                    is PreferencesState.Error -> {
                        Toast.makeText(
                            this,
                            state.message,
                            Toast.LENGTH_LONG,
                        ).show()
                    }
                    is PreferencesState.ConfigUpdated -> {
                        adapter.submitList(state.preferenceItems)
                    }
                }
            }

            // Requested after the observer is attached, so the observer is already registered when
            // the config result is posted.
            viewModel.loadNotificationConfig()
        }
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    companion object {
        /**
         * NotificationSettingsMenu uses this key when it builds the launching intent, and
         * transportType reads the extra back with it.
         */
        const val TRANSPORT_TYPE_ARG = "transport_type_extra"
    }
}
