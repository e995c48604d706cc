package com.evrinex.evrinex.core.widget.view

import app.adapter.DashboardPagerAdapter
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.viewpager2.widget.ViewPager2
import app.base.BaseFragment
import app.base.ToolbarHelper
import app.ui.binding.DashboardFragmentBinding
import com.melaleuca.android.R
import com.evrinex.core.config.model.Configuration
import com.evrinex.core.profile.model.Profile
import com.evrinex.core.widget.model.DashboardItem
import com.evrinex.core.widget.model.Widget.DashboardWidget
import com.evrinex.data.config.manager.ConfigurationsManager
import com.evrinex.data.profile.CurrentProfileManager
import app.deeplink.dpToPx
import app.deeplink.resolveColor
import app.deeplink.setSafeClickListener
import app.deeplink.srcAtopColorFilter
import org.koin.android.ext.android.inject
import app.profile.InfoDialogFragment

class FragmentDashboardDetails : BaseFragment(R.layout.fragment_dashboard) {

    private lateinit var binding: DashboardFragmentBinding

    private val currentProfileManager: CurrentProfileManager by inject()
    private val configurationsManager: ConfigurationsManager by inject()

    /**
     * These lazy values are each computed once, on first access, and then cached for the life of
     * the fragment instance.
     */
    private val configuration: Configuration? by lazy { loadConfiguration() }
    /**
     * Uses R.color.brand_secondary when the configuration gives no secondary color; requireContext
     * throws if this is first read while the fragment is detached.
     */
    private val secondaryColor: Int by lazy { resolveSecondaryColor() }
    private val widget: DashboardWidget? by lazy { resolveWidget() }
    private val profile: Profile? by lazy { resolveProfile() }
    private val dashboardItem: DashboardItem? by lazy { resolveDashboardItem() }
    private val dashboardItems: List<DashboardItem> by lazy { resolveDashboardItems() }
    private val selectedPosition: Int by lazy { findSelectedPosition() }

    private fun resolveSecondaryColor(): Int {
        return configuration?.config?.parameters?.colorSecondary.resolveColor(
            requireContext(),
            R.color.brand_secondary
        )
    }

    private fun loadConfiguration(): Configuration? {
        return configurationsManager.getConfiguration()
    }

    private fun resolveDashboardItems(): List<DashboardItem> {
        return widget?.data?.dashboardItems.orEmpty()
    }

    private fun resolveWidget(): DashboardWidget? {
        return arguments?.parcelable<DashboardWidget>("widget_extra")
    }

    private fun showDescriptionDialog() {
        val fragment = InfoDialogFragment()
        fragment.arguments = bundleOf(
            "description_html_extra" to widget?.descriptionHtml
        )
        fragment.show(childFragmentManager, InfoDialogFragment::class.java.simpleName)
    }

    private fun resolveProfile(): Profile? {
        // Falls back to the signed-in user when no profile was passed in the arguments.
        return arguments?.parcelable<Profile>("profile_extra") ?: currentProfileManager.currentUser
    }

    private fun resolveDashboardItem(): DashboardItem? {
        return arguments?.parcelable<DashboardItem>("dashboard_item_extra")
    }

    private fun findSelectedPosition(): Int {
        // This is -1 when no item's id matches the passed dashboard item, including when none was
        // passed and no item has a null id.
        return dashboardItems.indexOfFirst { it.id == dashboardItem?.id }
    }

    private fun setupIndicator() {
        // The indicator is hidden when there are zero items or one.
        binding.indicator.visibility = if (dashboardItems.size > 1) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.indicator.currentSelectedPosition = selectedPosition

        // A single params instance is shared by every dot, so all dots are 12 by 24 dp.
        val params = FrameLayout.LayoutParams(12.dpToPx(), 24.dpToPx())
        binding.indicator.setHighlighterViewDelegate {
            createSelectedDot(params, it)
        }
        binding.indicator.setUnselectedViewDelegate {
            createDefaultDot(params, it)
        }
        binding.indicator.updateIndicatorCounts(binding.downlinesPager.adapter?.itemCount ?: 0)
    }

    private fun createSelectedDot(params: FrameLayout.LayoutParams, layout: FrameLayout): ImageView {
        return ImageView(requireContext()).apply {
            setImageResource(R.drawable.selected_pager_dot)
            layoutParams = params
            scaleType = ImageView.ScaleType.CENTER_CROP
            colorFilter = secondaryColor.srcAtopColorFilter()
        }
    }

    private fun createDefaultDot(params: FrameLayout.LayoutParams, layout: LinearLayout): ImageView {
        return ImageView(requireContext()).apply {
            setImageResource(R.drawable.default_pager_dot)
            layoutParams = params
            scaleType = ImageView.ScaleType.CENTER_CROP
            // Unselected dots get the same tint as the selected one and are told apart only by
            // this lower alpha.
            alpha = 0.3f
            colorFilter = secondaryColor.srcAtopColorFilter()
        }
    }

    private fun setupHeader(): ImageView {
        (requireActivity() as? AppCompatActivity)?.let {
            ToolbarHelper.setupToolbar(binding.toolbar, it, false, Color.BLACK, Color.WHITE)
        }
        binding.titleText.text = widget?.title
        binding.subtitleText.apply {
            // The owner's name shows only when it is not blank and the profile belongs to someone
            // other than the current user.
            visibility = if (
                !profile?.fullName.isNullOrBlank() && profile?.id != currentProfileManager.currentUser?.id
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }
            text = profile?.fullName
        }
        binding.infoImage.apply {
            visibility = if (!widget?.descriptionHtml.isNullOrBlank()) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // The info icon gets its click listener even when hidden, so the dialog may show a
            // null description.
            setSafeClickListener(this@FragmentDashboardDetails::handleInfoClick)
        }
        return binding.infoImage
    }

    private fun handleInfoClick(view: View) {
        showDescriptionDialog()
    }

    private fun setupPager() {
        // Local copies let the page callback use this binding and these items rather than reading
        // the fragment's fields later.
        val binding = binding
        val lifecycle = viewLifecycleOwner.lifecycle
        val dashboardItems = dashboardItems
        // With no widget the pager gets no adapter, so setupIndicator sees an item count of 0.
        val widget = widget ?: return
        binding.downlinesPager.apply {
            adapter = DashboardPagerAdapter(
                childFragmentManager,
                lifecycle,
                dashboardItems,
                widget,
                profile
            )
            // Keeps one page on each side of the visible page attached.
            offscreenPageLimit = 1
            setCurrentItem(selectedPosition, false)
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int,
                ) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    binding.indicator.onPageScrolled(position, positionOffset)
                }
            })
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DashboardFragmentBinding.inflate(inflater, container, false)
        setupHeader()
        // The pager must be set up before the indicator, because setupIndicator reads the
        // adapter's item count.
        setupPager()
        setupIndicator()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Puts the indicator back in step with the pager's page when the fragment resumes, since
        // the position set in setupIndicator is only the initial one.
        binding.indicator.setCurrentSelectedPosition(binding.downlinesPager.currentItem)
    }
}

// Reads a typed parcelable, using the class-based lookup on API 33 and newer.
@Suppress("DEPRECATION")
private inline fun <reified T : Parcelable> Bundle.parcelable(key: String): T? =
    if (Build.VERSION.SDK_INT >= 33) {
        getParcelable(key, T::class.java)
    } else {
        // The safe cast yields null rather than throwing when the stored value is of another type.
        getParcelable<Parcelable>(key) as? T
    }
