/*
 * Shows a bottom sheet that hosts a nested navigation graph, where the user either picks a contact
 * or enters contact details to link to a profile. The profile id travels in the arguments built by
 * newInstance and is handed to a ViewModel scoped to the nested nav host. The sheet observes that
 * ViewModel's state. On Success it passes the payload to the callback set through
 * withResultCallback and dismisses itself; on Error it shows a toast.
 */
package contactlink

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import com.melaleuca.android.R
import contacts.ui.BaseContactBottomSheet
import app.deeplink.showErrorToast
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.common.state.UiState

class ContactLinkDialogFragment : BaseContactBottomSheet() {

    /**
     * Receives the Success payload; if it is null, the result is dropped but the sheet still
     * dismisses.
     */
    private var resultCallback: ((Any?) -> Unit)? = null

    // Scoped to the nested nav host so the screens inside it share this ViewModel
    private val viewModel: ContactLinkViewModel by viewModel(ownerProducer = { findNavHost() })

    override fun getTitleRes(): Int = R.id.linkContactFragment

    companion object {
        fun newInstance(workerId: Long): ContactLinkDialogFragment {
            return ContactLinkDialogFragment().apply {
                // This key must match the one read by ContactLinkViewModel.loadProfileId.
                arguments = bundleOf("profile_id_extra" to workerId)
            }
        }
    }

    override fun getDestinationTitle(destination: NavDestination): String {
        // Only the contact-information screen gets its own title; every other destination shows
        // the select-contact title.
        return if (destination.id == R.id.linkContactInfoFragment) {
            translations.getTranslatedValue(R.string.title_contact_information)
        } else {
            translations.getTranslatedValue(R.string.title_select_contact)
        }
    }

    fun withResultCallback(callback: (Any?) -> Unit): ContactLinkDialogFragment {
        resultCallback = callback
        return this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // loadProfileId throws when the id is absent, so the sheet must be created through
        // newInstance.
        viewModel.loadProfileId(arguments)
        observeViewModel()
    }

    private fun observeViewModel() {
        viewModel.state.observe(viewLifecycleOwner, ::handleViewState)
    }

    private fun handleViewState(state: UiState<*>) {
        // Back presses and outside taps are blocked while a request runs, and allowed again once
        // Success or Error arrives.
        isCancelable = state !is UiState.Loading

        when (state) {
            is UiState.Success -> {
                resultCallback?.invoke(state.data)
                dismiss()
            }
            is UiState.Error -> context?.showErrorToast(state.message)
            UiState.Loading -> Unit
        }
    }

    private fun findNavHost(): ViewModelStoreOwner {
        return childFragmentManager.findFragmentById(R.id.linkContactNav) as NavHostFragment
    }
}
