package com.evrinex.evrinex.bundleBadge.view.ui

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import app.torvovia.diff.ParticipantAdapter
import app.badge.presentation.ParticipantAdapterEvent
import app.badges.filter.BadgeParticipantsViewModel
import app.base.HomeActivity
import app.base.setupToolbar
import com.melaleuca.android.R
import com.evrinex.core.badge.model.BadgeItem
import com.evrinex.core.profile.model.Profile
import com.evrinex.evrinex.core.profile.presentation.ProfileScreen
import app.ui.binding.BadgeParticipantsBinding
import app.deeplink.observeNonNull
import extensions.show
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.common.state.UiState

class BadgeParticipantsScreen : HomeActivity() {

    private val viewModel: BadgeParticipantsViewModel by viewModel()

    private lateinit var binding: BadgeParticipantsBinding

    /**
     * Read once from the launch intent; stays null when there are no extras or the extra is absent
     * or not a BadgeItem.
     */
    private val selectedBadge: BadgeItem? by lazy {
        val extras = intent.extras
        val badge = if (extras == null) {
            null
        } else if (Build.VERSION.SDK_INT >= 33) {
            extras.getParcelable("selected_badge_extra", BadgeItem::class.java)
        } else {
            extras.getParcelable<Parcelable>("selected_badge_extra") as? BadgeItem
        }
        badge
    }

    /**
     * Selecting a participant needs the badge id; without a badge the selection event is ignored.
     */
    private val participantAdapter = ParticipantAdapter { adapterEvent ->
        when (adapterEvent) {
            is ParticipantAdapterEvent.ProfileClicked -> openProfile(adapterEvent.profile)
            is ParticipantAdapterEvent.ItemSelected -> viewModel.selectParticipant(
                selectedBadge?.id ?: return@ParticipantAdapter
            )
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BadgeParticipantsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupViews()
        observeState()

        // Without a badge nothing is loaded, so the screen stays on whatever the views show after
        // setup.
        viewModel.loadParticipants(selectedBadge ?: return)
    }

    private fun setupViews() {
        binding.toolbar.setupToolbar(this, false, Color.BLACK, Color.WHITE)
        binding.navigationTitle.setTranslatedText(R.string.label_recipients, -1)
        binding.participantsList.adapter = participantAdapter
    }

    private fun observeState() {
        observeNonNull(viewModel.state, this) { state ->
            when (state) {
                is UiState.Loading -> binding.shimmerViewContainer.show(true)
                is UiState.Success -> {
                    binding.shimmerViewContainer.show(false)
                    // The list is made visible even when empty, alongside the empty-state view.
                    binding.emptyContentRoot.visibility =
                        if (state.participants.isEmpty()) View.VISIBLE else View.GONE
                    binding.participantsList.visibility = View.VISIBLE
                    participantAdapter.submitList(state.participants)
                }
                is UiState.Error -> {
                    // The shimmer is left as it was on error; only a toast is shown.
                    showErrorToast(state.message)
                }
            }
        }
    }

    private fun openProfile(profile: Profile) {
        // Tapping a profile does nothing unless the user may read other profiles.
        if (permissionsManager.canReadOtherProfile()) {
            Intent(this, ProfileScreen::class.java).apply {
                putExtra("user_id_extra", profile.id)
            }.also {
                startActivity(it)
            }
        }
    }
}
