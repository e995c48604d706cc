/*
 * Screen where the user requests deletion of their account. onCreate inflates the binding, wires
 * the back arrow and the delete button, then subscribes to the view model's result. Tapping delete
 * opens a ConfirmationDialog, and only its confirm callback calls deleteAccount. A Success state
 * returns RESULT_OK and closes the screen, an Error shows a toast, and Loading leaves the UI
 * unchanged.
 */
package com.evrinex.evrinex.core.settings.ui

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.View
import app.base.HomeActivity
import app.deeplink.observeNonNull
import app.deeplink.setSafeClickListener
import app.notification.settings.AccountDeletionViewModel
import app.ui.binding.AccountDeletionBinding
import com.melaleuca.android.R
import dialog.ConfirmationDialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.common.state.UiState

class AccountDeletionScreen : HomeActivity() {


    /**
     * Created lazily through Koin, on first access from observeState or onDeleteConfirmed.
     */
    private val viewModel: AccountDeletionViewModel by viewModel()
    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: AccountDeletionBinding

    private fun handleBackClick(@Suppress("UNUSED_PARAMETER") v: View) {
        // Going through the dispatcher lets any registered back callbacks run before the default
        // finish.
        onBackPressedDispatcher.onBackPressed()
    }

    private fun handleDeleteClick(@Suppress("UNUSED_PARAMETER") v: View) {
        showConfirmationDialog()
    }

    private fun observeState() {
        viewModel.result.observeNonNull(this) { state ->
            when (state) {
                is UiState.Loading -> Unit

                is UiState.Success -> {
                    // Close the screen with result OK
                    setResult(RESULT_OK)
                    // setResult must come before finish so the calling screen receives RESULT_OK.
                    finish()
                }

                is UiState.Error -> {
                    showErrorToast(state.message)
                }
            }
        }
    }

    private fun showConfirmationDialog() {
        ConfirmationDialog()
            .setOnConfirmListener {
                onDeleteConfirmed()
            }
            .show(supportFragmentManager, ConfirmationDialog::class.simpleName)
    }

    private fun onDeleteConfirmed() {
        viewModel.deleteAccount()
    }

    private fun setupViews() {
        binding.arrowBack.setSafeClickListener { handleBackClick(it) }
        binding.navigationTitle.setTranslatedText(R.string.label_account_deletion, -1)

        binding.btnDelete.apply {
            // The button takes its tint from the session's primary color instead of the layout's
            // style.
            backgroundTintList = ColorStateList.valueOf(sessionStore.primaryColor)
            setTextColor(Color.WHITE)
            setTranslatedText(R.string.button_request_account_deletion, -1)
        }

        binding.tvDescription.setTranslatedText(R.string.description_account_deletion, -1)

        binding.btnDelete.setSafeClickListener { handleDeleteClick(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before setupViews reads its views, and observeState runs last so
        // state changes reach a fully set-up UI.
        binding = AccountDeletionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupViews()
        observeState()
    }
}
