/*
 * Base home screen that logs out when no user is stored or an unauthorized error is reported, and
 * otherwise reacts to navigator events for levels, badges and rewards. Level dialogs are shown one
 * at a time: the first shows at once, later ones wait in a queue, and each dismissal shows the
 * next. Badge events clear cached badge data, refresh the profile and load badge details through
 * the view model, whose success state opens the unlocked-badge dialog.
 */
package app.base

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.webkit.CookieManager
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.badge.unlocked.UnlockedBadgeDialog
import app.badges.filter.BadgeFilterViewModel
import app.base2.BaseActivity
import app.common.state.UiState
import app.deeplink.observe
import app.deeplink.observeNonNull
import app.level.dialog.LevelAchievedDialog
import app.levels.ui.RewardDetailDialog
import com.google.firebase.messaging.FirebaseMessaging
import com.evrinex.core.badge.model.BadgeItem
import com.evrinex.core.common.exception.unauthorized.UnauthorizedExceptionListener
import com.evrinex.data.common.cache.DBCleaner
import com.evrinex.data.level.entity.FirebaseLevelEntity
import com.evrinex.data.profile.CurrentProfileManager
import com.evrinex.data.widget.entity.RewardNotificationEntity
import com.evrinex.evrinex.bundleAppAccess.view.AccessAppActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

abstract class HomeActivity : BaseActivity(), UnauthorizedExceptionListener {
    private val profileManager: CurrentProfileManager by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val dbCleaner: DBCleaner by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    protected val badgeViewModel: BadgeFilterViewModel by viewModel()

    /**
     * Resolved once on first access, so a user who changes later is not picked up.
     */
    private val currentUserId: Long? by lazy { profileManager.getCurrentUser()?.id }
    /**
     * True while no level dialog is on screen, and set again only when the queue is empty at a
     * dismissal.
     */
    private var noDialogShowing = true
    /**
     * Level dialogs waiting for the one on screen to be dismissed, taken first in, first out.
     */
    private val pendingLevelDialogs = mutableListOf<DialogFragment?>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observers and the unauthorized listener are registered only when a user exists.
        if (userDataManager.currentUser == null)
            logout()
        else {
            authHeaderInterceptor.unauthorizedExceptionListener = this
            badgeViewModel.getBadgeDetailState().observe(this) { state ->
                if (state is UiState.Success) {
                    state.data?.let { showBadgeDialog(it) }
                }
            }
            navigator.levelEvent.observeNonNull(this) { onLevelUnlocked(it) }
            navigator.badgeEvent.observeNonNull(this) { onBadgeUpdated(it) }
            navigator.rewardEvent.observeNonNull(this) { onRewardNotification(it) }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onUnauthorizedException() {
        logout()
    }

    private fun onLevelUnlocked(event: FirebaseLevelEntity) {
        val level = event.level ?: return
        profileManager.updateLevel(level)
        // A missing title becomes an empty string, and the dismiss callback drives the queue so
        // the next pending dialog appears.
        val dialog = LevelAchievedDialog.newInstance(level.title ?: "", level.icon).setCallback {
            onLevelDialogDismissed()
        }
        if (noDialogShowing) {
            noDialogShowing = false
            dialog.show(supportFragmentManager.beginTransaction(), LevelAchievedDialog::class.java.simpleName)
        } else {
            pendingLevelDialogs.add(dialog)
        }
    }

    private fun onLevelDialogDismissed() {
        showNextLevelDialog()
    }

    private fun onBadgeUpdated(data: Long) {
        currentUserId?.let {
            dbCleaner.clearBadgeCache(it)
            profileManager.updateCurrentUser("/api/badges/$data")
            val userId = currentUserId ?: return@let
            val badgeId = data
            badgeViewModel.loadBadgeDetails(userId, badgeId)
        }
    }

    private fun onRewardNotification(data: RewardNotificationEntity) {
        RewardDetailDialog.newInstance(data.uuid ?: return).show(supportFragmentManager.beginTransaction(), RewardDetailDialog::class.java.simpleName)
    }

    private fun showNextLevelDialog() {
        if (pendingLevelDialogs.isNotEmpty()) {
            val dialog = pendingLevelDialogs[0] ?: return
            val transaction = supportFragmentManager.beginTransaction()
            // The tag uses the queue size before removal, so three waiting dialogs give tag3.
            transaction.add(dialog, "tag${pendingLevelDialogs.size}")
            transaction.commit()
            // The head is removed only after it has been added to the transaction, so the dialog
            // just shown leaves the queue.
            pendingLevelDialogs.removeAt(0)
        } else noDialogShowing = true
    }

    private fun logout() {
        // Marks the navigator as logged out before the messaging token and web cookies are dropped
        // and the access screen replaces the task.
        navigator.isLoggedOut = true
        val firebaseMessaging = FirebaseMessaging.getInstance()
        firebaseMessaging.deleteToken()
        CookieManager.getInstance().removeAllCookies(null)
        Intent(this, AccessAppActivity::class.java).apply {
            // These flags start the access screen in a fresh task and clear the existing back
            // stack.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(this)
        }
        // Failures from finishAffinity are swallowed, so logout still returns normally.
        runCatching { finishAffinity() }
    }

    private fun showBadgeDialog(badge: BadgeItem) {
        val transaction = supportFragmentManager
        val dialog = UnlockedBadgeDialog().apply {
            // The badge is passed in the arguments under selected_badge_extra.
            arguments = bundleOf("selected_badge_extra" to badge)
        }
        dialog.show(transaction, "unlocked_badge_fragment")
    }
}
