/*
 * Hosts a navigation graph for widget details. onCreate inflates the layout and asks MenuNavigator
 * to navigate to the action id from the intent. Back presses pop the nav host's child back stack
 * or finish the activity, and MenuNavigator is told about each one through syncHistory. Screen
 * views are logged under the widget's title and id.
 */
package com.evrinex.evrinex.core.widget.view

import android.os.Bundle
import androidx.activity.addCallback
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.base.HomeActivity
import com.melaleuca.android.R
import app.ui.binding.ActivityWidgetDetailsBinding
import menu.MenuNavigator
import org.koin.android.ext.android.inject

class WidgetDetailsActivity : HomeActivity() {

    private lateinit var binding: ActivityWidgetDetailsBinding

    private val actionViewModel: MenuNavigator by inject()

    /**
     * Must first be read after setContentView, because an earlier read would find no fragment and
     * the lazy would keep that null.
     */
    private val navController by lazy {
        supportFragmentManager.findFragmentById(R.id.evrinex_navigation_parent)?.findNavController()
    }

    private var backEnabled = true

    init {
        // Registered in init with this activity as the lifecycle owner, so it runs only while the
        // activity is at least started and replaces the default back handling.
        onBackPressedDispatcher.addCallback(this) { handleBackPressed() }
    }

    private fun handleBackPressed() {
        val fragment =
            supportFragmentManager.findFragmentById(R.id.evrinex_navigation_parent)
        // With two child entries, one is popped, history is synced and the activity stays open;
        // with zero, or with no fragment found, nothing is popped, history is synced and the
        // activity finishes.
        val fragmentBackStackCount = fragment?.childFragmentManager?.backStackEntryCount ?: 0
        val navController: NavController? = fragment?.findNavController()
        if (fragmentBackStackCount > 0) navController?.popBackStack()
        actionViewModel.syncHistory(navController)
        if (fragmentBackStackCount == 0) {
            finish()
        }
    }

    override val screenViewEnabled: Boolean get() = backEnabled

    override fun logScreenView(screenId: String?) {
        // Logs only when both widget extras are present, so a title of "Orders" with id 42 gives
        // "Orders (42)"; screenId is ignored, and if either key is missing nothing is logged.
        val extras: Bundle? = intent.extras
        val actionName: Bundle? =
            if (extras != null && extras.containsKey("widget_id_extra") &&
                extras.containsKey("widget_title_extra")
            ) {
                extras
            } else {
                null
            }
        actionName?.let {
            super.logScreenView(
                "${it.getString("widget_title_extra")} (${it.getLong("widget_id_extra")})",
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityWidgetDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The action id defaults to -1 when the intent lacks it, and all intent extras go along as
        // the destination bundle.
        actionViewModel.navigateToItemOrDefault(
            intent.getIntExtra("action_id_extra", -1),
            navController = navController,
            bundle = intent.extras,
        )
    }
}
