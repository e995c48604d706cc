/*
 * Displays participants in a RecyclerView, with a loader row that drives paging. Each
 * ParticipantItem gets a view type from its class, passed as a ViewType ordinal to
 * onCreateViewHolder. That method turns it back into a profile holder or a LoadMoreViewHolder,
 * which is built with a callback that invokes onNextPageListener. Binding a loader row calls its
 * loadMore, and profile rows open ProfileScreen on click when the permission check passes.
 */
package app.participants

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.loadmore.LoadMoreViewHolder
import app.ui.binding.UserHeaderBinding
import com.melaleuca.android.R
import com.evrinex.core.profile.model.Profile
import com.evrinex.data.user.manager.PermissionsManager
import com.evrinex.evrinex.core.common.utils.loadThumborImage
import com.evrinex.evrinex.core.profile.presentation.ProfileScreen
import org.koin.java.KoinJavaComponent.inject

class ParticipantsAdapter(private val onNextPageListener: () -> Unit) :
    ListAdapter<ParticipantItem, RecyclerView.ViewHolder>(ParticipantItemDiffCallback()) {
    /**
     * Resolved from Koin lazily, on first access, which only happens inside a row's click
     * listener.
     */
    private val permissionsManager: PermissionsManager by inject(PermissionsManager::class.java)
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is ParticipantItem.ParticipantProfile -> ViewType.PROFILE.ordinal
            is ParticipantItem.Loader -> ViewType.LOADER.ordinal
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because a ProfileViewHolder is only made for the PROFILE type, and
        // getItemViewType gives that type only to ParticipantProfile items.
        when (holder) {
            is ProfileViewHolder -> holder.bind(getItem(position) as ParticipantItem.ParticipantProfile)
            is LoadMoreViewHolder -> holder.loadMore()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // Reverses getItemViewType: the ordinal indexes ViewType.values(), so 0 maps to PROFILE
        // and 1 maps to LOADER.
        return when (ViewType.values()[viewType]) {
            ViewType.PROFILE -> {
                val view = inflater.inflate(R.layout.item_participant, parent, false)
                ProfileViewHolder(view)
            }

            ViewType.LOADER -> {
                val view = inflater.inflate(R.layout.include_item_participant_shimmer, parent, false)
                LoadMoreViewHolder(view) { onNextPageListener.invoke() }
            }
        }
    }


    enum class ViewType {
        PROFILE,
        LOADER
    }

    inner class ProfileViewHolder(itemView: View) : ParticipantViewHolder(itemView) {
        private val binding = UserHeaderBinding.bind(itemView)

        fun bind(participant: ParticipantItem.ParticipantProfile) {
            participant.profile.run {
                // The header block is hidden unless the profile enables it, and visibility is set
                // on every bind, so a recycled row does not keep an old header.
                binding.headerRoot.isVisible = isHeaderEnabled
                if (isHeaderEnabled) {
                    binding.headerTitle.setTranslatedText(R.string.label_users, -1)
                }
                avatar.loadThumborImage(
                    binding.avatar,
                    binding.avatar.layoutParams.width,
                    binding.avatar.layoutParams.height
                )
                binding.userName.text = fullName

                // The listener is set again on each bind, so a recycled row opens the profile it
                // now shows; the permission is checked at click time, not at bind time.
                itemView.setOnClickListener {
                    if (permissionsManager.canReadOtherProfile()) {
                        val intent = Intent(itemView.context, ProfileScreen::class.java)
                        intent.putExtra("user_id_extra", id)
                        itemView.context.startActivity(intent)
                    }
                }
            }
        }
    }
}
