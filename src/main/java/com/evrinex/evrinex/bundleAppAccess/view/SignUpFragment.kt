/*
 * Runs a sign-up form as a list of items. The view model sends FetchState updates, and the handler
 * turns each one into a list update, a change to the disabled cover, a toast or navigation. The
 * adapter's save callback sends the list it currently holds back to the view model. The state
 * observer is registered before loadSignUpConfig is called.
 */
package com.evrinex.evrinex.bundleAppAccess.view

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseFragment
import com.melaleuca.android.R
import com.evrinex.evrinex.bundleAppAccess.adapter.SignUpAdapter
import app.ui.binding.DisabledScreenBinding
import app.util.popToDestination
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.onboarding.state.FetchState
import app.deeplink.observeNonNullFragment
import app.signup.SignUpViewModel2
import com.evrinex.core.signup.model.SignUpItem

class SignUpFragment : BaseFragment(R.layout.fragment_sign_up) {

    private val viewModel: SignUpViewModel2 by viewModel()

    private fun onSaveClicked(adapter: SignUpAdapter) {
        // The items submitted are those from the last ConfigFetched or InvalidData list given to
        // the adapter.
        val formElements = adapter.currentList
        viewModel.submitSignUp(formElements)
    }

    private fun navigateBack() {
        findNavController().navigateUp()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = DisabledScreenBinding.bind(view)

        // The save callback hands over the adapter itself, so submission reads its list at click
        // time. Clicking the cover only navigates up.
        val signUpAdapter =
            SignUpAdapter(childFragmentManager)
                .apply { onSignUpClickCallback = { onSaveClicked(this) } }
                .apply { setCoverClickCallback { navigateBack() } }


        binding.signUpList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = signUpAdapter
        }

        viewModel.uiState.observeNonNullFragment(this) { state ->
            handleSignUpState(signUpAdapter, binding, state)
        }

        viewModel.loadSignUpConfig()
    }

    private fun handleSignUpState(
        adapter: SignUpAdapter,
        binding: DisabledScreenBinding,
        state: FetchState
    ) {
        when (state) {
            is FetchState.ConfigFetched -> {
                // Each item is cast to SignUpItem, so any other type throws ClassCastException.
                // Unlike InvalidData and Error, this branch leaves the cover's visibility as it
                // is.
                adapter.submitList(state.items.map { it as SignUpItem }.toMutableList())
            }

            is FetchState.InvalidData -> {
                binding.disabledScreen.visibility = View.GONE
                // Hides the cover and shows the returned items again in the form.
                adapter.submitList(state.items.map { it as SignUpItem })
            }

            is FetchState.SignUpCompleted -> {
                findNavController().popToDestination(R.id.action_sign_up_fragment_to_email_confirmation_fragment)
            }

            is FetchState.Error -> {
                binding.disabledScreen.visibility = View.GONE
                showToast(state.message)
            }

            is FetchState.Empty -> {
                // Shows the disabled cover, whose click callback navigates back.
                binding.disabledScreen.visibility = View.VISIBLE
            }
        }
    }

}
