/*
 * Attaches to a fragment or activity and shows a send confirmation dialog for each draft event
 * that the view model emits. It observes the owner's lifecycle and the events only if the TorveFen
 * permission was granted at construction. On resume it loads drafts only when no dialog is open
 * and the shared first-resume flag can be taken. Cancelling a dialog deletes its event, and
 * completing it only advances. Either way the dialog reference is cleared and the next draft is
 * emitted, so drafts are shown one after another.
 */
package app.torvefen

import android.content.ComponentCallbacks
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.evrinex.data.user.manager.PermissionsManager
import com.evrinex.evrinex.bundleTorveFen.model.EventUI
import com.evrinex.evrinex.bundleTorveFen.senddl.confirmation.SendDLConfirmationDialog
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * Shows the send confirmation dialog for draft activity events of a fragment or activity.
 */
internal class TorveFenHost private constructor(private val owner: LifecycleOwner) : DefaultLifecycleObserver {

    /**
     * Created on first use. createViewModel throws unless the owner is a Fragment or
     * ComponentActivity.
     */
    private val viewModel: ActivityHistoryViewModel by lazy { createViewModel(this) }

    /**
     * Resolved through Koin from the owner, which the cast requires to implement
     * ComponentCallbacks.
     */
    private val permissionsManager: PermissionsManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        (owner as ComponentCallbacks).get<PermissionsManager>()
    }

    /**
     * Non-null while a dialog is showing, which stops onResume from loading over an open dialog.
     */
    private var confirmationDialog: SendDLConfirmationDialog? = null

    /**
     * Without TorveFen permission the host neither observes the lifecycle nor listens for events.
     */
    init {
        // Checked only once, so if permission is missing here, nothing is registered and onResume
        // never runs.
        if (permissionsManager.getCanUseTorveFen()) {
            owner.lifecycle.addObserver(this)
            viewModel.events.observe(owner) { ui ->
                showSendConfirmationDialog(ui)
            }
        }
    }

    // Loads drafts when no dialog is open and the shared flag can be taken.
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Because && stops early, tryConsume is checked last, so the flag is taken only when a
        // load will actually start.
        if (
            permissionsManager.getCanUseTorveFen() &&
            confirmationDialog == null &&
            FirstResumeObserver.tryConsume()
        ) {
            viewModel.loadDrafts()
        }
    }

    companion object {
        /**
         * The constructor is private, so these factories limit owners to fragments and activities.
         */
        fun forFragment(value: Fragment) = TorveFenHost(value)

        fun forActivity(value: FragmentActivity) = TorveFenHost(value)

        private fun createViewModel(host: TorveFenHost): ActivityHistoryViewModel {
            return when (val owner = host.owner) {
                is Fragment -> owner.getViewModel<ActivityHistoryViewModel>()
                is ComponentActivity -> owner.getViewModel<ActivityHistoryViewModel>()
                else -> throw UnsupportedOperationException("Should pass fragment or activity")
            }
        }

        private fun onConfirmationCancelled(
            host: TorveFenHost,
            ui: EventUI,
        ) {
            // Clearing the reference lets a later resume load drafts again.
            host.confirmationDialog = null
            // A null id deletes nothing and emits no further draft.
            host.viewModel.deleteEvent(ui.id)
        }

        private fun onConfirmationComplete(
            host: TorveFenHost,
            @Suppress("UNUSED_PARAMETER") confirmed: Boolean,
        ) {
            // The confirmed value is ignored, so completion always advances to the next draft.
            host.confirmationDialog = null
            host.viewModel.flushNextDraft()
        }
    }

    private fun showSendConfirmationDialog(ui: EventUI) {
        // A fragment owner uses its child manager, which ties the dialog to that fragment.
        val fm = when (val owner = owner) {
            is Fragment -> owner.childFragmentManager
            is FragmentActivity -> owner.supportFragmentManager
            else -> throw UnsupportedOperationException("Should pass fragment or activity")
        }

        val dialog = SendDLConfirmationDialog.newInstance(ui)
            .setOnCancelCallback { onConfirmationCancelled(this, ui) }
            .setOnCompleteCallback { confirmed -> onConfirmationComplete(this, confirmed) }

        // If newInstance returns null, the reference stays null and nothing is shown.
        this.confirmationDialog = dialog
        dialog?.show(fm, SendDLConfirmationDialog::class.java.simpleName)
    }
}
