/*
 * Lists the communities of a given profile. onCreate takes the profile and a communities widget
 * from the screen arguments, and pages for that profile id are then fetched through the base
 * class's paging and result handling.
 */
package community.viewmodel

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evrinex.core.community.interactor.CommunityInteractors
import com.evrinex.core.profile.model.Profile
import com.evrinex.core.widget.model.Widget
import com.evrinex.data.user.manager.UserDataManager
import kotlinx.coroutines.launch

class UserCommunitiesViewModel(
  private val interactors: CommunityInteractors,
  private val userDataManager: UserDataManager,
) : BaseCommunityViewModel(interactors) {
  private val profileData: MutableLiveData<Profile> = MutableLiveData<Profile>()
  private val widgetData: MutableLiveData<Widget.CommunitiesWidget> = MutableLiveData<Widget.CommunitiesWidget>()
  val profileState: LiveData<Profile>
    get() = profileData
  val widgetState: LiveData<Widget.CommunitiesWidget>
    get() = widgetData
  /**
   * Stays -1 until onCreate reads a profile, and remains -1 when the bundle, widget or profile is
   * missing.
   */
  private var profileId = -1L

  val isCurrentUserProfile: Boolean
    get() = userDataManager.currentUser?.id == profileId

  override fun fetchCommunities(refresh: Boolean) {
    super.fetchCommunities(refresh)
    viewModelScope.launch {
      val result = interactors.getUsersCommunities(profileId, page)
      handleFetchResult(result)
    }
  }

  override fun onCreate(bundle: Bundle?) {
    bundle?.let {
      // API 33 added the class-typed getParcelable. Older versions use the untyped call with a
      // safe cast, which yields null for a missing value or one of another type.
      val widget: Widget.CommunitiesWidget? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        it.getParcelable<Widget.CommunitiesWidget>("widget_extra", Widget.CommunitiesWidget::class.java)
      } else {
        it.getParcelable<Parcelable?>("widget_extra") as? Widget.CommunitiesWidget
      }
      widget?.let { communitiesWidget ->
        widgetData.setValue(communitiesWidget)
        val profile = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
          it.getParcelable<Profile>("profile_extra", Profile::class.java)
        } else {
          it.getParcelable<Parcelable?>("profile_extra") as? Profile
        }
        // Because let is inline, this return leaves onCreate itself: with no profile,
        // super.onCreate is skipped, the widget stays published and profileId stays -1.
        profile ?: return
        profileData.setValue(profile)
        profileId = profile.id
        super.onCreate(bundle)
      }
    }
  }
}
