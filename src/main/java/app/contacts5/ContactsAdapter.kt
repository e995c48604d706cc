/*
 * Shows a paged list of contacts in a RecyclerView, where each list entry is either a contact or a
 * loader marker. The adapter maps isLoader to one of two view types, inflates the matching layout
 * and binds it. A loader row asks the host for more data through onLoadMore as soon as it is
 * bound. A contact row shows the name, a styled type badge and the avatar, and reports taps
 * through onItemClick. Diffing of submitted lists is done by ContactDiffCallback.
 */
package app.contacts5

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import db.ColorRole
import app.extensions.loadThumbnail
import thumbor.ThumborConfig
import app.ui.binding.ContactItemBinding
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.melaleuca.android.R
import com.evrinex.core.config.model.Configuration
import com.evrinex.evrinex.bundleTorveFen.model.ContactUIModel

class ContactsAdapter(
    private val configuration: Configuration?,
    private val thumbor: ThumborConfig,
    private val onItemClick: (ContactUIModel) -> Unit,
    private val onLoadMore: () -> Unit
) : ListAdapter<ContactUIModel, RecyclerView.ViewHolder>(ContactDiffCallback()) {

    /**
     * Read once on first use and kept for the adapter's lifetime; null when there is no
     * configuration.
     */
    private val parameters by lazy {
        configuration?.config?.parameters
    }
    /**
     * Fallback avatar for contacts without one; it may itself be null.
     */
    private val defaultAvatar by lazy {
        parameters?.torveFenUserDefaultAvatar?.value
    }

    // 0 = loader row, 1 = contact row
    override fun getItemViewType(position: Int): Int {
        return if (getItem(position).isLoader) 0 else 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is LoaderViewHolder -> {
                // Fires every time the loader row is bound, so scrolling the loader into view is
                // what triggers the next page, and a rebind of the same row calls it again.
                holder.loadMore()
            }

            is ContactViewHolder -> {
                holder.bind(getItem(position))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> LoaderViewHolder(
                inflater.inflate(
                    R.layout.item_contact_loader,
                    parent,
                    false
                )
            )

            else -> ContactViewHolder(inflater.inflate(R.layout.item_contact, parent, false))
        }
    }

    inner class LoaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun loadMore() {
            onLoadMore.invoke()
        }
    }

    inner class ContactViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val binding = ContactItemBinding.bind(view)
        /**
         * These dimensions are read once per holder and reused on every bind.
         */
        private val typeRadius = view.resources.getDimension(R.dimen.opp_contact_type_radius)
        private val strokeSize = view.resources.getDimension(R.dimen.opp_man_stroke_size)

        private fun onItemClick(item: ContactUIModel, view: View) {
            onItemClick.invoke(item)
        }

        /**
         * Text colour, badge fill and badge stroke come from three different colours of the role,
         * and a new rounded drawable is built on every call.
         */
        private fun applyTypeStyle(lookup: ColorRole) {
            val view = binding.contactType
            val context = itemView.context
            view.setTextColor(lookup.getMainColor(context, parameters))

            val radiusModel =
                ShapeAppearanceModel.Builder()
                    .setAllCorners(CornerFamily.ROUNDED, typeRadius)
                    .build()
            val background = MaterialShapeDrawable(radiusModel)
            background.setStrokeWidth(strokeSize)
            background.setFillColor(
                ColorStateList.valueOf(
                    lookup.getColor(context, parameters)
                )
            )

            background.setStrokeColor(
                ColorStateList.valueOf(
                    lookup.getLightColor(context, parameters)
                )
            )
            view.background = background
        }

        fun bind(item: ContactUIModel) {
            binding.contactName.text = item.getFullName()

            val typeViewData = binding.contactType
            val type = item.contactType
            typeViewData.text = type?.title
            val lookup = type?.style
            // A type that has no style hides the badge, even if it has a title.
            if (lookup != null) {
                applyTypeStyle(lookup)
            }
            typeViewData.visibility = if (lookup == null) View.GONE else View.VISIBLE

            // A null or blank avatar falls back to defaultAvatar.
            binding.avatar.loadThumbnail(
                item.avatar.takeUnless { it.isNullOrBlank() } ?: defaultAvatar,
                thumbor
            )

            // Set on each bind so that a recycled row reports the item it shows now, not the one
            // it showed before.
            binding.root.setOnClickListener {
                onItemClick(item, it)
            }
        }
    }
}
