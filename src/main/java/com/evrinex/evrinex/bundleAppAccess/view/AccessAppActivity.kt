/*
 * Hosts the app-access navigation graph and picks the first screen from launch extras and remote
 * configuration. It records through RWApplication that the access screen was shown, then moves the
 * host's nav controller. A reset-password extra leads to forgot password and an activation extra
 * to activation status. Otherwise the user goes to OAuth sign-in unless the login form is enabled
 * and the configured Android version matches the literal string.
 */
package com.evrinex.evrinex.bundleAppAccess.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.findNavController
import app.ui.binding.AppAccessBinding
import app.util.popToDestination
import com.melaleuca.android.R
import com.evrinex.data.config.manager.ConfigurationsManager
import com.evrinex.evrinex.RWApplication
import org.koin.android.ext.android.inject

class AccessAppActivity : AppCompatActivity() {

    val configurationsManager: ConfigurationsManager by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = AppAccessBinding.inflate(layoutInflater)
        setContentView(binding.root)

        RWApplication.setAccessScreenShown(true)

        val fragmentNavHost = supportFragmentManager.findFragmentById(R.id.app_access_navigation)
        val navController = fragmentNavHost?.findNavController()
        // Only the presence of the key matters, not its value. The reset-password key is checked
        // first, so it wins when both are present.
        val openActivationFragment = intent.extras?.containsKey("open_activation_fragment") ?: false

        if (intent.extras?.containsKey("reset_password_extra") == true) {
            navController?.popToDestination(R.id.action_sign_in_fragment_to_forgot_password_fragment)
        } else if (openActivationFragment) {
            navController?.popToDestination(R.id.action_sign_in_fragment_to_activation_status_fragment)
        } else if (loginFormEnabled != true || "3.17.0" != androidVersion) {
            // The built-in login form is only used when it is enabled for this exact app version
            navController?.popToDestination(R.id.action_sign_in_fragment_to_oauth_sign_in_fragment)
        }
    }

    /**
     * Both are read from configuration on every access. A missing value is null, which fails the
     * check and sends the user to OAuth sign-in.
     */
    private val loginFormEnabled: Boolean? get() = configurationsManager.configuration?.config?.parameters?.loginFormEnabled?.value
    private val androidVersion: String? get() = configurationsManager.configuration?.config?.parameters?.androidVersion?.value

}
