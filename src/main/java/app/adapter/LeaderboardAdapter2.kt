/*
 * Lists leaderboard entries, each with an avatar, full name and point total, in a RecyclerView
 * whose ListAdapter diffs with LeaderboardDiffCallback. Each view holder fills in, on its first
 * bind, its colors and border drawables, and it also reads the configuration and the current user
 * from Koin-injected managers at that point. The signed-in user's row gets a secondary-tinted
 * border with its divider hidden, and other rows get a background-colored border with the divider
 * shown. When clickable is true, tapping a row opens ProfileScreen for that row's user.
 */
package app.adapter

import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.deeplink.mutateStrokeFill
import app.deeplink.withAlpha
import app.ui.binding.UserPointsItemBinding
import com.melaleuca.android.R
import com.evrinex.core.profile.model.Profile
import com.evrinex.core.widget.model.LeaderboardData
import com.evrinex.data.config.manager.ConfigurationsManager
import com.evrinex.data.profile.CurrentProfileManager
import com.evrinex.evrinex.core.common.utils.loadThumborImage
import com.evrinex.evrinex.core.profile.presentation.ProfileScreen
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class LeaderboardAdapter2(val clickable: Boolean) : ListAdapter<LeaderboardData, LeaderboardAdapter2.LeaderboardViewHolder>(
    LeaderboardDiffCallback()
), KoinComponent {
    private val configurationsManager by inject<ConfigurationsManager>()
    private val currentProfileManager by inject<CurrentProfileManager>()

    inner class LeaderboardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = UserPointsItemBinding.bind(itemView)
        private val kpiColor by lazy { ContextCompat.getColor(itemView.context, R.color.kpi_color) }
        private val backgroundColor by lazy { ContextCompat.getColor(itemView.context, R.color.background_color) }
        // Both properties load the same resource as separate drawable objects. This lets bindData
        // tint one with secondaryColor at .16f alpha and the other with backgroundColor.
        private val roundedBorderDrawable by lazy { ContextCompat.getDrawable(itemView.context, R.drawable.rounded_border_fields) }
        private val fieldBorderDrawable by lazy { ContextCompat.getDrawable(itemView.context, R.drawable.rounded_border_fields) }
        val configuration by lazy { configurationsManager.configuration }
        // Color.parseColor throws IllegalArgumentException on a malformed string. The
        // brand_secondary fallback is used only when some link in the chain is null.
        val secondaryColor by lazy {
            configuration?.config
                ?.parameters
                ?.colorSecondary
                ?.value
                ?.let(Color::parseColor)
                ?: ContextCompat.getColor(itemView.context, R.color.brand_secondary)
        }
        // Read once for each holder. If it is null, the current-user branch in bindData is
        // skipped, so divider and border keep their previous state.
        val currentUser by lazy { currentProfileManager.getCurrentUser() }

        fun bindData(leaderboardData: LeaderboardData) {
            binding.run {
                pointsIcon.setColorFilter(kpiColor)
                // Both drawables are re-tinted on every bind, even though their colors never
                // change within a holder.
                roundedBorderDrawable?.mutateStrokeFill(secondaryColor.withAlpha(.16f), 0)
                fieldBorderDrawable?.mutateStrokeFill(backgroundColor, 0)

                loadThumborImage(
                    source = leaderboardData.user?.avatar,
                    imageView = userAvatar,
                    width = userAvatar.layoutParams.width,
                    height = userAvatar.layoutParams.height,
                )
                userNameView.text = leaderboardData.user?.fullName
                pointCountView.text = leaderboardData.totalPoints

                // For example, if the current user has id 42, a row with user id 42 hides its
                // divider and uses roundedBorderDrawable. A row with id 7 shows its divider and
                // uses fieldBorderDrawable.
                currentUser?.also { currentProfile: Profile ->
                    val isCurrentUser = currentProfile.id == leaderboardData.user?.id
                    divider.isGone = isCurrentUser
                    contentLayout.background = if (isCurrentUser) roundedBorderDrawable else fieldBorderDrawable
                }

                // When clickable is false, no listener is set here. When it is true, the listener
                // is replaced on each bind and captures the data bound at that time.
                if (clickable) {
                    contentLayout.setOnClickListener {
                        val userId = leaderboardData.user?.id
                        val intent = Intent(itemView.context, ProfileScreen::class.java)
                        // This is the same extra key that ParticipantLeadersAdapter uses. The
                        // value may be null when the row has no user.
                        intent.putExtra("user_id_extra", userId)
                        // The activity is started from the item view's context without
                        // FLAG_ACTIVITY_NEW_TASK, unlike ParticipantLeadersAdapter.
                        itemView.context.startActivity(intent)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LeaderboardViewHolder {
        return LeaderboardViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_widget_leaderboard,
                parent,
                false,
            ),
        )
    }

    override fun onBindViewHolder(holder: LeaderboardViewHolder, position: Int) {
        holder.bindData(getItem(position))
    }
}
