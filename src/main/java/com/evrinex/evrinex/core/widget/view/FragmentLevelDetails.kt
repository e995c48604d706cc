package com.evrinex.evrinex.core.widget.view

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import adapter.RewardsAdapter
import app.base.BaseFragment
import app.base.setupToolbar
import app.ui.binding.FragmentLevelDetailsBinding
import app.extensions.setTint
import app.deeplink.DownloadController
import app.deeplink.DueDateTimerBinder
import app.deeplink.loadHtmlData
import app.deeplink.observeNonNullFragment
import app.deeplink.resolveColor
import app.deeplink.setCustomViewChromeClient
import app.levels.ui.RewardDetailDialog
import app.common.state.UiState
import app.util.HtmlUtils
import app.util.formatMonthDay
import app.viewmodel.LevelsViewModel
import com.melaleuca.android.R
import com.evrinex.core.newlevel.model.LevelItem
import com.evrinex.core.newlevel.model.LevelState
import com.evrinex.core.profile.model.Profile
import com.evrinex.core.widget.model.RewardItem
import com.evrinex.data.profile.CurrentProfileManager
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView
import com.evrinex.evrinex.core.common.utils.loadThumborImage
import com.google.android.material.progressindicator.CircularProgressIndicator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class FragmentLevelDetails : BaseFragment(R.layout.fragment_level_details) {
    private lateinit var binding: FragmentLevelDetailsBinding

    private val levelsViewModel: LevelsViewModel by viewModel()
    private val profileManager: CurrentProfileManager by inject()
    private val dueDateTimerBinder: DueDateTimerBinder by inject()
    private val htmlUtils: HtmlUtils by inject()
    private val downloadController: DownloadController by inject()
    private val relatedAdapter by lazy { RewardsAdapter() }
    private val widgetId: Long? by lazy {
        arguments?.getLong("widget_id_extra")
    }
    private val level: LevelItem? by lazy {
        arguments?.let { args ->
            if (Build.VERSION.SDK_INT >= 33) {
                args.getParcelable("level_extra", LevelItem::class.java)
            } else {
                args.getParcelable<Parcelable>("level_extra") as? LevelItem
            }
        }
    }
    private val profile: Profile? by lazy {
        arguments?.let { args ->
            if (Build.VERSION.SDK_INT >= 33) {
                args.getParcelable("profile_extra", Profile::class.java)
            } else {
                args.getParcelable<Parcelable>("profile_extra") as? Profile
            }
        }
    }
    private val configuration by lazy { configurationsManager.getConfiguration() }
    private val secondaryColor by lazy {
        resolveColor(configuration?.config?.parameters?.colorSecondary, requireContext(), R.color.brand_secondary)
    }
    private val secondaryP100Color by lazy {
        resolveColor(configuration?.config?.parameters?.colorSecondaryP100, requireContext(), R.color.secondary100)
    }
    private val successColor by lazy {
        resolveColor(configuration?.config?.parameters?.colorSuccess, requireContext(), R.color.green_background)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is kept across view recreation, so inflating, binding the level and
        // requesting details happen only once per fragment instance; the observer below is
        // registered on every call.
        if (!::binding.isInitialized) {
            binding = FragmentLevelDetailsBinding.inflate(inflater, container, false)
            setupHeader()
            level?.let { levelData ->
                binding.levelTitleText.text = levelData.title
                loadThumborImage(
                    levelData.icon,
                    binding.ivLevel,
                    binding.ivLevel.layoutParams.width,
                    binding.ivLevel.layoutParams.height,
                )
                showProgress(
                    binding.cpiLevel,
                    binding.tvProgress,
                    binding.ivComplete,
                    levelData
                )
                bindDescription(levelData)
                bindDueDate(levelData)
                setupRewardsList()
            }
            // Ids may be null when arguments are missing; the request is still sent with them.
            levelsViewModel.loadLevelDetails(
                widgetId,
                level?.id,
                profile?.id,
            )
        }
        observeNonNullFragment(levelsViewModel.levelDetails, this) { result ->
            when (result) {
                is UiState.Success -> {
                    bindProgress(result.data)
                    bindRewards(result.data.rewards)
                }

                is UiState.Error -> showToast(result.message)
                else -> Unit
            }
        }
        return binding.root
    }

    private fun setupHeader(): TranslatableCompatTextView {
        if (requireActivity() is AppCompatActivity) {
            (requireActivity() as? AppCompatActivity)?.let { activity ->
                setupToolbar(
                    binding.toolbar,
                    activity,
                    false,
                    Color.BLACK,
                    Color.WHITE
                )
            }
        }
        binding.titleText.text = level?.title
        return binding.subtitleText.apply {
            // The subtitle shows another member's name only when a profile with a non-blank name
            // was passed in and it is not the signed-in user.
            val shouldShow = !profile?.fullName.isNullOrBlank() && profile?.id != profileManager.getCurrentUser()?.id
            visibility = if (shouldShow) View.VISIBLE else View.GONE
            text = profile?.fullName
        }
    }

    private fun bindDescription(item: LevelItem): WebView =
        binding.descriptionWebView.apply {
            val description = item.description
            binding.flDescription.visibility = if (description.isNullOrBlank()) View.GONE else View.VISIBLE
            // The download controller and chrome client are attached even when the description is
            // blank and the container is hidden.
            downloadController.attach(this, permissionRequester, childFragmentManager)
            setCustomViewChromeClient(this, requireActivity().findViewById<FrameLayout>(R.id.web_view_full_screen))
            description?.let { value ->
                var data = htmlUtils.prepareHtml(value)
                // Only an exact "<body>" tag counts; content without one is wrapped so the
                // margin-reset style below always has a tag to attach to.
                if (!data.contains("<body>"))
                    data = "<body>$data</body>"
                // Every "<body>" occurrence gets the zero margin and padding style, so the
                // description sits flush with its container.
                loadHtmlData(this, data.replace(Regex("<body>"), "<body style='margin:0;padding:0;'>"))
            }
        }

    private fun bindDueDate(item: LevelItem) {
        // Hidden when there is no due date or the current level is already fully completed
        val shouldShow = item.dueDate != null && (item.progress != 100 || item.state != LevelState.CURRENT)
        setDueDateVisible(shouldShow)
        if (shouldShow) {
            // The absolute label and neutral color are set first; the timer callbacks below may
            // then replace the days-left view with days, hours or minutes.
            binding.tvDueDate.setTranslatedText(R.string.label_due_date_absolute, -1)
            binding.tvDueDate.setTextColor(dueDateTimerBinder.neutralTextColor)
            binding.tvDate.text = item.dueDate.formatMonthDay(translationsManager.getParsedLocale())
            item.dueDate?.let { dueDate ->
                dueDateTimerBinder.dispatchTimeLeft(dueDate,
                    { low, high ->
                        dueDateTimerBinder.showDaysLeft(
                            binding.dueDateContainer,
                            binding.tvDaysLeft,
                            binding.ivTimer,
                            low,
                            high
                        )
                    },
                    { time, value ->
                        dueDateTimerBinder.showHoursLeft(
                            binding.dueDateContainer,
                            binding.tvDaysLeft,
                            binding.ivTimer,
                            time,
                            value
                        )
                    },
                    { time, value ->
                        dueDateTimerBinder.showMinutesLeft(
                            binding.dueDateContainer,
                            binding.tvDaysLeft,
                            binding.ivTimer,
                            time,
                            value
                        )
                    },
                    {
                        // This last callback hides the whole due-date block, for example once no
                        // time is left.
                        setDueDateVisible(false)
                    }
                )
            }
        }
    }

    private fun showProgress(
        levelProgressIndicator: CircularProgressIndicator,
        progressText: TranslatableCompatTextView,
        completeIcon: ImageView,
        levelItem: LevelItem
    ) {
        // Prefix for NEXT levels, e.g. "<next text>: 40%".
        val theNextText = translationsManager.getTranslationValueByKey(R.string.widget_level_new_the_next)
        levelProgressIndicator.setIndicatorColor(secondaryColor)
        levelProgressIndicator.setTrackColor(secondaryP100Color)
        // Base colors are set for all states; ACHIEVED and CURRENT then override the indicator
        // with the success color and show a full ring.
        when (levelItem.state) {
            LevelState.ACHIEVED -> {
                levelProgressIndicator.setIndicatorColor(successColor)
                levelProgressIndicator.setProgress(100)
                // ACHIEVED shows only the check icon, while CURRENT also keeps a "current" label.
                progressText.visibility = View.GONE
                completeIcon.setTint(successColor)
                completeIcon.visibility = View.VISIBLE
            }

            LevelState.CURRENT -> {
                levelProgressIndicator.setIndicatorColor(successColor)
                levelProgressIndicator.setProgress(100)
                progressText.setTranslatedText(R.string.label_current, -1)
                progressText.setTextColor(successColor)
                completeIcon.setTint(successColor)
                completeIcon.visibility = View.VISIBLE
            }

            LevelState.NEXT, LevelState.UPCOMING -> {
                val isNext = levelItem.state == LevelState.NEXT
                // Progress outside 0 to 100, or null, is shown as 0%; e.g. 140 gives an empty ring
                // and "0%", while 40 gives "40%".
                when (levelItem.progress?.takeIf { (0..100).contains(it) }) {
                    null -> {
                        levelProgressIndicator.progress = 0
                        progressText.visibility = View.VISIBLE
                        progressText.text = if (isNext) "$theNextText: 0%" else "0%"
                        progressText.setTextColor(secondaryColor)
                    }

                    else -> levelItem.progress?.let { value ->
                        val progress = "$value%"
                        levelProgressIndicator.progress = value
                        progressText.visibility = View.VISIBLE
                        progressText.text = if (isNext) "$theNextText: $progress" else progress
                        progressText.setTextColor(secondaryColor)
                    }
                }
            }
            else -> Unit
        }
    }

    private fun setDueDateVisible(visible: Boolean) {
        val visibility = if (visible) View.VISIBLE else View.GONE
        binding.dueDateContainer.visibility = visibility
        binding.ivTimer.visibility = visibility
        binding.tvDueDate.visibility = visibility
        binding.tvDaysLeft.visibility = visibility
        binding.tvDate.visibility = visibility
    }

    private fun bindRewards(rewards: List<RewardItem>) {
        // The section header and list hide together for an empty list; the adapter still receives
        // the empty list so stale items are cleared.
        val visibility = if (rewards.isNotEmpty()) View.VISIBLE else View.GONE
        binding.tvRewards.visibility = visibility
        binding.rvRewards.visibility = visibility
        binding.tvRewards.setTranslatedText(R.string.label_related_rewards, -1)
        relatedAdapter.submitItems(rewards)
    }

    private fun bindProgress(item: LevelItem) {
        // Conditions are only updated when details are present; a null leaves the previous
        // conditions in place.
        item.progressDetails?.let { binding.conditionsView.setConditions(it) }
    }

    private fun setupRewardsList() {
        binding.rvRewards.adapter = relatedAdapter
        relatedAdapter.setOnItemClick { item ->
            RewardDetailDialog.newInstance(item.uuid)
                .show(childFragmentManager, RewardDetailDialog::class.java.simpleName)
        }
    }
}
