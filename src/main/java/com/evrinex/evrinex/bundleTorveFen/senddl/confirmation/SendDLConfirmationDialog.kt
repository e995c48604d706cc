/*
 * Shows a bottom sheet that asks the user to confirm a document link was sent to a contact, with
 * the contact's avatar, the sharing channel's icon and the document cover. newInstance puts the
 * event into the arguments, and onViewCreated passes them to the view model; the observed state
 * then binds the event, shows the completed look, dismisses, or shows an error. Yes and No disable
 * both buttons, show progress and call the view model. onDismiss reads the finished flag to choose
 * between the complete callback and declining the event, then clears both callbacks.
 */
package com.evrinex.evrinex.bundleTorveFen.senddl.confirmation

import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.imageview.ShapeableImageView
import com.melaleuca.android.R
import com.evrinex.core.config.model.Configuration
import com.evrinex.data.config.manager.ConfigurationsManager
import com.evrinex.data.translate.manager.TranslationsManager
import com.evrinex.evrinex.bundleTorveFen.model.EventUI
import app.ui.binding.DialogScriptSendConfirmationBinding
import db.CommunicationChannel
import db.DocumentKind
import app.deeplink.resolveColor
import app.deeplink.setSafeClickListener
import app.torvovia.ui3.DlCoverLoader
import app.extensions.loadThumbnail
import app.extensions.showToast
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import thumbor.ThumborConfig

class SendDLConfirmationDialog : BottomSheetDialogFragment() {

    private lateinit var binding: DialogScriptSendConfirmationBinding

    private val translationsManager: TranslationsManager by inject()
    private val configurationsManager: ConfigurationsManager by inject()
    private val imageOptions: ThumborConfig by inject()
    private val imageLoader: DlCoverLoader by inject()

    /**
     * Read once, on first access. When it is null, every colour falls back to its resource colour
     * and defaultAvatarUrl is null.
     */
    private val configuration: Configuration? by lazy {
        configurationsManager.configuration
    }

    private val viewModel: ConfirmationViewModel by viewModel()

    /**
     * These are plain fields and are not saved in the arguments, so a recreated fragment has no
     * callbacks until the caller sets them again.
     */
    private var onCompleteCallback: ((Boolean) -> Unit)? = null
    private var onCancelCallback: (() -> Unit)? = null

    // When set, dismissal reports to the complete callback instead of declining the event.
    private var finished = false
    /**
     * True only after the Declined state. It is the value passed to the complete callback: true
     * after a decline, false after a completion.
     */
    private var closedByUser = false

    /**
     * Lazy because requireContext throws before the fragment is attached. These are first read
     * from setupButtons and bindAvatarIcon, which run after the view exists.
     */
    private val success100Color by lazy {
        configuration?.config?.parameters?.colorSuccess100.resolveColor(requireContext(), R.color.success100)
    }
    private val success600Color by lazy {
        configuration?.config?.parameters?.colorSuccess600.resolveColor(requireContext(), R.color.success600)
    }
    private val successColor by lazy {
        configuration?.config?.parameters?.colorSuccess.resolveColor(requireContext(), R.color.success500)
    }
    private val secondaryColor by lazy {
        configuration?.config?.parameters?.colorSecondary.resolveColor(requireContext(), R.color.brand_secondary)
    }

    /**
     * A getter, not a lazy value, so each call reads the configuration again.
     */
    private val defaultAvatarUrl get() = configuration?.config?.parameters?.torveFenUserDefaultAvatar?.value

    private fun resetButtonLoading() {
        with(binding) {
            yesButton.hideProgress()
            noButton.hideProgress()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate because the style must be in place before the dialog is built.
        setStyle(STYLE_NO_TITLE, R.style.TorveFenBottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DialogScriptSendConfirmationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Cancels the pending three-second auto-dismiss so it cannot run against a destroyed view.
        binding.root.removeCallbacks(hideRunnable)
        super.onDestroyView()
    }

    /**
     * If a state has set finished, the complete callback gets closedByUser. Otherwise, for example
     * a swipe-away before any answer, the event is declined and the cancel callback runs.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (finished) {
            onCompleteCallback?.invoke(closedByUser)
        } else {
            viewModel.declineEvent()
            onCancelCallback?.invoke()
        }
        // Cleared so a later dismissal cannot invoke them a second time.
        onCompleteCallback = null
        onCancelCallback = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is bound to viewLifecycleOwner, so state updates stop when the view is
        // destroyed.
        observeState()
        setupButtons()
        // The whole arguments bundle is handed over, including the event newInstance stored. After
        // that the sheet is forced fully expanded rather than half-open.
        viewModel.restoreEvent(arguments)
        (dialog as? BottomSheetDialog)
            ?.behavior
            ?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun observeState() {
        viewModel.state.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ConfirmationState.Details -> bindEvent(state.event)
                is ConfirmationState.Completed -> {
                    // Set before the completed look appears, so the later dismissal, automatic or
                    // from the completed button, reports completion instead of declining.
                    finished = true
                    showCompletedState()
                }

                is ConfirmationState.Declined -> {
                    // Setting both flags before dismiss makes onDismiss call the complete callback
                    // with true, and it skips declineEvent.
                    closedByUser = true
                    finished = true
                    dismiss()
                }

                is ConfirmationState.Error -> {
                    // Re-enables both buttons and clears their progress so the user can try again.
                    context?.showToast(state.message)
                    setButtonsEnabled(true)
                    resetButtonLoading()
                }
            }
        }
    }

    private fun bindEvent(event: EventUI) {
        with(binding) {
            // The placeholders are replaced as literal text. A null item name becomes an empty
            // string.
            title.text = translationsManager
                .getTranslatedValue(R.string.title_did_send_event_to_contact)
                .replace("%contact.full_name%", event.userFullName)
                .replace("%event_name%", event.itemName.orEmpty())

            // Uses the configured default avatar when the event has none.
            avatar.loadThumbnail(
                rawUrl = event.userAvatar ?: defaultAvatarUrl,
                thumbor = imageOptions
            )
            // A null channel is shown as DEFAULT_SHARING.
            bindAvatarIcon(event.communicationMethod ?: CommunicationChannel.DEFAULT_SHARING)
            // The play overlay is shown only for VIDEO documents.
            play.isVisible = event.dlFileType == DocumentKind.VIDEO
            imageLoader.showCover(
                url = event.dlCoverImage,
                coverView = eventCover,
                kind = event.dlFileType,
                width = eventCover.layoutParams.width,
                height = eventCover.layoutParams.height,
            )
        }
    }

    /**
     * Uses the installed app's icon when one is found. Otherwise it uses the channel's resource
     * icon, and if there is neither, the view keeps what it showed before.
     */
    private fun bindAvatarIcon(channel: CommunicationChannel) {
        with(binding.method) {
            val context = context
            // getApplicationIcon throws when the package is not installed. runCatching turns that
            // into null, so the code moves on to the resource icon.
            val packageName = channel.packageName
            // Prefer the installed app's own icon when the channel points to a package.
            val appIcon =
                packageName?.let { name ->
                    runCatching { context.packageManager.getApplicationIcon(name) }.getOrNull()
                }
            val iconRes = channel.iconRes

            when {
                appIcon != null -> showIcon(appIcon)

                iconRes != null -> {
                    // Tints only package-less channels other than COPY and DEFAULT_SHARING. A
                    // channel with a package whose app is missing keeps its resource colours.
                    val shouldTint =
                        channel != CommunicationChannel.COPY &&
                            channel != CommunicationChannel.DEFAULT_SHARING &&
                            channel.packageName == null
                    // mutate gives this view its own drawable state, so the tint does not carry
                    // over to other users of the same resource.
                    val drawable =
                        ContextCompat
                            .getDrawable(context, iconRes)
                            ?.mutate()
                            ?.also { drawable -> if (shouldTint) drawable.setTint(secondaryColor) }

                    scaleType = ImageView.ScaleType.CENTER_INSIDE
                    setImageDrawable(drawable)

                    // Padding is added only for package-less channels. It is posted to the view's
                    // queue rather than applied right away.
                    if (channel.packageName == null) {
                        val sat = resources.getDimensionPixelSize(R.dimen.dimen_8)
                        post { applyIconPadding(sat) }
                    }
                }
            }
        }
    }

    /**
     * The bitmap size is dimen_2 plus the small icon width and height. If toBitmap fails, the raw
     * drawable is shown with CENTER_CROP instead.
     */
    private fun ImageView.showIcon(icon: Drawable) {
        val desiredW = resources.getDimensionPixelSize(R.dimen.dimen_2) +
            resources.getDimensionPixelSize(R.dimen.opp_man_icon_small_width)
        val desiredH = resources.getDimensionPixelSize(R.dimen.dimen_2) +
            resources.getDimensionPixelSize(R.dimen.opp_man_icon_small_height)

        val bmp = runCatching { icon.toBitmap(desiredW, desiredH) }.getOrNull()

        if (bmp != null) {
            scaleType = ImageView.ScaleType.CENTER
            setImageBitmap(bmp)
        } else {
            scaleType = ImageView.ScaleType.CENTER_CROP
            setImageDrawable(icon)
        }
    }

    private fun ShapeableImageView.applyIconPadding(sat: Int) {
        setContentPadding(sat, sat, sat, sat)
    }

    private fun setupButtons() {
        with(binding) {
            noButton.text = translationsManager.getTranslatedValue(R.string.button_not_yet)

            yesButton.text = translationsManager.getTranslatedValue(R.string.button_confirm_sending_message)
            completedButton.text = translationsManager.getTranslatedValue(R.string.button_completed)
            yesButton.setTextColor(successColor)
            yesButton.iconTint = ColorStateList.valueOf(successColor)
            completedButton.setTextColor(success600Color)
            completedButton.iconTint = ColorStateList.valueOf(success600Color)
            completedButton.setBackgroundColor(success100Color)
            // By this point finished is already true, so a plain dismiss reports completion.
            completedButton.setOnClickListener { dismiss() }
            // Both buttons are disabled before the request, so a second answer cannot be sent
            // while the first is pending.
            yesButton.setSafeClickListener {
                setButtonsEnabled(false)
                yesButton.showProgress()
                viewModel.completeAndMarkDone()
            }
            noButton.setSafeClickListener {
                setButtonsEnabled(false)
                noButton.showProgress()
                viewModel.declineAndDelete()
            }
        }
    }

    private fun setButtonsEnabled(isEnabled: Boolean) {
        with(binding) {
            yesButton.isEnabled = isEnabled
            noButton.isEnabled = isEnabled
        }
    }

    private fun showCompletedState() {
        with(binding) {
            // Auto-dismisses after 3000 ms. onDestroyView removes this callback.
            root.postDelayed(hideRunnable, 3000L)
            // The 200 ms transition is limited to the three buttons, so only their visibility
            // changes are animated.
            val transition = AutoTransition().apply {
                duration = 200L
                addTarget(yesButton)
                addTarget(noButton)
                addTarget(completedButton)
            }
            TransitionManager.beginDelayedTransition(root, transition)

            completedButton.visibility = View.VISIBLE
            // INVISIBLE rather than GONE keeps their space, so the sheet keeps its height while
            // the completed button takes over.
            yesButton.visibility = View.INVISIBLE
            noButton.visibility = View.INVISIBLE
        }
    }

    /**
     * Kept as one instance so that postDelayed and removeCallbacks refer to the same runnable.
     */
    private val hideRunnable = Runnable { dismissIfShowing() }

    /**
     * Skips a dialog that is hidden or already being removed. dismissAllowingStateLoss lets the
     * delayed call run even after state has been saved.
     */
    private fun dismissIfShowing() = dialog?.let { dlg ->
        if (dlg.isShowing && isRemoving == false) dismissAllowingStateLoss()
    }

    /**
     * Returns the dialog so both setters can be chained after newInstance.
     */
    fun setOnCompleteCallback(callback: ((Boolean) -> Unit)?): SendDLConfirmationDialog = apply {
        onCompleteCallback = callback
    }

    fun setOnCancelCallback(callback: (() -> Unit)?): SendDLConfirmationDialog = apply {
        onCancelCallback = callback
    }

    companion object {
        /**
         * Stores the event under "activity_log_extra". bundleOf accepts it only if it is a type a
         * Bundle can hold.
         */
        fun newInstance(eventUI: EventUI) = SendDLConfirmationDialog().apply {
            arguments = bundleOf("activity_log_extra" to eventUI)
        }
    }
}
