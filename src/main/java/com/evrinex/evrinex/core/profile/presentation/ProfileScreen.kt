/*
 * Hosts the profile flow inside a navigation fragment and routes back presses through that
 * fragment. onCreate inflates the layout, then asks menuNavigator to open the profile action on
 * the host's NavController, passing the user and contact ids read from the launching intent. The
 * back callback registered in init checks the same container's child back stack and keeps the
 * navigator's history in step with the controller.
 */
package com.evrinex.evrinex.core.profile.presentation

import android.os.Bundle
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.base.HomeActivity
import app.ui.binding.ProfileActivityBinding
import com.melaleuca.android.R
import menu.MenuNavigator
import org.koin.android.ext.android.inject

class ProfileScreen : HomeActivity() {

    private lateinit var binding: ProfileActivityBinding
    private val menuNavigator: MenuNavigator by inject()
    /**
     * Lazy, so the fragment lookup first runs in onCreate, after setContentView has placed the
     * container.
     */
    private val navHost: NavController? by lazy { findNavHost() }
    /**
     * Null only when the intent has no extras; if there are extras but no user_id_extra key,
     * getLong yields 0.
     */
    private val userId: Long? by lazy { readUserId() }
    private val contactId: String? by lazy { readContactId() }

    init {
        // init callback of back pressed
        onBackPressedDispatcher.addCallback(this) {
            val parentFragment = supportFragmentManager.findFragmentById(
                R.id.evrinex_navigation_parent
            )
            // A missing parent fragment counts as an empty stack. For example, a count of 2 pops
            // one entry and stays open, while a count of 0 finishes.
            val currentBackCount = (parentFragment?.childFragmentManager?.backStackEntryCount) ?: 0
            val navController = parentFragment?.findNavController()
            if (currentBackCount > 0) navController?.popBackStack()
            menuNavigator.syncHistory(navController)
            // The screen closes only when the child stack is empty. Otherwise the press pops the
            // child stack and syncs the navigator's history.
            if (currentBackCount == 0) finish()
        }
    }

    private fun findNavHost(): NavController? {
        return supportFragmentManager.findFragmentById(R.id.evrinex_navigation_parent)?.findNavController()
    }

    private fun readUserId(): Long? {
        return intent.extras?.getLong("user_id_extra")
    }

    private fun readContactId(): String? {
        return intent.extras?.getString("contact_id_extra")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ProfileActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        menuNavigator.navigateToItemOrDefault(R.id.action_open_fragmentProfile, navController = navHost, bundle = bundleOf(
            "user_id_extra" to userId,
            "contact_id_extra" to contactId
        ))
    }
}
