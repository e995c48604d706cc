/*
 * Shows a list of profile fields, where labels are plain text rows and types are rounded, colored
 * badges. getItemViewType maps each sealed subtype to a view type id, onCreateViewHolder inflates
 * the matching layout, and onBindViewHolder casts the item to the subtype its holder expects.
 * Partial updates get the new item as payload from the diff callback and rebind only that holder.
 * Badge colors come from the item's style, resolved against configuration parameters that are read
 * once, lazily.
 */
package app.contacts2

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.melaleuca.android.R
import com.evrinex.core.config.model.Configuration
import contactprofile.ProfileField

class ContactParamsAdapter(private val configuration: Configuration?) :
    ListAdapter<ProfileField, RecyclerView.ViewHolder>(ContactParamsDiffCallback()) {

    /**
     * Lazy, so the parameters are read on the first type bind and then reused. This is null when
     * the configuration or its config is null, and that null is passed on to the style color
     * lookups.
     */
    private val parameters by lazy { loadParameters() }

    private fun loadParameters() = configuration?.config?.parameters

    /**
     * Label maps to 1 and Type to 0. These ids must match the branches in onCreateViewHolder,
     * which throws for any other value.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is ProfileField.Label -> 1
        is ProfileField.Type -> 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is TypeViewHolder -> holder.bind(getItem(position) as ProfileField.Type)
            is LabelViewHolder -> holder.bind(getItem(position) as ProfileField.Label)
        }
    }

    /**
     * Only the first payload is looked at. The diff callback supplies the new item itself as the
     * payload, so a holder whose kind does not match the payload's subtype fails the safe cast and
     * skips binding.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Any payload that is not a ProfileField falls back to a full bind
        when (val payload = payloads.firstOrNull() as? ProfileField) {
            is ProfileField.Type -> (holder as? TypeViewHolder)?.bind(payload)
            is ProfileField.Label -> (holder as? LabelViewHolder)?.bind(payload)
            // The base implementation with payloads calls the two-argument onBindViewHolder, which
            // rebinds from getItem(position).
            null -> super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // Both layouts must have a TextView as their root, because the inflated view is cast
            // directly and would throw otherwise.
            1 -> LabelViewHolder(inflater.inflate(R.layout.item_contact_label, parent, false) as TextView)
            0 -> TypeViewHolder(inflater.inflate(R.layout.item_contact_type, parent, false) as TextView)
            else -> throw UnsupportedOperationException()
        }
    }

    inner class LabelViewHolder(private val textView: TextView) :
        RecyclerView.ViewHolder(textView) {
        private val height =
            itemView.resources.getDimension(R.dimen.contact_params_height).toInt()

        /**
         * The minimum height is set once at creation, since every row uses the same dimension.
         */
        init {
            textView.minimumHeight = height
        }

        fun bind(item: ProfileField.Label) {
            textView.text = item.title
            // A blank title hides the row with GONE so it takes no space, although its text is
            // still set.
            textView.visibility = if (item.title.isBlank()) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
    }

    inner class TypeViewHolder(private val textView: TextView) :
        RecyclerView.ViewHolder(textView) {
        private val radius =
            itemView.resources.getDimension(R.dimen.opp_contact_type_radius)
        private val strokeSize =
            itemView.resources.getDimension(R.dimen.opp_man_stroke_size)
        private val height =
            itemView.resources.getDimension(R.dimen.contact_params_height).toInt()

        init {
            textView.minimumHeight = height
        }

        fun bind(item: ProfileField.Type) {
            textView.visibility = if (item.contactType.isBlank()) {
                View.GONE
            } else {
                View.VISIBLE
            }
            // Only visible badges are styled. A hidden one keeps the text, color and background
            // from whatever item it last showed, because recycled holders are not reset.
            if (textView.visibility == View.VISIBLE) {
                textView.text = item.contactType
                textView.setTextColor(
                    item.contactTypeStyle.getMainColor(
                        itemView.context,
                        parameters
                    )
                )
                // A new drawable is built on every bind, so a recycled holder shows its current
                // item's colors. The text uses the main color, the fill uses the plain color and
                // the stroke uses the light color.
                val shapeAppearanceModel = ShapeAppearanceModel.Builder()
                    .setAllCorners(
                        CornerFamily.ROUNDED,
                        radius
                    ).build()
                val shapeDrawable = MaterialShapeDrawable(shapeAppearanceModel)
                shapeDrawable.strokeWidth = strokeSize
                shapeDrawable.fillColor =
                    ColorStateList.valueOf(
                        item.contactTypeStyle.getColor(
                            itemView.context,
                            parameters
                        )
                    )
                shapeDrawable.strokeColor =
                    ColorStateList.valueOf(
                        item.contactTypeStyle.getLightColor(
                            itemView.context,
                            parameters
                        )
                    )
                textView.background = shapeDrawable
            }
        }
    }
}
