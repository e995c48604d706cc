package submissions

import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.deeplink.DrawableStyles
import app.deeplink.resolveColor
import app.deeplink.setSafeClickListener
import app.ui.binding.StatusesBinding
import app.util.formatRelative
import app.util.parseIsoToEpochSeconds
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxItemDecoration
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.melaleuca.android.R
import com.evrinex.core.submissions.model.Submission
import com.evrinex.data.config.manager.ConfigurationsManager
import com.evrinex.data.translate.manager.TranslationsManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import state.SubmissionsEvent
import state.TaskStatusState
import state.TaskStatusState.CurrentStatus
import state.TaskStatusState.PreviousStatus

/**
 * ViewHolder for displaying a [Submission] item.
 *
 * @param itemView The view for this item.
 * @property onEvent The callback for handling events.
 */
class SubmissionViewHolder(itemView: View, private val onEvent: (SubmissionsEvent) -> Unit) : RecyclerView.ViewHolder(itemView),
	KoinComponent {
	private val configurationsManager by inject<ConfigurationsManager>()
	/**
	 * These lazy values are read on first use and then kept for the holder's lifetime. A later
	 * configuration or translation change is not seen by an existing holder.
	 */
	private val parameters by lazy { configurationsManager.configuration?.config?.parameters }

	private val translationsManager by inject<TranslationsManager>()
	private val notAvailableLabel by lazy {
		translationsManager.getTranslationValueByKey(R.string.label_na_for_you)
	}
	private val locale by lazy { translationsManager.getParsedLocale() }
	private val errorColor by lazy {
		// parameters is null when no configuration is loaded. R.color.error600 is passed as the
		// default for that case.
		parameters?.colorError600.resolveColor(itemView.context, R.color.error600)
	}

	private val binding: StatusesBinding = StatusesBinding.bind(itemView)
	/**
	 * One chip adapter per holder, reused across binds so recycling a row does not recreate it.
	 */
	private val statusAdapter = StatusChipAdapter()
	private val dividerDrawable: ShapeDrawable by lazy {
		ShapeDrawable(RectShape()).apply {
			// The transparent divider is only a spacer, 4dp high and 1px wide, between wrapped
			// chips.
			paint.color = ContextCompat.getColor(itemView.context, android.R.color.transparent)
			intrinsicHeight = DrawableStyles.dpToPx(DIVIDER_HEIGHT_DP)
			intrinsicWidth = 1
		}
	}

	/**
	 * Binds a [Submission] object to the view holder by setting its title, last update date,
	 * availability label, status chips and click handling.
	 *
	 * @param submission The [Submission] object to bind.
	 */
	fun bind(submission: Submission) {
		binding.tvTitle.text = submission.task?.title
		bindLastUpdated(submission.lastUpdatedAt)
		bindAvailabilityLabel(submission)
		bindStatusChips(submission)

		// The listener is replaced on every bind, so a click always reports the submission
		// currently bound.
		binding.clickableRoot.setSafeClickListener { handleClick(this, submission, it) }
	}

	/**
	 * Handles the click event for the submission item.
	 *
	 * @param holder The view holder whose callback receives the event.
	 * @param submission The submission that was clicked.
	 * @param view The view that was clicked.
	 */
	private fun handleClick(holder: SubmissionViewHolder, submission: Submission, view: View) {
		holder.onEvent(SubmissionsEvent.SubmissionClick(submission))
	}

	/**
	 * Binds the availability indicator based on whether the submission is available for the current user.
	 *
	 * @param submission The submission to check for availability.
	 */
	private fun bindAvailabilityLabel(submission: Submission) {
		with(binding.tvUnavailable) {
			// Visibility is set on every bind because recycled holders keep the state of their
			// previous item.
			isVisible = !submission.availableForYou
			setTextColor(errorColor)
			text = notAvailableLabel
		}
	}

	/**
	 * Binds the status chips for the submission list by initializing the RecyclerView and its adapter.
	 *
	 * @param submission The submission to create and set the data for a list of [TaskStatusState] for status chips.
	 */
	private fun bindStatusChips(submission: Submission) {
		with(binding.rvStatuses) {
			adapter = statusAdapter
			layoutManager = FlexboxLayoutManager(itemView.context).apply {
				flexDirection = FlexDirection.ROW
				justifyContent = JustifyContent.FLEX_START
				flexWrap = FlexWrap.WRAP
			}
			// Binding runs repeatedly on the same holder, so this guard keeps decorations from
			// stacking up.
			if (itemDecorationCount == 0) {
				addItemDecoration(FlexboxItemDecoration(itemView.context).apply { setDrawable(dividerDrawable) })
			}
		}

		submission.status?.let {
			// The current status chip always comes first, then one chip per unitResults entry in
			// map order. For example, status X with unitResults {A=2, B=5} gives [Current(X),
			// Previous(A, 2), Previous(B, 5)].
			val list = mutableListOf<TaskStatusState>(CurrentStatus(it))
			val previousList =
				submission.unitResults?.map { (key, value) -> PreviousStatus(key, value) }

			previousList?.let { list.addAll(it) }

			statusAdapter.submitList(list)
		} ?: statusAdapter.submitList(emptyList())
	}

	/**
	 * Binds the last updated date to the text view.
	 *
	 * @param lastUpdatedAtIso The last updated date in ISO format.
	 */
	private fun bindLastUpdated(lastUpdatedAtIso: String?) {
		// A null or unparseable timestamp leaves the date text empty.
		binding.tvDate.text = lastUpdatedAtIso?.parseIsoToEpochSeconds()?.let { formatRelative(it, locale).toString() }.orEmpty()
	}

	companion object {
		private const val DIVIDER_HEIGHT_DP = 4
	}
}
