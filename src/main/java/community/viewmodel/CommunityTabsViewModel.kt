/*
 * Builds the translated tab labels for the community tabs screen. It also exposes unit triggers
 * that callers fire to request a refresh or a membership update.
 */
package community.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.deeplink.SingleLiveEvent
import com.melaleuca.android.R
import com.evrinex.data.translate.manager.TranslationsManager
import com.evrinex.data.user.manager.PermissionsManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CommunityTabsViewModel(
  private val translationManager: TranslationsManager,
  private val permissionsManager: PermissionsManager,
) : ViewModel() {
  val tabsState: SingleLiveEvent<List<String>> = SingleLiveEvent<List<String>>()
  val refreshTrigger: SingleLiveEvent<Unit> = SingleLiveEvent<Unit>()
  val membershipTrigger: SingleLiveEvent<Unit> = SingleLiveEvent<Unit>()

  fun loadTabs(): Job {
    return viewModelScope.launch {
      val tabs = mutableListOf<String>()
      // The own-communities tab always comes first, and the available tab is added only when
      // membership permission is granted. Without that permission the list has a single entry.
      tabs.add(translationManager.getTranslationValueByKey(R.string.label_tab_community_your))
      if (permissionsManager.canManageOwnCommunityMembership()) {
        tabs.add(translationManager.getTranslationValueByKey(R.string.label_tab_community_available))
      }
      tabsState.value = tabs
    }
  }
  fun triggerRefresh() {
    refreshTrigger.postValue(Unit)
  }
  fun triggerMembershipUpdate() {
    membershipTrigger.postValue(Unit)
  }
}
