/*
 * Shows profiles as a grid of square avatars sized from a dimension resource, and passes the
 * tapped profile to the onClick callback. Each holder reads the resource's pixel size once, then
 * applies it to the avatar's layout params and to the image request on every bind.
 */
package app.participants

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.deeplink.setSafeClickListener
import app.ui.binding.AvatarBinding
import com.melaleuca.android.R
import com.evrinex.core.profile.model.Profile
import com.evrinex.evrinex.core.common.utils.loadThumborImage

class ProfilesGridAdapter(private val imageSizeRes: Int, private val onClick: (Profile) -> Unit) :
    ListAdapter<Profile, ProfilesGridAdapter.ProfileGridViewHolder>(ProfileDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileGridViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_participant_grid, parent, false)
        return ProfileGridViewHolder(view)
    }

    override fun onBindViewHolder(holder: ProfileGridViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class ProfileGridViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Read on first bind and cached for the holder's life; getDimension returns a float that
         * toInt truncates, so 48.75 px becomes 48.
         */
        private val sizeDimen = lazy { resolveImageSize(itemView) }
        private val binding = AvatarBinding.bind(itemView)

        private fun getImageSize() = sizeDimen.value

        // Pixel size of the avatar, read from the dimension resource given to the adapter
        private fun resolveImageSize(view: View) =
            view.context.resources.getDimension(imageSizeRes).toInt()

        fun bind(profile: Profile) {
            binding.avatar.run {
                val params = layoutParams
                params.width = getImageSize()
                params.height = getImageSize()
                // Reassigning layoutParams makes the view request a new layout, which changing the
                // fields alone would not do.
                layoutParams = params
                profile.avatar.loadThumborImage(this, getImageSize(), getImageSize())
                // Set again on each bind, so a recycled holder reports the profile it currently
                // shows.
                setSafeClickListener {
                    onClick(profile)
                }
            }
        }
    }
}
