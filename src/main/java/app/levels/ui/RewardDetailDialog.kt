package app.levels.ui

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.melaleuca.android.R
import com.evrinex.core.widget.model.RewardItem
import com.evrinex.data.config.manager.ConfigurationsManager
import com.evrinex.data.translate.manager.TranslationsManager
import com.evrinex.evrinex.core.common.utils.loadThumborImage
import com.evrinex.evrinex.core.common.utils.loadResizedImageWithCallback
import app.common.state.UiState
import app.deeplink.AnimationHelper
import app.deeplink.DownloadController
import app.deeplink.DueDateTimerBinder
import app.deeplink.dpToPx
import app.deeplink.loadHtmlData
import app.deeplink.observeNonNullFragment
import app.deeplink.resolveColor
import app.deeplink.setCustomViewChromeClient
import app.deeplink.setSafeClickListener
import app.deeplink.showErrorToast
import app.extensions.setTint
import app.listeners.ImageLoadCallback
import app.permission.PermissionRequester
import app.ui.binding.RewardDetailsBinding
import app.util.HtmlUtils
import app.util.formatMonthDay
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.math.abs

class RewardDetailDialog : DialogFragment() {

    private lateinit var binding: RewardDetailsBinding

    private val rewardViewModel: RewardDetailsViewModel by viewModel()
    private val configurationsManager: ConfigurationsManager by inject()
    private val translationsManager: TranslationsManager by inject()
    private val webClient = PermissionRequester(this)
    private val rewardHelper: DueDateTimerBinder by inject()
    private val descriptionFormatter: HtmlUtils by inject()
    private val webViewHelper: DownloadController by inject()
    private val animationHelper: AnimationHelper by inject()
    private val relatedAdapter by lazy {
        LevelListAdapter()
    }

    // First: header state (0 = expanded, 1 = collapsed, 2 = fully expanded), second: 1 if the state just changed
    private var lastHeaderState: Pair<Int, Int>? = null

    private val configuration by lazy { configurationsManager.configuration }
    private val secondaryColor by lazy {
        // An unparsable configured color string makes Color.parseColor throw, and the resource
        // fallback covers only a null value.
        configuration?.config?.parameters?.colorSecondary?.value?.let(Color::parseColor)
            ?: ContextCompat.getColor(
                requireContext(),
                R.color.brand_secondary
            )
    }
    private val successColor by lazy {
        configuration?.config?.parameters?.colorSuccess?.value?.let(Color::parseColor)
            ?: ContextCompat.getColor(
                requireContext(),
                R.color.green_background
            )
    }
    private val lightSecondaryColor by lazy {
        configuration?.config?.parameters?.colorSecondaryP100.resolveColor(
            requireContext(),
            R.color.secondary100
        )
    }

    companion object RewardDetailFactory {

        /**
         * Use this factory so the dialog receives the uuid argument that loading depends on.
         */
        fun newInstance(rewardUuid: String): RewardDetailDialog {
            return RewardDetailDialog().apply {
                arguments = bundleOf(
                    "uuid_extra" to rewardUuid
                )
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Sets the window animation before the dialog is shown, so the dialog enters and exits
        // with a slide-from-bottom style.
        dialog.window?.attributes?.windowAnimations = R.style.DialogSlideBottomAnimation

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RewardDetailsBinding.inflate(inflater, container, false)

        // The observer is registered before loading starts so the first result is not missed.
        observeRewardState()

        // Loading starts only when arguments exist; newInstance always sets "uuid_extra".
        arguments?.let { rewardViewModel.loadRewardDetails(it) }
        binding.ivClose.setSafeClickListener { dismiss() }
        return binding.root
    }

    override fun onStart() {
        super.onStart()

        // Set the width and height to match_parent
        dialog?.window?.apply {
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // Replaces the default dialog background so the full-screen window is opaque white.
            setBackgroundDrawable(ColorDrawable(Color.WHITE))
        }
    }

    private fun animateViewsAlpha(fraction: Float): ViewPropertyAnimator {
        binding.ivCover.animate().setDuration(250L).apply {
            // The cover is capped at 0.8 alpha; the reward icon and close overlay go to the full
            // fraction.
            alpha(if (fraction > 0.8) 0.8F else fraction)
        }
        binding.ivReward.animate().setDuration(250L).apply {
            alpha(fraction)
        }
        // Only the overlay animator is returned; the other two animators start on their own.
        return binding.closeOverlay.animate().setDuration(250L).apply {
            alpha(fraction)
        }
    }

    private fun setDueDateVisible(visible: Boolean) {
        val visibleOrNot = if (visible) View.VISIBLE else View.GONE
        binding.dueDateContainer.visibility = visibleOrNot
        binding.ivTimer.visibility = visibleOrNot
        binding.tvDueDate.visibility = visibleOrNot
        binding.tvDaysLeft.visibility = visibleOrNot
        binding.tvDate.visibility = visibleOrNot
    }

    private fun observeRewardState() {
        observeNonNullFragment(rewardViewModel.result, this, ::handleRewardState)
    }

    private fun handleRewardState(state: UiState<RewardItem>) {
        when (state) {
            is UiState.Success -> bindReward(state.data)
            is UiState.Error -> showErrorToast(this, state.message)
            else -> Unit
        }
    }

    private fun bindReward(item: RewardItem) {
        item.icon.loadThumborImage(
            binding.ivReward,
            binding.ivReward.layoutParams.width,
            binding.ivReward.layoutParams.height
        )
        // The cover is requested 400 dp larger than the icon in each dimension, and its animation
        // starts only after the image loads.
        loadResizedImageWithCallback(
            item.icon, binding.ivCover,
            binding.ivReward.layoutParams.width + 400.dpToPx(),
            binding.ivReward.layoutParams.height + 400.dpToPx(),
            object : ImageLoadCallback {
                override fun onSuccess() {
                    animationHelper.animateCover(binding.ivCover, 25F, 80F, 80F)
                }
            }
        )
        binding.titleText.text = item.title
        binding.titleTopText.text = item.title

        bindRelatedLevels(item)
        bindProgress(item)
        bindDescription(item)
        bindDueDate(item)
        bindProgressDetails(item)


        // A new listener is added on each successful result, so repeated Success states leave
        // several listeners running updateHeaderState for the same offset.
        binding.appBarLayout.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            // Calculate the percentage of collapsing
            val offset = abs(verticalOffset).toFloat() / appBarLayout.totalScrollRange.toFloat()
            updateHeaderState(offset)
        }
    }

    /**
     * Buckets the collapse fraction: exactly 0 gives 2, below 0.8 gives 0, 0.8 and above gives 1.
     * The second element carries over the previous flag so it does not by itself make current
     * differ from lastHeaderState.
     */
    private fun updateHeaderState(offset: Float): Pair<Int, Int> {
        val current = when {
            offset == 0F -> Pair(2, lastHeaderState?.second ?: 0)
            offset < 0.8F -> Pair(0, lastHeaderState?.second ?: 0)
            else -> Pair(1, lastHeaderState?.second ?: 0)
        }
        // On the first call lastHeaderState is null, so no animation runs and only the state is
        // recorded with flag 0. After that, header views animate only when the computed pair
        // differs from the stored one.
        lastHeaderState?.takeIf { it != current }?.let {
            // State 2 (offset exactly 0) has no branch, so reaching it changes no views; only the
            // stored state moves to 2.
            when (current.first) {
                0 -> {
                    // Show big header
                    animateViewsAlpha(1F)
                    binding.titleTopText.visibility = View.INVISIBLE
                }

                1 -> {
                    // Show small header
                    animateViewsAlpha(0F)
                    binding.titleTopText.visibility = View.VISIBLE
                    binding.titleTopText.alpha = 0F
                    binding.titleTopText.animate().setDuration(500L).apply {
                        alpha(1F)
                    }
                }
            }
            // Storing flag 1 after a change means the next call with the same bucket builds a pair
            // with second 1, which matches and takes the no-change path, resetting the flag to 0.
            lastHeaderState = Pair(current.first, 1)
        } ?: let {
            lastHeaderState = Pair(current.first, 0)
        }
        return current
    }

    private fun bindRelatedLevels(item: RewardItem) {
        binding.tvRelated.visibility = if (item.levels.isNotEmpty()) View.VISIBLE else View.GONE
        binding.tvRelated.setTranslatedText(R.string.label_related_to)
        relatedAdapter.setOnItemClickListener {}
        binding.rewardsList.adapter = relatedAdapter
        relatedAdapter.submitList(item.levels.map { it.toLevelItem() })
    }

    private fun bindProgress(item: RewardItem) {
        binding.lpiProgress.setIndicatorColor(secondaryColor)
        binding.lpiProgress.setTrackColor(lightSecondaryColor)

        when {
            item.progress == null -> {
                binding.lpiProgress.progress = 0
                binding.tvProgress.visibility = View.GONE
                binding.lpiProgress.visibility = View.GONE
            }

            // Values outside 0..100 match no branch, so the bar keeps its previous progress and
            // visibility.
            item.progress in 0..100 -> {
                val progressValue = item.progress
                val progressText = "$progressValue%"

                // Non-null here because the null case is handled by the branch above.
                binding.lpiProgress.progress = progressValue!!
                binding.lpiProgress.visibility = View.VISIBLE
                binding.tvProgress.visibility = View.VISIBLE
                binding.tvProgress.text = progressText
            }
        }

        // A received reward hides the progress views whatever the progress value was, and shows
        // the tinted complete icon instead.
        if (item.received) {
            binding.lpiProgress.visibility = View.GONE
            binding.tvProgress.visibility = View.GONE
            binding.ivComplete.setTint(successColor)
            binding.ivComplete.visibility = View.VISIBLE
        }
    }

    private fun bindDescription(item: RewardItem) = binding.descriptionWebView.also { holder ->
        webViewHelper.attach(holder, webClient, childFragmentManager)
        holder.setCustomViewChromeClient(requireActivity().findViewById(R.id.web_view_full_screen))
        item.description?.let {
            val formatted = descriptionFormatter.prepareHtmlPublic(it)
            // Wraps fragments that have no body tag so the replace below always finds one to add
            // zero margin and padding to. This only matches a bare "<body>" tag; a body tag with
            // attributes is not wrapped or styled.
            val wrapped = if (!formatted.contains("<body>")) "<body>$formatted</body>" else formatted
            holder.loadHtmlData(
                wrapped.replace("<body>", "<body style='margin:0;padding:0;'>")
            )
        }
    }

    private fun bindDueDate(item: RewardItem) {
        // The due date is hidden for received rewards even when a date is set.
        val isVisible = item.dueDate != null && !item.received
        setDueDateVisible(isVisible)
        if (isVisible) {
            binding.tvDueDate.setTranslatedText(R.string.label_due_date_absolute)
            binding.tvDueDate.setTextColor(rewardHelper.neutralTextColor)
            binding.tvDate.text = item.dueDate?.formatMonthDay(translationsManager.getParsedLocale())
            item.dueDate?.let {
                // Exactly one callback is expected per dispatch; onExpired hides the whole
                // due-date block again after it was just shown.
                rewardHelper.dispatchTimeLeft(it,
                    onDaysLeft = { days, color ->
                        rewardHelper.showDaysLeft(
                            binding.dueDateContainer,
                            binding.tvDaysLeft,
                            binding.ivTimer,
                            days,
                            color
                        )
                    },
                    onMinutesLeft = { min, color ->
                        rewardHelper.showMinutesLeft(
                            binding.dueDateContainer,
                            binding.tvDaysLeft,
                            binding.ivTimer,
                            min, color
                        )
                    },
                    onHoursLeft = { hours, color ->
                        rewardHelper.showHoursLeft(
                            binding.dueDateContainer,
                            binding.tvDaysLeft,
                            binding.ivTimer,
                            hours, color
                        )
                    },
                    onExpired = {
                        setDueDateVisible(false)
                    })
            }
        }
    }

    private fun bindProgressDetails(item: RewardItem): Unit? =
        item.progressDetails?.let { binding.conditionsView.bind(it) }
}
