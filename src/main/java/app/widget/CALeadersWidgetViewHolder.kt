/*
 * Binds a leaderboard-style widget: a title and HTML description, a cumulative value with an
 * optional goal bar and status icon, and a collapsible list of participants. bindCALeadersWidget
 * drives everything. It fills the participant list through bindParticipants, which sets
 * hasMoreParticipants, and only after that calls setExpanded, so the overflow row reflects the new
 * data. The header row toggles the list through the expanded field, and the overflow row opens a
 * separate screen that gets the full participant list.
 */
package app.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Intent
import android.graphics.PorterDuff
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.ParticipantLeadersAdapter
import app.deeplink.createTintedLayers
import app.deeplink.dpToPx
import app.deeplink.formatCount
import app.deeplink.mutateStrokeFill
import app.deeplink.setFill
import app.deeplink.setStroke2
import app.ui.binding.ProgramDetailBinding
import app.content.WidgetViewHolder
import com.melaleuca.android.R
import com.evrinex.core.leaderboards.model.Participant
import com.evrinex.core.widget.model.Widget
import com.evrinex.core.widget.model.WidgetData
import com.evrinex.data.translate.manager.utils.TranslationsUtil
import com.evrinex.evrinex.core.common.utils.loadThumborImage
import com.evrinex.evrinex.core.common.view.ui.WidgetParticipantsListScreen

class CALeadersWidgetViewHolder(
    itemView: View,
    private val fullscreenContainer: ViewGroup,
    private val activity: FragmentActivity,
) : WidgetViewHolder(itemView) {

    private val binding: ProgramDetailBinding = ProgramDetailBinding.bind(itemView)
    private val participants = ArrayList<Participant>()
    private val participantsAdapter = ParticipantLeadersAdapter(itemView.context)
    /**
     * Holds the state the next header click will apply, not the state on screen, because
     * setExpanded(x) shows x and then stores its opposite.
     */
    private var expanded = false
    /**
     * True when there are more participants than the adapter shows inline; recomputed by
     * bindParticipants and read only when expanding.
     */
    private var hasMoreParticipants = false

    init {
        binding.participantsContainer.setOnClickListener { onToggleClicked(it) }
        setupOverflowClick()
    }

    /**
     * Passing the stored flag applies the opposite of what is shown, so each click flips the list.
     */
    private fun onToggleClicked(view: View) {
        setExpanded(expanded)
    }

    /**
     * The flag is inverted only after rendering so the next toggle reverses this one:
     * setExpanded(true) expands and leaves expanded false, so the next click calls
     * setExpanded(false) and collapses.
     */
    private fun setExpanded(isExpanded: Boolean) {
        rotateToggleArrow(isExpanded)
        animateParticipantsVisibility(isExpanded)
        updateToggleLabel(isExpanded)
        expanded = !isExpanded
    }

    private fun animateParticipantsVisibility(isExpanded: Boolean) {
        if (isExpanded) {
            if (hasMoreParticipants)
                showOverflowCount()
            else
                binding.showMoreContainer.visibility = View.GONE

            binding.participantsRecycler.run {
                visibility = View.VISIBLE
                alpha = 0f
                // Clearing the listener stops the collapse listener left on this view's animator
                // from firing at the end of the fade-in and hiding the list again.
                animate().alpha(1f).setListener(null)
            }
        } else {
            // Collapsing fades out first and hides the list and overflow row only when the fade
            // ends.
            binding.participantsRecycler.animate().alpha(0f).setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    binding.participantsRecycler.visibility = View.GONE
                    binding.showMoreContainer.visibility = View.GONE
                }
            })
        }
    }

    private fun showOverflowCount() {
        binding.run {
            showMoreImage.apply {
                setColorFilter(accentColor, PorterDuff.Mode.SRC_ATOP)
                // Mutating lets the tint and alpha below change only this view's background, not
                // other views sharing the same drawable state.
                background.mutate()
                setFill(background, accentColor)
                background.alpha = 16
            }

            val value = getTranslationsManager().getTranslationValueByKey(R.string.label_and_more)
            val regex = "%count%".toRegex()
            val htmlRegex = "%htmlCount%".toRegex()
            // The remaining count is total minus inline, so 8 participants with maxVisibleItems 5
            // gives 3. The %count% placeholder is replaced when present, otherwise %htmlCount% is,
            // and if neither occurs the text is left unchanged.
            showMoreText.text = when {
                value.contains("%count%") -> regex.replace(
                    value,
                    (participants.size - participantsAdapter.maxVisibleItems).toString(),
                )

                else -> htmlRegex.replace(
                    value,
                    (participants.size - participantsAdapter.maxVisibleItems).toString(),
                )
            }
            showMoreText.setTextColor(accentColor)
            showMoreContainer.visibility = View.VISIBLE
        }
    }

    private fun rotateToggleArrow(isExpanded: Boolean) {
        if (isExpanded) {
            binding.arrowImage.animate().rotation(ROTATION_ANGLE).start()
        } else {
            binding.arrowImage.animate().rotation(ROTATION_DEFAULT).start()
        }
    }

    private fun updateToggleLabel(isExpanded: Boolean) {
        if (isExpanded) {
            binding.headerText.setTranslatedText(R.string.button_hide_participants, -1)
        } else {
            binding.headerText.setTranslatedText(R.string.button_show_participants, -1)
        }
    }

    private fun bindParticipants(data: WidgetData.CALeadersWidgetData) {
        // A null participant list binds as an empty one.
        data.participants.orEmpty().let {
            // Copies each API value onto the participant with the same id, changing the objects
            // from data.participants in place; with duplicate userIds the last matching entry
            // wins.
            data.apiData.forEach { apiParticipant ->
                it.forEach { participant ->
                    if (apiParticipant.userId == participant.id) {
                        participant.customWidgetValue = apiParticipant.attributeValue
                    }
                }
            }
            // Cleared and refilled rather than replaced, so the same list instance backs the
            // adapter and the intent extra.
            participants.apply {
                clear()
                addAll(it)
            }

            binding.participantsRecycler.apply {
                layoutManager = LinearLayoutManager(itemView.context)
                adapter = participantsAdapter

                participantsAdapter.submitList(participants)
            }

            hasMoreParticipants = participants.size > participantsAdapter.maxVisibleItems
        }
    }

    private fun setupOverflowClick() {
        binding.showMoreContainer.setOnClickListener { openParticipantsList(it) }
    }

    private fun openParticipantsList(view: View) {
        val intent = Intent(
            itemView.context,
            WidgetParticipantsListScreen::class.java,
        ).apply {
            putExtra("participants_list", participants)
            // startActivity from a context that is not an Activity needs this flag.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        itemView.context.startActivity(intent)
    }

    fun bindCALeadersWidget(widget: Widget.CALeadersWidget) {
        val data = widget.data
        val descriptionHtml = widget.descriptionHtml

        binding.titleText.text = widget.title
        loadDataToWebView(
            binding.descriptionWebView,
            binding.descriptionContainer,
            descriptionHtml,
            activity,
            fullscreenContainer,
        )

        bindParticipants(data)

        val cumulativeValue = data.cumulativeValue ?: 0f
        val goalValue = data.progressGoal ?: 0f

        // Whole values are shown without a fractional part
        val progressValue: Number = if (cumulativeValue % 1f == 0f) cumulativeValue.toInt() else cumulativeValue
        // A zero goal becomes Int 0, so the inequality check against 0 below matches it and hides
        // the bar; any other goal stays a Float, so 10f keeps the bar with a maximum of 10.
        val goalNumber: Number = if (goalValue == 0f) goalValue.toInt() else goalValue

        if (data.showCumulativeValue) {
            binding.leadersProgressContainer.visibility = View.VISIBLE
            val valueString = formatCount(progressValue)
            val primaryColor = ContextCompat.getColor(
                itemView.context,
                R.color.primary_text_color,
            )
            // The value is drawn in the primary color and the goal suffix, a slash plus the
            // formatted goal, is appended in the secondary color.
            val primarySpannable = SpannableString(valueString).apply {
                setSpan(
                    ForegroundColorSpan(primaryColor),
                    0,
                    length,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE,
                )
            }

            binding.leadersProgressValueText.text = primarySpannable

            if (goalNumber != 0) {
                val secondaryColor = ContextCompat.getColor(
                    itemView.context,
                    R.color.secondary_text_color,
                )

                val secondarySpannable = SpannableString("/" + formatCount(goalNumber)).apply {
                    setSpan(
                        ForegroundColorSpan(secondaryColor),
                        0,
                        length,
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE,
                    )
                }

                binding.leadersProgressValueText.append(secondarySpannable)

                binding.customAttributeLeadersBar.visibility = View.VISIBLE

                val layerDrawable = createTintedLayers(
                    accentColor,
                )
                binding.customAttributeLeadersBar.progressDrawable = layerDrawable
                // The bar works in whole numbers, so fractions truncate: 7.9 toward a goal of 10
                // shows 7 of 10.
                binding.customAttributeLeadersBar.max = goalNumber.toInt()
                binding.customAttributeLeadersBar.progress = 0

                // Progress is capped at the goal, so 12.5 toward 10 draws a full bar of 10.
                if (progressValue.toInt() >= goalNumber.toInt()) {
                    binding.customAttributeLeadersBar.progress = goalNumber.toInt()
                } else {
                    binding.customAttributeLeadersBar.progress = progressValue.toInt()
                }

                // Turning the bar 180 degrees makes it fill from the right in right-to-left
                // layouts.
                if (TranslationsUtil.isSystemRTL) {
                    binding.customAttributeLeadersBar.rotation = ROTATION_ANGLE
                }
            } else {
                binding.customAttributeLeadersBar.visibility = View.GONE
            }

            // Alpha and color filter are reset before the branches because a later bind of this
            // holder may still carry the other state's styling.
            binding.iconBackground.background.mutate()
            binding.iconBackground.alpha = 1f
            binding.iconImage.clearColorFilter()
            // An achieved goal uses the achieved icon, or a white-tinted default, with a
            // success-colored stroke; otherwise the regular icon, or an accent-tinted default,
            // sits on a 60% opaque background with an accent stroke.
            if (data.progressGoalAchieved) {
                if (data.dataAttributeIconAchieved != null) {
                    loadThumborImage(
                        data.dataAttributeIconAchieved?.url,
                        binding.iconImage,
                        binding.iconImage.layoutParams.width,
                        binding.iconImage.layoutParams.height,
                    )
                } else {
                    binding.iconImage.setImageDrawable(
                        ContextCompat.getDrawable(
                            itemView.context,
                            R.drawable.ic_status_attribute
                        )
                    )
                    binding.iconImage.setColorFilter(
                        android.graphics.Color.WHITE,
                        PorterDuff.Mode.SRC_ATOP,
                    )
                }

                mutateStrokeFill(
                    binding.iconBackground.background,
                    getSuccessColor(),
                    2.dpToPx(),
                )
            } else {
                if (data.dataAttributeIcon != null) {
                    loadThumborImage(
                        data.dataAttributeIcon?.url,
                        binding.iconImage,
                        binding.iconImage.layoutParams.width,
                        binding.iconImage.layoutParams.height,
                    )
                } else {
                    binding.iconImage.setImageDrawable(
                        ContextCompat.getDrawable(
                            itemView.context,
                            R.drawable.ic_status_attribute
                        )
                    )
                    binding.iconImage.setColorFilter(
                        accentColor,
                        PorterDuff.Mode.SRC_ATOP,
                    )
                }

                binding.iconBackground.alpha = 0.6f

                binding.iconBackground.background.setStroke2(
                    accentColor,
                    2.dpToPx(),
                )
            }
        } else {
            binding.leadersProgressContainer.visibility = View.GONE
        }

        if (data.participantsListConfig != null) {
            binding.run {
                headerText.setTextColor(this@CALeadersWidgetViewHolder.accentColor)
                arrowImage.setColorFilter(this@CALeadersWidgetViewHolder.accentColor, PorterDuff.Mode.SRC_ATOP)
            }

            binding.participantsContainer.visibility = View.VISIBLE
            // True starts the list expanded and false collapsed; either way the stored flag ends
            // up opposite, so the first click reverses it.
            setExpanded(data.participantsListConfig ?: false)
        } else {
            binding.participantsContainer.visibility = View.GONE
        }
    }

    companion object {
        private const val ROTATION_ANGLE = 180f
        private const val ROTATION_DEFAULT = 0f
    }
}
