/*
 * Shows one user task and lets the user act on it. onCreate inflates the layout, wires the views
 * and observers, then asks UserTaskViewModel to load the task from the launching intent's extras.
 * Each Success or Error task state goes through bindUserTask into the cover, description,
 * complete-button, due-date and status binders, while Loading swaps the content for a shimmer; a
 * null task shows the unavailable layout instead. The description WebView offers a context menu to
 * save a pressed image, and a DownloadManager completion receiver reports finished downloads back
 * to the view model. Going back returns the last successfully loaded task as the activity result.
 */
package com.evrinex.evrinex.core.task.view.ui.details

import app.common.state.UiState
import android.app.Activity
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.ContextMenu
import android.view.ContextMenu.ContextMenuInfo
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.webkit.WebView.HitTestResult
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.base.HomeActivity
import app.base.ToolbarHelper
import com.melaleuca.android.R
import com.evrinex.core.task.model.FailReason
import com.evrinex.core.task.model.Status
import com.evrinex.core.task.model.UserTask
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView
import com.evrinex.evrinex.core.common.utils.loadThumborImage
import com.evrinex.evrinex.core.home.view.HomeScreen
import app.deeplink.DownloadController
import app.deeplink.loadHtmlData
import app.deeplink.observeNonNull
import app.deeplink.setCustomViewChromeClient
import app.deeplink.setShimmerActive
import app.deeplink.setSafeClickListener
import app.deeplink.setSaturation
import app.deeplink.srcAtopColorFilter
import org.jsoup.Jsoup
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import suggested.SuggestedTasksBottomSheet
import app.task.adapter.TagsAdapter
import timing.TimeLeftCalculator
import app.util.HtmlUtils
import app.util.formatRelative
import app.util.parseIsoToEpochSeconds
import app.ui.binding.TaskDetailBinding
import app.ui.binding.UserTaskDetailsBinding
import app.tasks.UserTaskViewModel
import java.util.Locale

/**
 * binding must be assigned in onCreate before any setup method, observer or status binder runs,
 * because all of them read it.
 */
class UserTaskDetailsActivity: HomeActivity() {

    /**
     * Koin resolves these lazily on first access, so the first use, not construction, creates each
     * dependency.
     */
    private val htmlFormatter: HtmlUtils by inject()
    private val downloadController: DownloadController by inject()
    private val timeLeftCalculator: TimeLeftCalculator by inject()

    /**
     * Koin's viewModel delegate scopes the view model to this activity, so its LiveData state
     * outlives a configuration change and is delivered again to the new observers.
     */
    private val userTaskViewModel: UserTaskViewModel by viewModel()

    /**
     * One adapter instance is attached to tagsList in setupViews and fed by handleTagsState on
     * every tags emission.
     */
    private val tagsAdapter: TagsAdapter by lazy { TagsAdapter() }

    private lateinit var binding: UserTaskDetailsBinding

    /**
     * Computed once on first use by the relative-time formatting, so a locale change in
     * translationsManager after that is not picked up by this screen.
     */
    private val taskLocale: Locale by lazy { createLocale() }

    /**
     * Set only by setToolbarSubtitle after it writes a subtitle; while true, clearToolbarSubtitle
     * leaves that subtitle in place.
     */
    private var titleSet = false
    /**
     * Colors and icons below are resolved on first use and then reused, so a later change of the
     * session's primary or completed color does not re-tint them for this activity.
     */
    private val neutralColor: Int by lazy { getNeutralColorValue() }
    private val kpiColor: Int by lazy { getKpiColorValue() }
    private val darkColor: Int by lazy { getDarkColorValue() }
    private val availableIcon: Drawable? by lazy { createAvailableIcon() }
    private val inProgressIcon: Drawable? by lazy { createInProgressIcon() }
    private val completedIcon: Drawable? by lazy { createCompletedIcon() }
    private val failedIcon: Drawable? by lazy { createFailedIcon() }

    /**
     * Registered with this activity as lifecycle owner, so the callback is active only while the
     * activity is at least started and is removed when it is destroyed.
     */
    init {
        onBackPressedDispatcher.addCallback(this) { handleBackPressed(this) }
    }

    /**
     * Ignores the passed callback and always finishes; a result is set only when a task is loaded,
     * otherwise the activity keeps whatever result it had, RESULT_CANCELED by default.
     */
    private fun handleBackPressed(callback: OnBackPressedCallback) {
        // Only a Success state carries a usable task; Loading, Error or a state not yet emitted
        // all give null here.
        val task = (userTaskViewModel.getTaskState().value as? UiState.Success<*>)?.data as UserTask?
        if (task != null) {
            val resultIntent = Intent().apply {
                putExtra("user_task_extra", task)
            }
            setResult(Activity.RESULT_OK, resultIntent)
            // Later reads of intent, such as intent?.extras, now see null.
            intent = null
        }

        finish()
    }

    /**
     * The returned all-tasks label is not used by setupViews; the label is made visible and sends
     * the user home on click.
     */
    private fun setupToolbar(): TranslatableCompatTextView {
        val toolbarBinding = binding.userTaskDetailsAvailable.toolbar

        ToolbarHelper.setupToolbar(
            toolbarBinding.toolbar,
            this,
            false,
            -1,
            0
        )

        toolbarBinding.navigationTitle.apply {
            setTextColor(Color.WHITE)
            setTranslatedText(R.string.title_navigation_tasks, -1)
        }

        toolbarBinding.searchIcon.visibility = View.GONE

        return toolbarBinding.allTasksLabel
            .apply {
                visibility = View.VISIBLE
                setTranslatedText(R.string.label_all_tasks, -1)
                setSafeClickListener {
                    navigateToHome()
                }
            }
    }

    /**
     * Hides both the details content and the bottom bar and shows the no-access layout;
     * bindUserTask calls it only with a null task.
     */
    private fun showUnavailableState(task: UserTask?) {
        val unavailableBinding = binding.userTaskDetailsUnavailable

        binding.userTaskDetailsAvailable.root.isVisible = false
        binding.bottomBar.root.isVisible = false
        unavailableBinding.root.isVisible = true
        unavailableBinding.tvUnavailableMsg.setTranslatedText(R.string.label_task_no_access, -1)
        // The first also loads a non-blank cover, the second always sets saturation to 0, so the
        // cover area is greyscale whether or not an image was loaded.
        unavailableBinding.ivCover
            .also { imageView ->
                task?.coverUrl
                    ?.takeIf { it.isNotBlank() }
                    ?.let { coverUrl ->
                        loadThumborImage(
                            coverUrl,
                            imageView,
                            imageView.width,
                            imageView.height
                        )
                    }
            }
            .also { imageView ->
                imageView.setSaturation(0.0f)
            }

        unavailableBinding.btnBackToHome.apply {
            strokeColor = ColorStateList.valueOf(sessionStore.getPrimaryColor())
            setTextColor(sessionStore.getPrimaryColor())
            setTranslatedText(R.string.label_back_to_tasks, -1)
            setSafeClickListener {
                navigateToHome()
            }
        }

        // Routing through the dispatcher runs handleBackPressed, so this button behaves exactly
        // like the system back.
        unavailableBinding.btnBack.setSafeClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * The download controller and the full-screen chrome client both act on the description
     * WebView; registering it for a context menu makes a long press reach onCreateContextMenu.
     */
    private fun setupWebView() {
        val webView = getScrollableContent().descriptionWebView

        downloadController.attach(webView, screenViewHelper, supportFragmentManager)

        webView.setCustomViewChromeClient(binding.webViewFullScreen)

        registerForContextMenu(webView)
    }

    /**
     * The save item is added only when the pressed point is an image or an image inside a link;
     * any other long press yields no item.
     */
    private fun onWebViewContextMenu(menu: ContextMenu) {
        val webView = getScrollableContent().descriptionWebView
        val result = webView.hitTestResult
        if (result.type == HitTestResult.IMAGE_TYPE || result.type == HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            // Show a custom context menu item to save the image.
            menu.add(
                Menu.NONE,
                1,
                Menu.NONE,
                translationsManager.getTranslationValueByKey(
                    R.string.label_save
                )
            )
                .setOnMenuItemClickListener {
                    // Returning false leaves the selection unconsumed, so the activity's normal
                    // context-item handling still runs after the download starts.
                    onSaveImageMenuItemClick(webView,it)
                }
        }
    }

    /**
     * The hit test is read again at click time; a null extra starts no download, and a started
     * download finishes through downloadReceiver.
     */
    private fun onSaveImageMenuItemClick(webView: WebView, item: MenuItem): Boolean {
        val result = webView.hitTestResult
        val imageUrl = result.extra
        // Download the image under the pressed point.
        imageUrl?.let {
            userTaskViewModel.downloadFile(it)
        }
        return false
    }

    /**
     * Every stream is tied to this activity's lifecycle, so updates stop when it is destroyed and
     * the latest value is redelivered on recreation.
     */
    private fun observeViewModel() {
        userTaskViewModel.getTaskState().observeNonNull(this, ::handleUserTaskState)
        userTaskViewModel.tasks.observeNonNull(this, ::handleTagsState)
        // The more-tasks button appears only after a non-empty suggestion list arrives; an empty
        // list hides it again.
        userTaskViewModel.suggestedTasks.observeNonNull(this) {
            binding.bottomBar.checkOutMoreTasksButton.isVisible = it.isNotEmpty()
        }
        // message carries string resource ids shown as toasts, and loading drives the saving
        // overlay, which is separate from the task-loading shimmer.
        userTaskViewModel.message.observeNonNull(this, ::showToast)
        userTaskViewModel.loading.observeNonNull(this, ::updateSavingState)
    }

    /**
     * Must run after setContentView in onCreate, because every step reads views from binding.
     */
    private fun setupViews() {
        setupToolbar()
        setupWebView()
        setupCheckOutButton()

        getScrollableContent().tagsList.adapter = tagsAdapter
    }

    private fun setupCheckOutButton() {
        binding.bottomBar.checkOutMoreTasksButton.apply {
            strokeColor = ColorStateList.valueOf(sessionStore.getPrimaryColor())
            setTextColor(sessionStore.getPrimaryColor())
            setTranslatedText(R.string.msg_check_out_more_tasks, -1)
            setSafeClickListener {
                showSuggestedTasks()
            }
        }
    }

    /**
     * RESULT_CANCELED tells the caller no task is returned; REORDER_TO_FRONT brings an existing
     * HomeScreen forward instead of stacking another, and finishAffinity closes this activity and
     * those beneath it with the same affinity.
     */
    private fun navigateToHome() {
        setResult(Activity.RESULT_CANCELED)
        val intent = Intent(this@UserTaskDetailsActivity, HomeScreen::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        }
        startActivity(intent)
        finishAffinity()
    }

    /**
     * The list is read when the button is clicked, so the sheet gets the latest suggestions, the
     * same list that made the button visible.
     */
    private fun showSuggestedTasks() {
        SuggestedTasksBottomSheet().also { fragment ->
            fragment.arguments = bundleOf(
                "suggested_list" to userTaskViewModel.suggestedTasks.value
            )
        }.show(supportFragmentManager, "suggested_task_bottom_sheet")
    }

    private fun createLocale(): Locale {
        return translationsManager.getParsedLocale()
    }

    private fun getScrollableContent(): TaskDetailBinding {
        return binding.userTaskDetailsAvailable.scrollableContent
    }

    /**
     * The description shows only when the task is not available and has non-blank HTML; the
     * prepared HTML is reparsed by Jsoup, whose parse wraps a fragment such as "<p>Hi" in html,
     * head and body before it is loaded.
     */
    private fun bindDescription(task: UserTask) {
        val scrollableContent = getScrollableContent()
        val isDescriptionVisible = !task.isAvailable && task.descriptionHtml.isNotBlank()

        scrollableContent.descriptionWebView.isVisible = isDescriptionVisible

        if (isDescriptionVisible) {
            val formattedHtml = htmlFormatter.prepareHtmlPublic(task.descriptionHtml)
            val doc = Jsoup.parse(formattedHtml)

            scrollableContent.descriptionWebView.loadHtmlData(
                doc.html(),
                "text/html; charset=utf-8",
                "UTF-8"
            )
        }
    }

    /**
     * Visibility follows task.completable; the label comes from the "complete" action title when
     * one exists, otherwise the button keeps its previous text, and each rebind replaces the click
     * listener with one that completes this task.
     */
    private fun bindCompleteButton(task: UserTask) {
        binding.btnTaskFlow.apply {
            isVisible = task.completable
            setBackgroundColor(sessionStore.getPrimaryColor())
            task.task?.actionTitles?.firstOrNull { it.key == "complete" }?.let { text = it.value }

            setSafeClickListener {
                userTaskViewModel.completeTask(task)
            }
        }
    }

    /**
     * Gradient and image are shown together only for a non-blank URL; the requested width is twice
     * the view height, so a 300 px tall view asks for a 600 by 300 image.
     */
    private fun bindCover(coverUrl: String?) {
        val availableBinding = binding.userTaskDetailsAvailable
        val hasCover = coverUrl.isNullOrBlank().not()

        availableBinding.gradientLayout.isVisible = hasCover
        availableBinding.coverImage.isVisible = hasCover

        coverUrl?.takeIf { it.isNotBlank() }?.let { coverUrl ->
            availableBinding.coverImage.apply {
                loadThumborImage(
                    coverUrl,
                    this,
                    height * 2,
                    height
                )
            }
        }
    }

    /**
     * The time row is hidden when no due date is available; otherwise the calculator reports
     * through one of two callbacks, a day count or a preformatted time text, each with the color
     * to use.
     */
    private fun bindDueDate(task: UserTask) {
        val scrollableContent = getScrollableContent()

        scrollableContent.timeContainer.isVisible = task.dueDateAvailable

        if (task.dueDateAvailable) {
            timeLeftCalculator.computeTimeLeft(
                task.dueDate,
                { days, color ->
                    updateDaysLeft(scrollableContent, days, color)
                },
                { formattedLeft, color ->
                    updateTimeLeft(scrollableContent, formattedLeft, color)
                }
            )
        }
    }

    /**
     * Icon and text share the given color, and days is passed as the count argument of the
     * days-left label.
     */
    private fun updateDaysLeft(
        binding: TaskDetailBinding,
        days: Int,
        @ColorInt color: Int
    ) {
        val dueDateDueIv = binding.timeIcon
        val dueDateTv = binding.timeLeft

        dueDateDueIv.setColorFilter(color)
        dueDateTv.setTextColor(color)
        dueDateTv.setTranslatedText(
            R.string.label_days_left_with_count,
            days
        )
    }

    /**
     * The translated label must be set before the text is rebuilt, because the last line reads it
     * back to prefix the formatted time.
     */
    private fun updateTimeLeft(
        binding: TaskDetailBinding,
        leftFormatted: String,
        @ColorInt color: Int
    ) {
        val dueDateDueIv = binding.timeIcon
        val dueDateTv = binding.timeLeft

        dueDateDueIv.setColorFilter(color)
        dueDateTv.setTextColor(color)
        dueDateTv.setTranslatedText(
            R.string.label_time_left,
            -1
        )
        // With leftFormatted "3h" and a label "left", the row reads "3h left".
        dueDateTv.text = "$leftFormatted ${dueDateTv.text}"
    }

    /**
     * A null task is the only case that switches to the unavailable layout; for a task, each text
     * row is hidden when its value is blank, and bindStatus runs last so its layout visibility
     * wins.
     */
    private fun bindUserTask(task: UserTask?) {
        val scrollableContent = getScrollableContent()

        if (task == null) {
            showUnavailableState(null)
            return
        }

        scrollableContent.taskTitle.apply {
            text = task.title
            isVisible = task.title.isNotBlank()
        }

        scrollableContent.summary.apply {
            text = task.summary
            isVisible = task.summary.isNotBlank()
        }

        scrollableContent.programTitle.apply {
            // Hidden when braraNia or its title is null or blank.
            text = task.braraNia?.title
            isVisible = task.braraNia?.title.isNullOrBlank().not()
        }

        bindCover(task.coverUrl)
        bindDescription(task)
        bindCompleteButton(task)
        bindDueDate(task)
        bindStatus(task)
    }

    /**
     * Any status other than the three listed, FAILED included, is drawn by bindFailedStatus.
     */
    private fun bindStatus(task: UserTask) {
        when (task.status) {
            Status.AVAILABLE -> bindAvailableStatus(task)
            Status.IN_PROGRESS -> bindInProgressStatus(task)
            Status.COMPLETED -> bindCompletedStatus(task)
            else -> bindFailedStatus(task)
        }
    }

    /**
     * Each status binder shows the details content and bottom bar and hides the unavailable
     * layout, undoing what showLoading or an earlier unavailable state left behind.
     */
    private fun bindAvailableStatus(task: UserTask) {
        with(binding.bottomBar) {
            binding.userTaskDetailsAvailable.root.isVisible = true
            binding.userTaskDetailsUnavailable.root.isVisible = false
            root.isVisible = true

            statusIcon.setImageDrawable(getAvailableIconDrawable())
            activeStarIcon.isVisible = false
            starIcon.isVisible = false
            scoresText.isVisible = false

            // A missing or blank title for the available key hides statusText.
            val statusTitle = task.task?.statusTitles?.find { it.key == Status.AVAILABLE.key }
            statusText.isVisible = statusTitle?.value.isNullOrBlank().not()
            statusText.setTextColor(sessionStore.getPrimaryColor())
            statusText.text = statusTitle?.value

            timeText.isVisible = false
        }
    }

    /**
     * Star and score show only for scores above 0, so a score of 0 hides both; the time text needs
     * both a status title and a non-blank relative time.
     */
    private fun bindInProgressStatus(task: UserTask) {
        with(binding.bottomBar) {
            binding.userTaskDetailsAvailable.root.isVisible = true
            binding.userTaskDetailsUnavailable.root.isVisible = false
            root.isVisible = true

            statusIcon.setImageDrawable(getInProgressIconDrawable())

            activeStarIcon.isVisible = false

            starIcon.isVisible = task.scores > 0
            starIcon.setColorFilter(getKpiColor(), PorterDuff.Mode.SRC_ATOP)

            scoresText.apply {
                text = task.scores.toString()
                isVisible = task.scores > 0
                setTextColor(getDarkColor())
            }

            val statusTitle = task.task?.statusTitles?.find { it.key == Status.IN_PROGRESS.key }
            val relativeTime = formatRelative(
                task.lastUpdatedDate.parseIsoToEpochSeconds(),
                taskLocale
            )

            statusText.isVisible = statusTitle?.value.isNullOrBlank().not()
            statusText.setTextColor(sessionStore.getPrimaryColor())
            statusText.text = statusTitle?.value

            timeText.isVisible = statusTitle?.value.isNullOrBlank().not() && relativeTime.isNullOrBlank().not()
            timeText.text = relativeTime
        }
    }

    /**
     * activeStarIcon needs points above 0, starIcon also needs the task unfinished, and an
     * unfinished task gets " +" after its points: 5 points unfinished reads "5 +" with both stars,
     * finished reads "5" with the active star only.
     */
    private fun bindCompletedStatus(task: UserTask) {
        with(binding.bottomBar) {
            binding.userTaskDetailsAvailable.root.isVisible = true
            binding.userTaskDetailsUnavailable.root.isVisible = false
            root.isVisible = true

            statusIcon.setImageDrawable(getCompletedIconDrawable())

            activeStarIcon.isVisible = task.pointsAwarded > 0
            starIcon.isVisible = task.pointsAwarded > 0 && task.finished.not()
            starIcon.setColorFilter(getKpiColor(), PorterDuff.Mode.SRC_ATOP)

            scoresText.apply {
                isVisible = task.pointsAwarded > 0
                text = StringBuilder().apply {
                    append(task.pointsAwarded.toString())
                    if (task.finished.not()) {
                        append(" +")
                    }
                }
                setTextColor(getDarkColor())
            }

            // A missing updatedAt gives a null relative time, which hides timeText below.
            val relativeTime = task.updatedAt?.let {
                formatRelative(
                    it.parseIsoToEpochSeconds(),
                    taskLocale
                )
            }
            val statusTitle = task.task?.statusTitles?.find { it.key == Status.COMPLETED.key }

            statusText.isVisible = statusTitle?.value.isNullOrBlank().not()
            // Completed text uses the session's completed color rather than the primary color of
            // the other states.
            statusText.setTextColor(sessionStore.completedColor)
            statusText.text = statusTitle?.value

            timeText.isVisible =
                statusTitle?.value.isNullOrBlank().not() &&
                relativeTime.isNullOrBlank().not()
            timeText.text = relativeTime
        }
    }

    /**
     * Icon, star and texts all use the neutral color; an EXPIRED fail reason always shows the
     * translated expired label, otherwise the failed status title decides.
     */
    private fun bindFailedStatus(task: UserTask) {
        with(binding.bottomBar) {
            binding.userTaskDetailsAvailable.root.isVisible = true
            binding.userTaskDetailsUnavailable.root.isVisible = false
            root.isVisible = true

            statusIcon.setImageDrawable(getFailedIconDrawable())
            activeStarIcon.isVisible = false
            starIcon.isVisible = task.scores > 0
            starIcon.setColorFilter(neutralColor, PorterDuff.Mode.SRC_ATOP)

            scoresText.apply {
                isVisible = task.scores > 0
                text = task.scores.toString()
                setTextColor(neutralColor)
            }

            val relativeTime = task.updatedAt?.let {
                formatRelative(
                    it.parseIsoToEpochSeconds(),
                    taskLocale
                )
            }
            val statusTitle = task.task?.statusTitles?.find { it.key == Status.FAILED.key }

            statusText.apply {
                if (task.failReason == FailReason.EXPIRED) {
                    isVisible = true
                    setTranslatedText(R.string.label_expired, -1)
                    setTextColor(neutralColor)
                } else {
                    isVisible = statusTitle?.value.isNullOrBlank().not()
                    text = statusTitle?.value
                    setTextColor(neutralColor)
                }
            }

            // Checks the text actually shown instead of the status title, so an expired task with
            // no failed title still shows its time when updatedAt is present.
            timeText.isVisible = statusText.text?.toString().isNullOrBlank().not() && relativeTime.isNullOrBlank().not()
            timeText.text = relativeTime
        }
    }

    /**
     * showLoading(false) runs before binding because it hides the complete button and unavailable
     * layout, which the binders then set again; an Error still binds its data, and a null there
     * shows the unavailable layout.
     */
    private fun handleUserTaskState(state: UiState<*>) {
        when (state) {
            is UiState.Success -> {
                clearToolbarSubtitle()
                showLoading(false)
                bindUserTask(state.data as UserTask?)
            }
            is UiState.Error -> {
                showLoading(false)
                bindUserTask(state.data as UserTask?)
                showErrorToast(state.message)
            }
            UiState.Loading -> showLoading(true)
        }
    }

    /**
     * Writes nothing unless the current state is Success; for title "Run" and id 42 the subtitle
     * becomes "Run (42)", and titleSet then keeps it through later Success states.
     */
    fun setToolbarSubtitle(subtitle: String?) {
        val taskTitle = userTaskViewModel.getTaskState().value.let {
            (it as? UiState.Success<*>)?.data as UserTask?
        }
        if (taskTitle != null) {
            supportActionBar?.subtitle = "${taskTitle.title} (${taskTitle.id})"
            titleSet = true
        }
    }

    fun clearToolbarSubtitle() {
        if (titleSet.not()) {
            supportActionBar?.subtitle = null
        }
    }

    /**
     * Both directions keep the details root visible and hide the complete button and unavailable
     * layout; loading only swaps the scroll content for the active shimmer.
     */
    private fun showLoading(loading: Boolean) {
        val availableBinding = binding.userTaskDetailsAvailable

        availableBinding.root.isVisible = true
        availableBinding.scrollableContent.root.isVisible = loading.not()
        availableBinding.shimmerContainer.setShimmerActive(loading)
        binding.btnTaskFlow.isVisible = false
        binding.userTaskDetailsUnavailable.root.isVisible = false
    }

    /**
     * The tag list shows only for a Success with a non-empty list; any other state hides it
     * without clearing the adapter.
     */
    @Suppress("UNCHECKED_CAST")
    private fun handleTagsState(state: UiState<*>) {
        getScrollableContent().tagsList.isVisible = when (state) {
            is UiState.Success -> {
                // The unchecked cast lets an untyped list be submitted to the adapter.
                tagsAdapter.submitList(state.data as List<Nothing>)
                (state.data as List<*>).isNotEmpty()
            }
            else -> false
        }
    }

    /**
     * Resource colors resolved through ContextCompat, read once through the lazy fields above.
     */
    private fun getNeutralColorValue(): Int =
        ContextCompat.getColor(this, R.color.n500)

    private fun getKpiColorValue(): Int =
        ContextCompat.getColor(this, R.color.kpi_color)

    private fun getDarkColorValue(): Int =
        ContextCompat.getColor(this, R.color.n900)

    private fun getAvailableIconDrawable(): Drawable? = availableIcon

    private fun getInProgressIconDrawable(): Drawable? = inProgressIcon

    private fun getCompletedIconDrawable(): Drawable? = completedIcon

    private fun getFailedIconDrawable(): Drawable? = failedIcon

    @JvmName("resolveDarkColor")
    private fun getDarkColor(): Int = darkColor

    @JvmName("resolveKpiColor")
    private fun getKpiColor(): Int = kpiColor

    /**
     * mutate gives this drawable its own state, so the color filter does not tint other users of
     * the same resource; available and in-progress use the primary color, completed the completed
     * color, failed the neutral color.
     */
    private fun createAvailableIcon(): Drawable? {
        val drawable = ContextCompat.getDrawable(this, R.drawable.ic_progress_available)
        return drawable?.mutate()?.apply {
            colorFilter = sessionStore.getPrimaryColor().srcAtopColorFilter()
        }
    }

    private fun createInProgressIcon(): Drawable? {
        val drawable = ContextCompat.getDrawable(this, R.drawable.ic_in_progress)
        return drawable?.mutate()?.apply {
            colorFilter = sessionStore.getPrimaryColor().srcAtopColorFilter()
        }
    }

    private fun createCompletedIcon(): Drawable? {
        val drawable = ContextCompat.getDrawable(this, R.drawable.ic_completed)
        return drawable?.mutate()?.apply {
            colorFilter = sessionStore.completedColor.srcAtopColorFilter()
        }
    }

    private fun createFailedIcon(): Drawable? {
        val drawable = ContextCompat.getDrawable(this, R.drawable.ic_failed)
        return drawable?.mutate()?.apply {
            colorFilter = neutralColor.srcAtopColorFilter()
        }
    }

    /**
     * Views and observers are set up before loadFromArguments, so every state the load produces
     * reaches a handler.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = UserTaskDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupViews()
        observeViewModel()

        // downloadReceiver is declared further down but is already initialized here, because
        // property initializers run during construction, before onCreate.
        this.registerReceiver(
            downloadReceiver,
            IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
            Context.RECEIVER_NOT_EXPORTED
        )

        // Without extras, null is passed and the view model decides what state follows.
        userTaskViewModel.loadFromArguments(intent?.extras)
    }

    /**
     * Only the description WebView is registered, so every context menu in this activity is built
     * for it.
     */
    override fun onCreateContextMenu(
        menu: ContextMenu?,
        v: View?,
        menuInfo: ContextMenuInfo?
    ) {
        super.onCreateContextMenu(menu, v, menuInfo)
        menu?.let {
            onWebViewContextMenu(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate, so the receiver lives exactly as long as the
        // created activity.
        unregisterReceiver(downloadReceiver)
    }

    /**
     * Passes the broadcast's extras, where DownloadManager puts the finished download's id, to the
     * view model.
     */
    private val downloadReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            userTaskViewModel.onDownloadComplete(intent.extras)
        }
    }

    /**
     * The saving overlay follows the view model's loading flag.
     */
    private fun updateSavingState(loading: Boolean) {
        binding.savingRootView.isVisible = loading
    }

    /**
     * Messages arrive as string resource ids and are resolved here before showing a long toast.
     */
    private fun showToast(@StringRes messageRes: Int) {
        Toast.makeText(this@UserTaskDetailsActivity, getString(messageRes), Toast.LENGTH_LONG).show()
    }
}
