/*
 * Shows a rewards widget's items in a divided list under a toolbar that carries the widget title.
 * The widget and an optional profile are read from the fragment arguments, and the current user
 * stands in for a missing profile. The header shows the profile name only when viewing someone
 * other than the current user. An info icon opens the widget's HTML description in a dialog.
 */
package com.evrinex.evrinex.core.widget.view

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import app.adapter.RewardAdapter
import app.base.BaseFragment
import app.base.ToolbarHelper
import app.deeplink.addDivider
import app.deeplink.setSafeClickListener
import app.profile.InfoDialogFragment
import app.ui.binding.RewardsBinding
import com.melaleuca.android.R
import com.evrinex.core.profile.model.Profile
import com.evrinex.core.widget.model.Widget
import com.evrinex.data.profile.CurrentProfileManager
import org.koin.android.ext.android.inject

class FragmentRewards : BaseFragment(R.layout.fragment_rewards) {

    private lateinit var binding: RewardsBinding

    private val profileManager: CurrentProfileManager by inject()
    private val rewardsWidget: Widget.RewardsWidget? by lazy {
        arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("widget_extra", Widget.RewardsWidget::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>("widget_extra") as? Widget.RewardsWidget
            }
        }
    }
    /**
     * The elvis applies to the whole argument lookup. Missing arguments, a missing key or a value
     * of the wrong type all fall back to the current user.
     */
    private val profile: Profile? by lazy {
        arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("profile_extra", Profile::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>("profile_extra") as? Profile
            }
        } ?: profileManager.getCurrentUser()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Unlike the prizes screen, the view is inflated fresh on every onCreateView. The header
        // is set up before the list.
        binding = RewardsBinding.inflate(inflater, container, false)

        setupHeader()
        setupRecycler()

        return binding.root
    }

    private fun setupRecycler() {
        binding.rvRewards.apply {
            // The adapter gets the activity and the activity's own web_view_full_screen view. That
            // lookup searches the activity layout, not this fragment's, and returns null if the id
            // is absent.
            adapter = RewardAdapter(
                requireActivity(),
                requireActivity().findViewById(R.id.web_view_full_screen),
                false
            )
            (adapter as RewardAdapter).submitList(rewardsWidget?.data?.items)
            addDivider()
        }
    }

    private fun setupHeader(): ImageView {

        (requireActivity() as? AppCompatActivity)?.let {
            ToolbarHelper.setupToolbarWithColors(
                binding.toolbar,
                it,
                false,
                Color.BLACK,
                Color.WHITE
            )
        }

        binding.tvTitle.text = rewardsWidget?.title

        binding.tvSubtitle.apply {
            // Shown only for a non-blank name on a profile other than the current user. For
            // example, profile id 7 with current user id 3 shows the name. When the profile fell
            // back to the current user, the ids match and the subtitle is hidden.
            visibility = if (!profile?.fullName.isNullOrBlank() && profile?.id != profileManager.getCurrentUser()?.id) {
                View.VISIBLE
            } else {
                View.GONE
            }
            text = profile?.fullName
        }

        binding.ivInfo.apply {
            // The click listener is attached in either case, but a gone icon cannot be tapped.
            visibility = if (rewardsWidget?.descriptionHtml.isNullOrBlank()) {
                View.GONE
            } else {
                View.VISIBLE
            }
            setSafeClickListener { showRewardsDescription() }
        }

        return binding.ivInfo
    }

    private fun showRewardsDescription() {
        val infoDialog = InfoDialogFragment()

        // The description travels to the dialog under the "description_html_extra" key. The dialog
        // is hosted by the child fragment manager and tagged with its class's simple name.
        infoDialog.arguments = bundleOf(
            "description_html_extra" to rewardsWidget?.descriptionHtml
        )

        infoDialog.show(childFragmentManager, InfoDialogFragment::class.java.simpleName)
    }
}
