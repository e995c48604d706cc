/*
 * Lists the current user's communities page by page: super.fetchCommunities runs first, then the
 * value left in page is requested and the result goes to handleFetchResult.
 */
package community.viewmodel

import com.evrinex.core.community.interactor.CommunityInteractors
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

class MyCommunitiesViewModel(
  private val interactors: CommunityInteractors
) : BaseCommunityViewModel(interactors) {
  override fun fetchCommunities(refresh: Boolean) {
    super.fetchCommunities(refresh)
    viewModelScope.launch {
      val result = interactors.getMyCommunities(page)
      handleFetchResult(result)
    }
  }
}
