/*
 * Bottom sheet that hosts a nested navigation graph for linking a contact to a user, and hands the
 * linked Contact back through a callback. newInstance puts the contact in the arguments.
 * onViewCreated passes those arguments to the shared view model and starts observing its result.
 * Each state then either blocks dismissal, shows an error toast, or delivers the Contact and
 * closes the sheet. If setEventCallback was never called, a success still closes the sheet but its
 * Contact is dropped.
 */
package contact.linking

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import app.deeplink.showErrorToast
import com.melaleuca.android.R
import com.evrinex.core.torvefen.model.Contact
import com.evrinex.evrinex.bundleTorveFen.model.ContactUIModel
import contacts.ui.BaseContactBottomSheet
import org.koin.androidx.viewmodel.ext.android.viewModel
import android.os.Bundle
import android.view.View
import app.common.state.UiState

class LinkContactFragment : BaseContactBottomSheet() {

    override fun getTitleRes(): Int = R.id.linkUsersFragment

    // Scoped to the nested nav host so the linking screens share one view model
    private val viewModel: LinkContactViewModel by viewModel(
        ownerProducer = { findNavHostFragment() }
    )

    /**
     * Null until setEventCallback runs; it is a plain field on this instance.
     */
    private var resultCallback: ((Contact) -> Unit)? = null

    /**
     * linkUserInfoFragment gets the choose-linking-method title, and every other destination gets
     * the select-user title.
     */
    override fun getDestinationTitle(destination: NavDestination): String = translations.getTranslatedValue(
        if (destination.id == R.id.linkUserInfoFragment) {
            R.string.title_choose_linking_method
        } else {
            R.string.title_select_user
        }
    )

    /**
     * Returns this so it can be chained after newInstance.
     */
    fun setEventCallback(callback: (Contact) -> Unit): LinkContactFragment {
        resultCallback = callback
        return this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The viewModel delegate is first read here, after super has created the view. Its owner
        // lookup casts the child nav host with a plain cast, which throws if that fragment is not
        // present yet.
        viewModel.loadContactFromArguments(arguments)
        observeViewModel()
    }

    private fun observeViewModel() {
        viewModel.result.observe(viewLifecycleOwner) { handleState(it) }
    }

    private fun handleState(state: UiState<*>) {
        // Blocks back and outside-touch dismissal while a link request runs, and restores it on
        // Success or Error.
        isCancelable = (state !is UiState.Loading)
        when (state) {
            is UiState.Success -> {
                // The cast throws ClassCastException if data is not a Contact.
                resultCallback?.invoke(state.data as Contact)
                dismiss()
            }
            is UiState.Error -> {
                // The sheet stays open after an error.
                context?.showErrorToast(state.message)
            }
            UiState.Loading -> Unit
        }
    }

    private fun findNavHostFragment(): ViewModelStoreOwner =
        childFragmentManager.findFragmentById(R.id.linkContactNav) as NavHostFragment

    companion object {
        /**
         * The "contact_extra" key must match the one LinkContactViewModel.loadContactFromArguments
         * reads.
         */
        fun newInstance(contact: ContactUIModel) = LinkContactFragment().apply {
            arguments = bundleOf("contact_extra" to contact)
        }
    }
}
