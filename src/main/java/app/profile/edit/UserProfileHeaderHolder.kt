package app.profile.edit

import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.profile.fields.EditEvent
import app.profile.fields.ProfileField
import app.ui.binding.ViewHeaderBinding
import app.deeplink.dpToPx
import app.deeplink.setFill
import app.deeplink.setStroke2
import app.deeplink.withAlpha
import com.melaleuca.android.R
import com.evrinex.core.profile.model.Profile
import com.evrinex.evrinex.core.common.utils.loadThumborImage

/**
 * Binds the profile header: a shimmer placeholder while the profile is null, otherwise the loaded
 * cover and avatar with permission-gated edit controls.
 */
class UserProfileHeaderHolder(
    itemView: View,
    private val onEvent: (EditEvent) -> Unit
) : BaseTextFieldViewHolder(itemView) {

    private val binding = ViewHeaderBinding.bind(itemView)
    private val brandColor by lazy { resolveBrandColor(itemView) }

    fun bind(item: ProfileField.HeaderField) = binding.run {
        bindUniqueId(item.uniqueId)

        // White stroke and fill for the cover update button background.
        defaultViewHeader.updateCoverButton.background.setStroke2(Color.WHITE, 2)
        defaultViewHeader.updateCoverButton.background.setFill(Color.WHITE)

        // A null profile means it has not loaded yet, so the shimmer and the real header are shown
        // exclusively of each other.
        val showShimmer = item.profile == null
        shimmerViewHeader.isVisible = showShimmer
        defaultViewHeader.root.isVisible = !showShimmer
        if (showShimmer) {
            // Show the current user's images while the profile is not loaded yet.
            val currentUser: Profile? = provideProfileManager().getCurrentUser()
            // Cover is requested at twice its height in width, e.g. 276dp tall by 552dp wide.
            loadThumborImage(
                currentUser?.cover,
                defaultViewHeader.userCover,
                276.dpToPx() * 2,
                276.dpToPx()
            )
            loadThumborImage(
                currentUser?.avatar,
                defaultViewHeader.userAvatar,
                96.dpToPx(),
                96.dpToPx()
            )
        } else {
            item.profile?.let { profile ->
                // Load profile media.
                loadThumborImage(
                    profile.cover,
                    defaultViewHeader.userCover,
                    276.dpToPx() * 2,
                    276.dpToPx()
                )
                loadThumborImage(
                    profile.avatar,
                    defaultViewHeader.userAvatar,
                    96.dpToPx(),
                    96.dpToPx()
                )

                // Toggle the avatar edit icon visibility based on permissions.
                defaultViewHeader.avatarIcon.isVisible = providePermissionsManager().canUpdateAvatar()

                // Darkens the avatar so the edit icon on top of it stays readable.
                defaultViewHeader.userAvatar.setColorFilter(
                    ContextCompat.getColor(itemView.context, R.color.black_opacity_40)
                )
                defaultViewHeader.updateCoverButton.isVisible = providePermissionsManager().canUpdateCover()

                defaultViewHeader.updateCoverLabel.setLabel(R.string.button_update_cover, Color.WHITE)
            }
        }

        // These tints and click listeners are applied on every bind, whether or not the profile
        // has loaded.
        defaultViewHeader.userCover.setColorFilter(Color.BLACK.withAlpha(0.4f))
        defaultViewHeader.avatarIcon.setColorFilter(Color.WHITE)

        defaultViewHeader.avatarButton.setOnClickListener(::onAvatarClick)
        defaultViewHeader.updateCoverButton.setOnClickListener(::onCoverClick)
    }

    private fun onAvatarClick(view: View) {
        // Permission is checked again at click time, because the avatar button stays clickable
        // even when its icon is hidden.
        if (providePermissionsManager().canUpdateAvatar()) {
            onEvent(EditEvent.MediaSelectorEvent(111))
        }
    }

    private fun onCoverClick(view: View) {
        // No permission check here; the cover button is only hidden when cover updates are not
        // allowed.
        onEvent(EditEvent.MediaSelectorEvent(222))
    }

    fun hideShimmer() {
        binding.shimmerViewHeader.isVisible = false
    }

    /**
     * Uses the configured secondary colour when present, otherwise the brand_secondary resource;
     * parseColor throws on a malformed configured value.
     */
    private fun resolveBrandColor(view: View): Int {
        return provideConfigurationsManager()
            .getConfiguration()
            ?.config
            ?.parameters?.colorSecondary
            ?.value
            ?.let { Color.parseColor(it) }
            ?: ContextCompat.getColor(view.context, R.color.brand_secondary)
    }

}
