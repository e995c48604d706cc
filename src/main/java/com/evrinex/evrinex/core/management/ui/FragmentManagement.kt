package com.evrinex.evrinex.core.management.ui

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.base.BaseFragment
import com.melaleuca.android.R
import com.evrinex.data.user.manager.PermissionsManager
import com.evrinex.evrinex.core.review.view.ui.ReportReviewActivity
import com.evrinex.evrinex.core.search.ui.GlobalSearchScreen
import app.ui.binding.ManagementFragmentBinding
import org.koin.android.ext.android.inject

/**
 * Management menu screen with a search button and an optional entry for pending points review.
 */
class FragmentManagement : BaseFragment(R.layout.layout_fragment_management) {

    private lateinit var binding: ManagementFragmentBinding
    private val titleColor by lazy {
        ContextCompat.getColor(requireContext(), R.color.n900)
    }
    private var screenViewLogEnabled = true
    private val permissionsManager by inject<PermissionsManager>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The binding is kept across view recreation, so inflating and wiring the listeners happen
        // only on the first onCreateView and the same root is returned after that.
        if (!::binding.isInitialized) {
            binding = ManagementFragmentBinding.inflate(inflater, container, false)
            binding.toolbarWithTitle.toolbar.setBackgroundColor(Color.WHITE)
            binding.toolbarWithTitle.title.setTextColor(titleColor)
            // The pending points entry is shown only when report review is allowed. The check runs
            // once, when the binding is first built, so a permission change is not reflected until
            // the fragment is recreated.
            binding.pendingPointsOption.visibility = if (permissionsManager.canUseReportReview()) View.VISIBLE else View.GONE
            binding.pendingPointsOption.setOnClickListener {
                startActivity(Intent(activity, ReportReviewActivity::class.java))
            }
            binding.toolbarWithTitle.searchButton.setOnClickListener {
                startActivity(Intent(activity, GlobalSearchScreen::class.java))
            }
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Texts are set again on every resume rather than once at inflation, so they are refreshed
        // each time the screen returns to the foreground.
        binding.toolbarWithTitle.title.setTranslatedText(
            R.string.title_navigation_management,
            -1,
        )
        binding.pendingPointsOptionLabel.setTranslatedText(
            R.string.title_management_menu_pending_points,
            -1,
        )
    }

    override fun isScreenViewLogEnabled() = screenViewLogEnabled
}
