/*
 * Lists the notification transports the user can configure and opens a settings screen for the one
 * tapped. Types are requested from NotificationTypesViewModel before the views are set up. Each
 * emission of typesLiveData sets the push, email and notification-center rows to visible or gone
 * on their own, depending on whether the list contains the matching Type. A row tap passes through
 * a click handler and an open method to createTransportIntent. That method puts the Type into an
 * intent for NotificationTransportSettings under TRANSPORT_TYPE_ARG.
 */
package com.evrinex.evrinex.core.settings.ui

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import app.base.HomeActivity
import app.base.ToolbarHelper
import app.deeplink.observeNonNull
import app.notification.settings.NotificationTypesViewModel
import app.ui.binding.NotificationSettingsMenuBinding
import com.melaleuca.android.R
import com.evrinex.core.settings.model.Type
import org.koin.androidx.viewmodel.ext.android.viewModel

class NotificationSettingsMenu : HomeActivity() {

    /**
     * Enables the base activity's screen-view handling for this menu.
     */
    override val screenViewEnabled: Boolean = true

    private val viewModel: NotificationTypesViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = NotificationSettingsMenuBinding.inflate(layoutInflater)

        setContentView(binding.root)
        viewModel.loadTypes()

        binding.apply {
            ToolbarHelper.setupToolbar(
                includedToolbar.toolbar,
                this@NotificationSettingsMenu,
                hideBackArrow = false,
                arrowColor = sessionCode,
            )
            includedToolbar.navigationTitle.setTranslatedText(R.string.label_profile_settings_notifications, -1)
            description.setTranslatedText(R.string.description_notification_settings_menu, -1)
            pushMenuTitle.setTranslatedText(R.string.title_notification_settings_menu_push, -1)
            emailMenuTitle.setTranslatedText(R.string.title_notification_settings_menu_email, -1)
            ncenterPushMenuTitle.setTranslatedText(R.string.notification_transport_notification_center_push, -1)
            // The shared toolbar layout includes a search icon, which this menu hides.
            includedToolbar.searchIcon.visibility = View.GONE
            pushMenuRoot.setOnClickListener(::onPushClick)
            emailMenuRoot.setOnClickListener(::onEmailClick)
            ncenterPushMenuRoot.setOnClickListener(::onNcenterPushClick)
        }

        // Each emission checks the three rows separately. A list containing only TRANSPORT_EMAIL
        // shows the email row and hides the other two, and an empty list hides all three.
        viewModel.typesLiveData.observeNonNull(this) { types ->
            binding?.apply {
                emailMenuRoot.visibility = if (types.contains(Type.TRANSPORT_EMAIL)) View.VISIBLE else View.GONE
                ncenterPushMenuRoot.visibility = if (types.contains(Type.TRANSPORT_NCENTER_PUSH)) View.VISIBLE else View.GONE
                pushMenuRoot.visibility = if (types.contains(Type.TRANSPORT_PUSH)) View.VISIBLE else View.GONE
            }
        }
    }

    private fun onEmailClick(view: View) {
        openEmailSettings()
    }

    private fun onPushClick(view: View) {
        openPushSettings()
    }

    private fun onNcenterPushClick(view: View) {
        openNcenterPushSettings()
    }

    private fun openEmailSettings() {
        val intent = createTransportIntent(Type.TRANSPORT_EMAIL)
        startActivity(intent)
    }

    private fun openPushSettings() {
        val intent = createTransportIntent(Type.TRANSPORT_PUSH)
        startActivity(intent)
    }

    private fun openNcenterPushSettings() {
        val intent = createTransportIntent(Type.TRANSPORT_NCENTER_PUSH)
        startActivity(intent)
    }

    /**
     * The Type is passed as a Parcelable extra. NotificationTransportSettings reads it back with
     * the same key and casts it to Type. The intent also carries FLAG_ACTIVITY_NEW_TASK.
     */
    private fun createTransportIntent(transport: Parcelable): Intent {
        return Intent(this, NotificationTransportSettings::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            putExtra(NotificationTransportSettings.TRANSPORT_TYPE_ARG, transport)
        }
    }
}
