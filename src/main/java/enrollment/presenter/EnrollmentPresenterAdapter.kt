/*
 * Shows enrollment presenters in a RecyclerView, with a name, an avatar thumbnail and a click
 * callback on each row. ListAdapter diffs the rows by id. Rows with a null or blank avatar use a
 * default avatar read lazily from the configuration.
 */
package enrollment.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.melaleuca.android.R
import com.evrinex.core.config.model.Configuration
import com.evrinex.core.config.model.Parameters
import com.evrinex.core.enrollment.model.EnrollmentPresenter
import app.ui.binding.PresenterItemBinding
import app.extensions.loadThumbnail
import thumbor.ThumborConfig

class EnrollmentPresenterAdapter(
    private val configuration: Configuration?,
    private val thumbor: ThumborConfig,
    private val onItemClick: (EnrollmentPresenter) -> Unit,
) : ListAdapter<EnrollmentPresenter, EnrollmentPresenterAdapter.EnrollmentPresenterViewHolder>(
    EnrollmentPresenterDiffCallback()
) {

    /**
     * Resolved on first access and cached for the adapter's lifetime.
     */
    private val parameters: Parameters? by lazy {
        configuration?.config?.parameters
    }

    /**
     * Null when the configuration, its parameters or the avatar value is missing, and rows without
     * their own avatar then pass null to loadThumbnail.
     */
    private val defaultAvatar: String? by lazy { parameters?.torveFenUserDefaultAvatar?.value }

    override fun onBindViewHolder(holder: EnrollmentPresenterViewHolder, position: Int) {
        holder.bindPresenter(item = getItem(position))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): EnrollmentPresenterViewHolder {
        // Inflates with attachToRoot false because RecyclerView attaches the row itself.
        return EnrollmentPresenterViewHolder(
            itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_presenter, parent, false)
        )
    }

    /**
     * Inner class so that binding can read the adapter's defaultAvatar, thumbor and onItemClick.
     */
    inner class EnrollmentPresenterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Bound once per holder and reused on every rebind.
         */
        private val binding: PresenterItemBinding = PresenterItemBinding.bind(itemView)

        fun bindPresenter(item: EnrollmentPresenter) = with(binding) {
            presenterName.text = item.displayName

            // Blank avatars fall back to the configured default avatar
            val avatarUrl = item.avatar?.takeIf { it.isNotBlank() } ?: defaultAvatar

            avatar.loadThumbnail(
                rawUrl = avatarUrl,
                thumbor = thumbor,
            )

            // The listener is replaced on every bind, so a recycled row reports its current item
            // and not an earlier one.
            root.setOnClickListener { onItemClick(item) }
        }
    }
}
