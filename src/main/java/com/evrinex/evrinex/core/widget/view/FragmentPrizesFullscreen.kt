/*
 * Shows one reward level's prizes as a horizontally snapping, one-at-a-time list with previous and
 * next buttons, plus a toolbar titled with the level description and the level comment underneath.
 * The level and an optional preselected prize come from the fragment arguments. Only prizes that
 * have an image URL are listed. The view tree is built once per fragment instance: toolbar first,
 * then the comment, then the pager. After that, scroll events keep the arrow buttons in step with
 * the list position.
 */
package com.evrinex.evrinex.core.widget.view

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.PrizeAdapter
import app.base.BaseFragment
import app.base.ToolbarHelper
import app.ui.binding.PrizeListBinding
import app.ui.binding.PrizesFullscreenBinding
import com.google.android.material.button.MaterialButton
import com.melaleuca.android.R
import com.evrinex.core.level.RewardsDataLevel
import com.evrinex.core.widget.model.Prize
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView
import com.evrinex.evrinex.core.search.ui.GlobalSearchScreen

class FragmentPrizesFullscreen: BaseFragment(R.layout.layout_fragment_prizes_fullscreen) {

    companion object {
        private const val KEY_LEVEL_EXTRA = "level_extra"
        private const val KEY_SELECTED_PRIZE_EXTRA = "selected_prize_extra"
    }

    private lateinit var binding: PrizesFullscreenBinding

    /**
     * Uses the typed getParcelable on API 33 and above, and the deprecated untyped getter with a
     * safe cast below that. It yields null when there are no arguments or the value is not a
     * RewardsDataLevel.
     */
    private val level: RewardsDataLevel? by lazy {
        arguments?.let {
            return@lazy if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(KEY_LEVEL_EXTRA, RewardsDataLevel::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>(KEY_LEVEL_EXTRA) as? RewardsDataLevel
            }
        }
    }

    private val prizes: List<Prize> by lazy {
        // Prizes with a null or blank image URL are dropped, so list indices refer to this
        // filtered list and not to level.prizes. A missing level gives an empty list.
        level?.prizes?.filterNot { it.prizeImageUrl.isNullOrBlank() } ?: emptyList()
    }

    private val selectedPrize: Prize? by lazy {
        arguments?.let {
            return@lazy if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(KEY_SELECTED_PRIZE_EXTRA, Prize::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>(KEY_SELECTED_PRIZE_EXTRA) as? Prize
            }
        }
    }

    /**
     * Computed on every read from the first visible item, so the arrow clicks move relative to
     * where the list currently sits. It needs binding to be inflated, and it throws if the layout
     * manager is not a LinearLayoutManager.
     */
    private val currentPosition: Int
        get() {
            val layoutManager = binding.prizeSlider.prizeList.layoutManager as LinearLayoutManager
            return layoutManager.findFirstVisibleItemPosition()
        }

    private val viewModel: PrizeAdapter by lazy {
        PrizeAdapter()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is kept across view re-creation, for example when returning from the back
        // stack. The same root is then returned and setup is not repeated, which avoids adding a
        // second scroll listener and snap helper.
        if (!::binding.isInitialized) {
            binding = PrizesFullscreenBinding.inflate(inflater, container, false)
            setupToolbar()

            binding.levelCommentText.apply {
                // The let is called without a safe call, so it also runs when the level or its
                // comment is null. That null clears the text and hides the view.
                level?.levelComment.let { levelComment ->
                    text = levelComment
                    visibility = if (!levelComment.isNullOrBlank()) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }
            }

            setupPrizePager()
        }
        return binding.root
    }

    private fun setupToolbar() {
        val toolbar =
            binding.appBarLayout.findViewById<Toolbar>(R.id.toolbar)

        val navigationTitle =
            binding.appBarLayout.findViewById<TranslatableCompatTextView>(R.id.navigation_title)

        val searchIcon =
            binding.appBarLayout.findViewById<ImageView>(R.id.search_icon)

        (requireActivity() as? AppCompatActivity)?.let {
            ToolbarHelper.setupToolbar(toolbar, it)
        }

        navigationTitle.apply {
            setTextColor(androidx.core.content.ContextCompat.getColor(requireContext(), R.color.primary_text_color))
            text = level?.levelDescription
        }

        // The search screen is only launched while the fragment is visible.
        searchIcon.setOnClickListener {
            if (this@FragmentPrizesFullscreen.isVisible) {
                startActivity(Intent(activity, GlobalSearchScreen::class.java))
            }
        }
    }

    private fun setupPrizePager(): MaterialButton {
        binding.prizeSlider.apply {
            prizeList.apply {
                visibility = View.VISIBLE
                adapter = viewModel
            }

            viewModel.submitList(prizes)

            prizeList.addOnScrollListener(ScrollListener(binding.prizeSlider))
            androidx.recyclerview.widget.PagerSnapHelper().attachToRecyclerView(prizeList)

            // Starts on the preselected prize's index in the filtered list, or 0 if none was
            // passed. For example, index 2 of 5 prizes shows both arrows, while index 0 hides the
            // previous arrow.
            val position = selectedPrize?.let {
                prizes.indexOf(it)
            } ?: 0
            prizeList.scrollToPosition(position)

            previousButton.apply {
                // These visibilities only cover the initial state; ScrollListener recalculates
                // them once scrolling settles.
                visibility = if (position == 0) View.GONE else View.VISIBLE
                setOnClickListener {
                    // The bounds checks stop the arrows from scrolling before the first prize or
                    // past the last one.
                    if (currentPosition - 1 < 0) return@setOnClickListener
                    prizeList.smoothScrollToPosition(currentPosition - 1)
                }
            }

            nextButton.apply {
                visibility = if (position == prizes.lastIndex) View.GONE else View.VISIBLE
                setOnClickListener {
                    if (currentPosition + 1 > prizes.lastIndex) return@setOnClickListener
                    prizeList.smoothScrollToPosition(currentPosition + 1)
                }
            }

            return nextButton
        }
    }

    private class ScrollListener(
        private val binding: PrizeListBinding
    ) : RecyclerView.OnScrollListener() {

        /**
         * The visibilities are updated only when the list comes to rest, so they are not
         * recalculated on every frame mid-scroll. Each arrow is shown only while the list can
         * still scroll in its direction: -1 is toward the start and 1 is toward the end.
         */
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                binding.previousButton.visibility = if (binding.prizeList.canScrollHorizontally(-1)) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                binding.nextButton.visibility = if (binding.prizeList.canScrollHorizontally(1)) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        }
    }

}
