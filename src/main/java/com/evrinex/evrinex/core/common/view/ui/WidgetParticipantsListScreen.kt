/*
 * Shows the complete participant list handed over by whoever starts this screen. onCreate inflates
 * the layout, hides the secondary toolbar, sets up the main toolbar and the translated title, and
 * attaches an adapter with no item limit to a vertical list. Only when the launching intent's
 * extras contain "participants_list" is that list submitted and the shimmer container hidden.
 * Without that key the list stays empty and the shimmer stays visible.
 */
package com.evrinex.evrinex.core.common.view.ui

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.ParticipantLeadersAdapter
import app.base.HomeActivity
import app.base.ToolbarHelper
import app.deeplink.DrawableStyles
import app.ui.binding.ParticipantsActivityBinding
import com.melaleuca.android.R
import com.evrinex.core.leaderboards.model.Participant
import com.evrinex.data.config.manager.ConfigurationsManager
import org.koin.android.ext.android.inject

class WidgetParticipantsListScreen : HomeActivity() {
    // Every participant: the widget shows the first five, this screen the whole list
    private val participantsAdapter by lazy { ParticipantLeadersAdapter(this, Int.MAX_VALUE) }
    /**
     * Assigned first thing in onCreate, so every later view access there finds it set.
     */
    private lateinit var binding: ParticipantsActivityBinding

    companion object {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ParticipantsActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Null when the intent carries no extras; the safe call below then skips filling the list.
        val extras = intent.extras

        binding.subToolbar.visibility = View.GONE
        ToolbarHelper.setupToolbar(
            binding.toolbar,
            this,
            false,
            sessionCode,
            -1
        )

        binding.navigationTitle.setTextColor(ContextCompat.getColor(this, R.color.primary_text_color))
        binding.navigationTitle.setTranslatedText(R.string.label_participants, -1)
        binding.participantsList.layoutManager = LinearLayoutManager(this)
        binding.participantsList.adapter = participantsAdapter
        binding.participantsList.visibility = View.VISIBLE
        // Eight density-independent pixels converted to pixels and applied to the left and right
        // sides only, leaving top and bottom at zero.
        val horizontalPadding = DrawableStyles.dpToPx(8)
        binding.participantsList.setPadding(horizontalPadding, 0, horizontalPadding, 0)

        if (extras?.containsKey("participants_list") == true) {
            // On API 33 and later the class-checked overload is used; older versions fall back to
            // the untyped call, which is deprecated from 33 on.
            val participantsList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                extras.getParcelableArrayList(
                    "participants_list",
                    Participant::class.java
                )
            else
                @Suppress("DEPRECATION")
                extras.getParcelableArrayList<Participant>("participants_list")
            participantsAdapter.submitList(participantsList)
            // Reached only when the key is present, even if the list read from it is null.
            binding.shimmerViewContainer.visibility = View.GONE
        }
    }
}
