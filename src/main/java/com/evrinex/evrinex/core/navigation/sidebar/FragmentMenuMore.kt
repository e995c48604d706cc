/*
 * Shows a side menu screen whose toolbar and content colors come from configuration parameters,
 * falling back to app colors. Menu items reach the list through the logout view model's navigation
 * state, and errors appear as toasts. Tapping a screen item navigates with the injected navigator
 * and the parent navigation host's controller. Tapping logout asks the view model to log out, and
 * its logout event opens the access screen.
 */
package com.evrinex.evrinex.core.navigation.sidebar

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseFragment
import app.deeplink.observeNonNullFragment
import app.navigation.NavigationMenuAdapter
import app.session.LogoutViewModel
import com.melaleuca.android.R
import com.evrinex.core.config.model.Parameters
import com.evrinex.data.config.manager.ConfigurationsManager
import com.evrinex.evrinex.bundleAppAccess.view.AccessAppActivity
import com.evrinex.evrinex.core.common.utils.loadThumborImage
import app.ui.binding.MenuListBinding
import menu.MenuItem
import menu.MenuNavigator
import menu.MenuState
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class FragmentMenuMore : BaseFragment(R.layout.layout_fragment_more) {

    private lateinit var binding: MenuListBinding

    private val menuNavigator: MenuNavigator by inject<MenuNavigator>()

    /**
     * Lazy, so the host lookup waits for the first screen item tap; it stays null if the activity
     * has no fragment with that id.
     */
    private val navController: NavController? by lazy { findNavController() }

    private val menuItemListener: (MenuItem) -> Unit = { menuItem ->
        handleMenuItem(menuItem)
    }

    private val viewModel: LogoutViewModel by viewModel()

    private val parameters: Parameters? by lazy { readParameters() }

    /**
     * Property initializers run in declaration order, so the listener must be declared above this
     * line or the adapter would receive null.
     */
    private val adapter = NavigationMenuAdapter(menuItemListener)

    /**
     * These lazy colors call requireContext, so they must first be read after the fragment is
     * attached, as onViewCreated does.
     */
    private val backgroundColor: Int by lazy { readBackgroundColor() }

    private val headerBackgroundColor: Int by lazy { readHeaderBackgroundColor() }

    private val headerLogo: String? by lazy { readHeaderLogo() }

    //region Menu configuration

    private fun readParameters(): Parameters? = configurationsManager.configuration?.config?.parameters

    private fun readHeaderLogo(): String? = parameters?.menuHeaderLogo?.value

    private fun readBackgroundColor(): Int {
        // Only a missing value falls back; a present but malformed string makes parseColor throw,
        // while "#FF0000" becomes 0xFFFF0000.
        return parameters?.menuBackgroundColor?.value?.let {
            Color.parseColor(it)
        } ?: ContextCompat.getColor(requireContext(), R.color.design_default_color_primary)
    }

    private fun readHeaderBackgroundColor(): Int {
        return parameters?.menuHeaderBackgroundColor?.value?.let {
            Color.parseColor(it)
        } ?: ContextCompat.getColor(requireContext(), R.color.brand_secondary)
    }

    //endregion

    //region Fragment Lifecycle

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = MenuListBinding.bind(view)

        (activity as AppCompatActivity).apply {
            setSupportActionBar(binding.toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(false)
        }

        binding.toolbar.setBackgroundColor(headerBackgroundColor)
        binding.contentLayout.setBackgroundColor(backgroundColor)
        // The logo is requested at the sizes from the view's layout params.
        loadThumborImage(headerLogo, binding.logo, binding.logo.layoutParams.width, binding.logo.layoutParams.height)

        binding.menuList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            // Without an item animator, resubmitted lists update rows without change animations.
            itemAnimator = null
            adapter = this@FragmentMenuMore.adapter
        }

        // Both observers are tied to this fragment, so the menu list and logout handling follow
        // its lifecycle.
        viewModel.navigationState.observeNonNullFragment(this) { state -> state?.let { handleEvent(it) } }
        viewModel.logoutEvent.observeNonNullFragment(this) { openAccessApp(it) }
    }

    private fun handleMenuItem(menuItem: MenuItem) {
        // Items of any other type are ignored on tap.
        when (menuItem) {
            is MenuItem.LogoutMenuItem -> viewModel.logout()
            is MenuItem.ScreenMenuItem -> menuNavigator.navigate(menuItem, navController)
            else -> {}
        }
    }

    private fun handleEvent(state: MenuState) {
        if (state is MenuState.MenuItemsReceived) {
            adapter.submitList(state.items)
        } else if (state is MenuState.Error) {
            showToast(state.message)
        }
    }

    private fun openAccessApp(unit: Unit) {
        startActivity(Intent(requireContext(), AccessAppActivity::class.java))
        // finishAffinity closes this activity and those below it in the task with the same
        // affinity, so back cannot return to the logged-in screens.
        requireActivity().finishAffinity()
    }

    //endregion

    //region Navigation

    private fun findNavController(): NavController? {
        // The host is looked up in the activity's fragment manager by id, not through this
        // fragment's parents.
        val fragment = requireActivity().supportFragmentManager.findFragmentById(R.id.evrinex_navigation_parent)
        return fragment?.let {
            NavHostFragment.findNavController(it)
        }
    }

    //endregion

}
