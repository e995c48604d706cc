/*
 * Sends the typed title and text to CreateDiscussionViewModel and renders its UiState. Loading
 * disables the button, Error shows a toast, and Success returns the created discussion as
 * RESULT_OK under discussion_extra and closes the screen. The view model gets its selection back
 * from the intent extras only after the state observer is attached.
 */
package com.evrinex.evrinex.core.discussion.view.ui

import android.content.Intent
import android.os.Bundle
import app.base.HomeActivity
import app.base.ToolbarHelper
import app.common.state.UiState
import app.deeplink.observeNonNull
import app.deeplink.setSafeClickListener
import app.social.viewmodel.CreateDiscussionViewModel
import app.ui.binding.CreateDiscussionStepBinding
import com.melaleuca.android.R
import com.evrinex.core.discussions.model.Discussion
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Second step of a new discussion: title and text for the communities picked in step 1. Step 1
 * forwards its caller's result, so the created discussion goes back to the list that started it.
 */
class CreateDiscussionStep2Activity : HomeActivity() {

    private lateinit var binding: CreateDiscussionStepBinding

    private val viewModel: CreateDiscussionViewModel by viewModel()

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = CreateDiscussionStepBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ToolbarHelper.setupToolbar(binding.toolbar, this, false, sessionCode, -1)
        binding.navigationTitle.setTranslatedText(R.string.ext_post_title_new_discussion, -1)
        binding.nextButton.setSafeClickListener {
            viewModel.submitDiscussion(binding.title.text.toString(), binding.content.text.toString())
        }
        viewModel.getState().observeNonNull(this) { handleUiState(it) }
        viewModel.restoreSelection(intent?.extras)
    }

    private fun handleUiState(state: UiState<Discussion>) {
        // The button is off only while Loading, so a second tap cannot start a second submit
        // during a request; after an Error it is enabled again for a retry.
        binding.nextButton.isEnabled = state != UiState.Loading
        when (state) {
            is UiState.Success -> {
                // setResult comes before finish so the caller receives RESULT_OK together with the
                // created discussion.
                setResult(RESULT_OK, Intent().putExtra("discussion_extra", state.data))
                finish()
            }
            is UiState.Error -> showErrorToast(state.message)
            UiState.Loading -> Unit
        }
    }
}
