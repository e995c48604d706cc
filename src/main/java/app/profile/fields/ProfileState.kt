/*
 * Results the profile screen renders: a loaded profile or attribute list, avatar navigation with
 * an Intent, and several error forms. These include a plain message, API violations, an oversize
 * image with its allowed size, and invalid fields. The two list states hand back the mutable
 * ProfileField list.
 */
package app.profile.fields

import android.content.Intent
import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.profile.model.Profile
import com.evrinex.core.user.model.CustomAttribute

sealed class ProfileState {
    data class GetMyProfile(val profile: Profile) : ProfileState()
    data class OpenAvatarScreen(val data: Intent, val profile: Profile?) : ProfileState()
    data class Error(val message: String) : ProfileState()
    data class ProfileDataReceivedMessage(val profile: Profile?, val message: String, val intent: Intent) : ProfileState()
    data class ViolationsError(val error: ExecutionResult.ApiError) : ProfileState()
    data class LargeImageError(val allowedFileSize: Double) : ProfileState()
    data class InvalidData(val items: MutableList<ProfileField>) : ProfileState()
    data class CustomAttributes(val attributes: List<CustomAttribute>) : ProfileState()
    data class UpdateEditProfileAdapter(val currentList: MutableList<ProfileField>) : ProfileState()
}
