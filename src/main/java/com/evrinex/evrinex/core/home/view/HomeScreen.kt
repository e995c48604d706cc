/*
 * Hosts a bottom navigation bar, a non-scrolling RecyclerView grid, above a nested navigation
 * host, and keeps the bar's selection in step with that host's back stack. Menu items arrive
 * through the primaryItems observer: the first emission builds the bar and routes any start-intent
 * extras, and later emissions restyle items while keeping the current selection. Intent extras are
 * mapped to a DefaultScreenName, which either selects a matching item directly or goes to
 * NavigationMenuViewModel.openScreen. Back presses pop the nested stack and reselect from
 * menuNavigator.history. Device registration events either restart into AccessAppActivity or
 * reload the menu.
 */
package com.evrinex.evrinex.core.home.view

import app.navigation.NavigationMenuAdapter
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.core.view.ViewCompat
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import app.base.HomeActivity
import com.melaleuca.android.R
import com.evrinex.core.navigation.model.DefaultScreenName
import com.evrinex.evrinex.RWApplication
import com.evrinex.evrinex.bundleAppAccess.view.AccessAppActivity
import app.ui.binding.NavigationActivityBinding
import app.ui.insets.BottomBarInsetsCallback
import app.deeplink.observeNonNull
import menu.MenuItem
import menu.MenuNavigator
import menu.MenuState
import menu.NavigationMenuViewModel
import navigation.findSelectedScreen
import navigation.indexOfMenuItem
import navigation.indexOfSelected
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.permission.PermissionGroup
import app.notification.startup.DeviceRegistrationViewModel

class HomeScreen : HomeActivity() {

    private val deviceRegistrationViewModel by viewModel<DeviceRegistrationViewModel>()
    private lateinit var binding: NavigationActivityBinding
    /**
     * Resolved on first access, so it needs the layout holding the host fragment to be set by
     * then; it is null if no fragment has that id.
     */
    private val navController by lazy {
        val navHost = supportFragmentManager.findFragmentById(R.id.evrinex_navigation_parent)
        navHost?.let { it.findNavController() }
    }
    private val menuNavigator: MenuNavigator by inject()
    private val navigationMenuViewModel by viewModel<NavigationMenuViewModel>()
    /**
     * Taps on the bar pass isMenu = true, unlike the navigate calls made from openMenuItem and the
     * session start.
     */
    private val onMenuItemClick: (MenuItem) -> Unit = { menuItem ->
        menuNavigator.navigate(menuItem, navController, isMenu = true)
    }
    /**
     * Built with the activity, so its list starts empty; the primaryItems observer uses that empty
     * list to detect the first emission.
     */
    private val navigationMenuAdapter =
        NavigationMenuAdapter(onMenuItemClick)

    init {
        // Keeps the selected menu item in sync with the nested back stack
        onBackPressedDispatcher.addCallback(this) {
            val fragment = supportFragmentManager.findFragmentById(
                R.id.evrinex_navigation_parent
            )
            // A missing host fragment counts as zero entries, so the back press then closes the
            // activity.
            val backStackEntryCount = fragment?.childFragmentManager?.getBackStackEntryCount()
                ?: 0
            // This local controller shadows the lazy property and is re-read on each press.
            val navController = fragment?.let { it.findNavController() }
            // History is synced before the pop, so history.last() below reflects the stack after
            // this press.
            menuNavigator.syncHistory(navController)
            // Selection moves only while nested entries remain (the top one is popped); once none
            // are left the activity closes instead.
            if (backStackEntryCount > 0) {
                // Example: with 2 nested entries, one is popped and the bar reselects the item
                // whose uuid is last in history. With 0 entries, finish() runs instead.
                navController?.popBackStack()
                if (menuNavigator.history.isNotEmpty()) {
                    navigationMenuAdapter.updateSelectionByUuid(menuNavigator.history.last())
                }
            }
            if (backStackEntryCount == 0) {
                finish()
            }
        }
    }

    /**
     * On API 33 and up, posting notifications is a runtime permission, so it is requested. Older
     * versions skip the request.
     */
    private fun requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            screenViewHelper.withPermissions(PermissionGroup.PostNotificationsPermission).launch()
        }
    }

    /**
     * The span count is set to the item count, so every item shares one row and vertical scrolling
     * is turned off.
     */
    private class ScreenGridLayoutManager(context: Context, spanCount: Int) :
        GridLayoutManager(context, spanCount) {
        override fun canScrollVertically(): Boolean = false
    }

    private fun setNavigationVisible(visible: Boolean) {
        // Do nothing
    }

    /**
     * Moves the adapter's selection to the item's position and passes navigation as the callback,
     * so the bar and the destination change together.
     */
    private fun openMenuItem(menuItem: MenuItem) {
        val position = navigationMenuAdapter.currentList.indexOfMenuItem(menuItem)
        navigationMenuAdapter.updateSelectionAt(position) {
            menuNavigator.navigate(menuItem, navController)
        }
    }

    /**
     * Stores the insets animation callback in a view tag and registers it on the bar's root view.
     * Both are cleared when the root detaches; if the root is not attached at this moment, they
     * are cleared straight away.
     */
    private fun setupBottomBarInsets() {
        val callback = BottomBarInsetsCallback(binding.bottomBar)
        binding.bottomBar.rootView.setTag(R.id.tag_insets_callback, callback)
        ViewCompat.setWindowInsetsAnimationCallback(
            binding.bottomBar.rootView,
            callback
        )
        if (!binding.root.isAttachedToWindow) {
            binding.bottomBar.rootView.setTag(R.id.tag_insets_callback, null)
            ViewCompat.setWindowInsetsAnimationCallback(
                binding.bottomBar.rootView,
                null
            )
        } else {
            binding.root.addOnAttachStateChangeListener(object :
                View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // Do nothing if view is attaching to the window.
                }

                override fun onViewDetachedFromWindow(v: View) {
                    // The listener removes itself, so the cleanup runs once.
                    binding.root.removeOnAttachStateChangeListener(this)
                    binding.bottomBar.rootView.setTag(R.id.tag_insets_callback, null)
                    ViewCompat.setWindowInsetsAnimationCallback(
                        binding.bottomBar.rootView,
                        null
                    )
                }
            })
        }
    }

    /**
     * The first matching extra wins. For example, an intent with both "contact_us" and "tasks"
     * gives CONTACT_US. The three task and home extras all map to HOME; with none of these extras
     * the result is null.
     */
    private fun getScreenFromIntent(intent: Intent): DefaultScreenName? {
        return when {
            intent.hasExtra("help_page_trigger_extra") -> DefaultScreenName.FAQ
            intent.hasExtra("dl_page_trigger_extra") -> DefaultScreenName.DIGITAL_LIBRARY
            intent.hasExtra("profile_settings_trigger") -> DefaultScreenName.PREFERENCES
            intent.hasExtra("contact_us") -> DefaultScreenName.CONTACT_US
            intent.hasExtra("discussions") -> DefaultScreenName.DISCUSSIONS
            intent.hasExtra("communities") -> DefaultScreenName.COMMUNITIES
            intent.hasExtra("leader_boards") -> DefaultScreenName.LEADERBOARDS
            intent.hasExtra("conversations") -> DefaultScreenName.MESSAGES
            intent.hasExtra("tasks") ||
                    intent.hasExtra("task_programs") ||
                    intent.hasExtra("home_page_trigger_extra") -> DefaultScreenName.HOME

            else -> null
        }
    }

    /**
     * Mapped screens go through the view model. The report extra is handled by MenuNavigator with
     * the full extras bundle. Anything else reopens the screen currently selected in the adapter.
     */
    private fun handleStartIntent(intent: Intent) {
        val screenName = getScreenFromIntent(intent)
        if (screenName != null) {
            navigationMenuViewModel.openScreen(screenName)
        } else if (intent.hasExtra("report_page_trigger_extra")) {
            menuNavigator.navigateToItemOrDefault(
                R.id.action_open_fragmentMenuReport,
                navController = navController,
                bundle = intent.extras
            )
        } else {
            navigationMenuViewModel.openScreen(navigationMenuAdapter.currentList.findSelectedScreen())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = NavigationActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        requestNotificationPermission()

        setNavigationVisible(true)
        // Runs before any observer is attached, so its effect does not pass through the observers
        // registered below.
        navigationMenuViewModel.goBack()

        deviceRegistrationViewModel.launchProfileSync()
        navigator.setNavigationEnabled(false)
        // Error states only show a toast and leave the bar as it is.
        navigationMenuViewModel.primaryItems.observe(this) { state ->
            if (state is MenuState.MenuItemsReceived) {
                if (navigationMenuAdapter.currentList.isEmpty()) {
                    // first throws if no item is selected, so each first emission must mark one
                    // item as selected.
                    val selectedItem =
                        state.items.first { it.isSelected }
                    // The bar is enabled only if every title is enabled; an empty list counts as
                    // enabled.
                    navigationMenuAdapter.enabled = state.items.all { it.isTitleEnabled }
                    // Five items give five columns in one row.
                    binding.bottomBar.layoutManager =
                        ScreenGridLayoutManager(
                            this,
                            state.items.size
                        )
                    binding.bottomBar.itemAnimator = null
                    binding.bottomBar.adapter = navigationMenuAdapter
                    navigationMenuAdapter.submitList(state.items)
                    // Deferred with post so the insets setup runs after the view has had a chance
                    // to attach.
                    binding.bottomBar.post {
                        setupBottomBarInsets()
                    }
                    // This one-shot flag navigates to the selected item once, then is cleared so
                    // later starts skip it.
                    if (RWApplication.isSessionActive) {
                        menuNavigator.navigate(selectedItem, navController)
                        RWApplication.isSessionActive = false
                    }
                    val extras = intent.extras
                    // A screen that matches an item is opened directly. Otherwise
                    // handleStartIntent decides, including the report and fallback cases.
                    if (extras != null && extras.isEmpty.not()) {
                        val screen = getScreenFromIntent(intent)
                        val item = screen?.let {
                            state.items.firstOrNull { item -> item.screenName == it }
                        }
                        if (item != null) {
                            openMenuItem(item)
                        } else {
                            handleStartIntent(intent)
                        }
                    }
                } else {
                    // Later emissions keep the current selection by index and ignore the selection
                    // in the new data. For example, if index 2 was selected, index 2 stays
                    // selected.
                    val selectedIndex = navigationMenuAdapter.currentList.indexOfSelected()
                    val itemsCopy = state.items.toMutableList()
                    navigationMenuAdapter.enabled = itemsCopy.all { it.isTitleEnabled }
                    itemsCopy.indices.forEach { index ->
                        itemsCopy[index] =
                            itemsCopy[index].withState(
                                index == selectedIndex,
                                navigationMenuAdapter.enabled
                            )
                    }
                    navigationMenuAdapter.submitList(itemsCopy)
                }
            } else if (state is MenuState.Error) {
                showErrorToast(state.message)
            }
        }
        // Events from openScreen-style requests come back here and select and navigate to the
        // item.
        navigationMenuViewModel.navigationEvent.observe(this) {
            if (it != null) {
                openMenuItem(it)
            }
        }
        deviceRegistrationViewModel.resetEvents.observeNonNull(this) { reset ->
            if (reset) {
                val intent = Intent(this, AccessAppActivity::class.java)
                intent.putExtra("reset_password_extra", true)
                startActivity(intent)
                finish()
            } else {
                setNavigationVisible(false)
            }

        }
        // Reloading the menu feeds primaryItems again, which now takes the non-empty branch and
        // keeps the current selection.
        deviceRegistrationViewModel.refreshEvents.observeNonNull(this) {
            navigationMenuViewModel.loadMenuItems()
        }
    }

    /**
     * New intents skip the direct item lookup done on first load and always go through
     * handleStartIntent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent.extras != null) {
            handleStartIntent(intent)
        }
    }
}
