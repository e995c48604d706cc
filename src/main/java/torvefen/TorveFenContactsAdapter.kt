/*
 * Shows a list of enrollments in a `RecyclerView`, one row per `EnrollmentUIModel`. Each row shows
 * the contact's name and avatar, a status chip styled by `EnrollmentStatus`, a date whose meaning
 * depends on the status, and an optional "see actions" button. Tapping the contact area or the
 * button passes the row's contact (possibly null) to the matching constructor callback. Translated
 * labels and the default avatar are looked up lazily, once per adapter. After that they are reused
 * by every holder.
 */
package torvefen

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.melaleuca.android.R
import com.evrinex.core.config.model.Parameters
import com.evrinex.data.translate.manager.TranslationsManager
import com.evrinex.evrinex.bundleTorveFen.model.ContactUIModel
import com.evrinex.evrinex.core.common.customs.listeners.SafeClickListener
import app.ui.binding.EnrollmentItemBinding
import app.deeplink.setSafeClickListener
import enrollment.model.EnrollmentStatus
import enrollment.model.EnrollmentUIModel
import app.extensions.loadThumbnail
import thumbor.ThumborConfig

class TorveFenContactsAdapter(
    private val parameters: Parameters?,
    private val translationsManager: TranslationsManager,
    private val thumbor: ThumborConfig,
    private val onContactClicked: (ContactUIModel?) -> Unit,
    private val onActionClicked: (ContactUIModel?) -> Unit
) : ListAdapter<EnrollmentUIModel, TorveFenContactsAdapter.ContactViewHolder>(TorveFenContactsAdapter.ContactDiffCallback()) {

    /**
     * This is the fallback image when a contact has no avatar. It is null when `parameters` or its
     * value is null.
     */
    private val defaultAvatarUrl: String? by lazy { parameters?.torveFenUserDefaultAvatar?.value }
    private val invitedOnLabelText: String by lazy { translationsManager.getTranslatedValue(R.string.label_invited_on) }
    private val seeActionsText: String by lazy { translationsManager.getTranslatedValue(R.string.button_see_recommended_acitons) }

    inner class ContactViewHolder(private val binding: EnrollmentItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Holders are recycled, so every view and both listeners are set again on each bind;
         * otherwise a row could keep the previous item's state.
         */
        fun bind(item: EnrollmentUIModel) = with(binding) {
            contactName.text = item.contact?.getFullName()
            avatar.loadThumbnail(item.contact?.avatar ?: defaultAvatarUrl, thumbor)

            invitedOn.text = item.invitedOn.orEmpty()
            invitedDate.text = invitedOnLabelText.replace("%invited_on%", "")

            bindActionTheme(item.status)
            bindStatus(item)
            seeActionsButton.isVisible = item.hasActions
            // When there are no actions, the listener is set to null, which clears a listener left
            // over from a recycled row. The button text is only set when actions exist, because
            // only then is the button visible.
            seeActionsButton.setOnClickListener(
                if (!item.hasActions) null else {
                    seeActionsButton.text = seeActionsText
                    SafeClickListener { onSeeActionsClick(item, it) }
                }
            )

            // The contact area is always clickable, even when `item.contact` is null, so the
            // callback must accept null.
            contactDataLayout.setSafeClickListener { onContactDataClick(item, it) }
        }

        private fun onSeeActionsClick(item: EnrollmentUIModel, view: View) {
            onActionClicked(item.contact)
        }

        private fun onContactDataClick(item: EnrollmentUIModel, view: View) {
            onContactClicked(item.contact)
        }

        /**
         * The date row depends on the status: `SHOPPED` shows `shoppedOn`, `COMPLETED` shows
         * `enrolledOn`, and any other status falls back to `expireAt` with the expiration label.
         */
        private fun bindStatus(item: EnrollmentUIModel) = with(binding) {
            when (item.status) {
                EnrollmentStatus.SHOPPED -> {
                    dateIcon.setImageDrawable(ContextCompat.getDrawable(dateIcon.context, R.drawable.ic_shopped_on_24dp))
                    dateTitle.text = translationsManager.getTranslatedValue(R.string.label_shopped_on)
                    date.text = item.shoppedOn
                }
                EnrollmentStatus.COMPLETED -> {
                    dateIcon.setImageDrawable(ContextCompat.getDrawable(dateIcon.context, R.drawable.ic_enrolled_on_24dp))
                    dateTitle.text = translationsManager.getTranslatedValue(R.string.label_enrolled_on)
                    date.text = item.enrolledOn
                }
                else -> {
                    dateIcon.setImageDrawable(ContextCompat.getDrawable(dateIcon.context, R.drawable.ic_expire_at_24dp))
                    dateTitle.text = translationsManager.getTranslatedValue(R.string.label_expiration_date)
                    date.text = item.expireAt
                }
            }
        }

        /**
         * Styles the status chip from the status alone. The label, text colour, icon tint and
         * background fill come from `status` and `parameters`, and the background is a shape with
         * corners sized by `radius_24`.
         */
        private fun bindActionTheme(status: EnrollmentStatus) = with(binding.status) {
            text = translationsManager.getTranslatedValue(status.getLabelRes())
            setCompoundDrawablesRelativeWithIntrinsicBounds(
                ContextCompat.getDrawable(context, status.getIconRes()), null, null, null
            )
            setTextColor(status.getDarkColor(itemView.context, parameters))
            val shapeAppearance = ShapeAppearanceModel.Builder()
                .setAllCorners(0, itemView.resources.getDimension(R.dimen.radius_24)).build()

            // The icon is tinted with the base colour, separately from the dark text colour and
            // the light fill.
            TextViewCompat.setCompoundDrawableTintList(
                this, ColorStateList.valueOf(status.getBaseColor(itemView.context, parameters))
            )
            background = MaterialShapeDrawable(shapeAppearance).apply {
                fillColor = ColorStateList.valueOf(status.getLightColor(itemView.context, parameters))
            }
        }
    }

    /**
     * Both checks compare whole models for equality. As a result, an item with any changed field
     * is treated as a different item, not as the same item with new contents.
     */
    class ContactDiffCallback : DiffUtil.ItemCallback<EnrollmentUIModel>() {
        override fun areItemsTheSame(oldItem: EnrollmentUIModel, newItem: EnrollmentUIModel): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: EnrollmentUIModel, newItem: EnrollmentUIModel): Boolean {
            return oldItem == newItem
        }
    }

    override fun onBindViewHolder(holder: ContactViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // `attachToRoot` is false because `RecyclerView` adds the item view to the parent itself.
        val binding = EnrollmentItemBinding.inflate(inflater, parent, false)

        return ContactViewHolder(binding)
    }
}
