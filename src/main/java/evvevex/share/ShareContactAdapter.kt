/*
 * Shows a list of contacts as inflated item_share_contact rows in a RecyclerView, with ListAdapter
 * diffing through ContactDiffCallback. onBindViewHolder hands each item to ContactViewHolder.bind,
 * which fills the name, the contact-type label, the avatar and the click handler. The fallback
 * avatar and the Parameters used for label colors are read lazily from the configuration, once per
 * adapter.
 */
package evvevex.share

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import db.ColorRole
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.melaleuca.android.R
import com.evrinex.core.config.model.Configuration
import com.evrinex.core.config.model.Parameters
import com.evrinex.evrinex.bundleTorveFen.model.ContactUIModel
import app.ui.binding.ContactItemBinding
import app.contacts5.ContactDiffCallback
import app.extensions.loadThumbnail
import thumbor.ThumborConfig

class ShareContactAdapter(
  private val configuration: Configuration?,
  private val thumborConfig: ThumborConfig,
  private val onItemClick: (ContactUIModel) -> Unit
) : ListAdapter<ContactUIModel, ShareContactAdapter.ContactViewHolder>(ContactDiffCallback()) {
  /**
   * Read on first use and then kept for the adapter's lifetime. It is null if configuration or any
   * link in the chain is null, and then null is passed to the ColorRole color lookups.
   */
  private val parameters: Parameters? by lazy {
    configuration?.config?.parameters
  }
  /**
   * Used only when the contact's own avatar is null, empty or whitespace-only.
   */
  private val defaultAvatar: String? by lazy {
    parameters?.torveFenUserDefaultAvatar?.value
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactViewHolder {
    val view = LayoutInflater.from(parent.context).inflate(R.layout.item_share_contact, parent, false)
    return ContactViewHolder(view)
  }

  override fun onBindViewHolder(holder: ContactViewHolder, position: Int) {
    holder.bind(getItem(position))
  }

  inner class ContactViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val binding = ContactItemBinding.bind(itemView)
    fun bind(item: ContactUIModel) {
      binding.apply {
        contactName.text = item.getFullName()
        contactType.text = item.contactType?.title
        item.contactType?.style?.also { bindContactType(it) }
        // The label is visible only when a style exists, because bindContactType runs only then. A
        // recycled row without a style is hidden rather than keeping old colors on screen.
        contactType.isVisible = item.contactType?.style != null
        avatar.loadThumbnail(
          rawUrl = item.avatar?.takeUnless { it.isBlank() } ?: defaultAvatar,
          thumbor = thumborConfig
        )
        // The listener is reset on every bind, so a recycled row reports its current item.
        root.setOnClickListener { onItemClick(item) }
      }
    }

    private fun bindContactType(colorRole: ColorRole) {
      binding.contactType.apply {
        setTextColor(colorRole.getMainColor(itemView.context, parameters))
        // Text color comes from getMainColor, stroke color from getColor and fill from
        // getLightColor, all for the same role.
        background = ShapeAppearanceModel.Builder()
          .setAllCorners(CornerFamily.ROUNDED, resources.getDimension(R.dimen.opp_contact_type_radius))
          .build()
          .let { shapeAppearanceModel ->
            MaterialShapeDrawable(shapeAppearanceModel).apply {
              strokeWidth = resources.getDimension(R.dimen.opp_man_stroke_size)
              strokeColor = colorRole.getColor(itemView.context, parameters).let(ColorStateList::valueOf)
              fillColor = colorRole.getLightColor(itemView.context, parameters).let(ColorStateList::valueOf)
            }
          }
      }
    }
  }
}
