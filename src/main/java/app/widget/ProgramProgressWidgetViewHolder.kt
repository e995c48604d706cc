package app.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.deeplink.createTintedLayers
import app.deeplink.setSafeClickListener
import app.ui.binding.ProgramDescriptionBinding
import app.ui.binding.ProgramProgressBinding
import app.ui.event.ScreenEvent
import app.content.WidgetViewHolder
import com.melaleuca.android.R
import com.evrinex.core.profile.model.Profile
import com.evrinex.core.widget.model.ProgramsWidgetData
import com.evrinex.core.widget.model.Widget
import com.evrinex.data.translate.manager.utils.TranslationsUtil
import com.evrinex.evrinex.core.common.utils.loadThumborImage

class ProgramProgressWidgetViewHolder(
    itemView: View,
    private val fullscreenContainer: ViewGroup,
    private val activity: FragmentActivity,
    private val onEvent: (ScreenEvent) -> Unit,
    private val profile: Profile?,
) :
    WidgetViewHolder(itemView) {

    private val binding = ProgramDescriptionBinding.bind(itemView)

    private fun onProgramClicked(
        widget: Widget.ProgramProgressWidget,
        data: ProgramsWidgetData,
        view: View,
    ) {
        openProgramProgress(widget, data)
    }

    /**
     * Viewing one's own profile opens the program directly; another user's profile goes to the
     * widget details screen with that profile.
     */
    private fun openProgramProgress(widget: Widget.ProgramProgressWidget, data: ProgramsWidgetData) {
        val currentProfile = userDataManager.currentUser

        if (profile?.id == currentProfile?.id) {
            onEvent.invoke(
                ScreenEvent.ProgramClicked(
                    programId = data.id,
                ),
            )
        } else {
            onEvent.invoke(
                ScreenEvent.WidgetDetailsClick(
                    R.id.action_open_fragmentProgramProgress,
                    widget,
                    bundleOf(
                        "program_data_extra" to data,
                        "profile_extra" to profile,
                    ),
                ),
            )
        }
    }

    fun bindProgramProgressWidget(widget: Widget.ProgramProgressWidget) {
        val data = widget.data
        val descriptionHtml = widget.descriptionHtml
        val programs = data.taskPrograms
        val inflater = LayoutInflater.from(itemView.context)

        binding.programProgressWidgetTitle.text = widget.title
        // Hidden for blank text too, not just null, so no empty description space is left.
        binding.descriptionContainer.visibility =
            if (descriptionHtml.isNullOrBlank()) View.GONE else View.VISIBLE

        descriptionHtml?.let {
            loadDescription(
                binding.descriptionWebView,
                binding.descriptionContainer,
                it,
                activity,
                fullscreenContainer,
            )
        }

        // Rows are rebuilt on each bind; without clearing, a recycled holder would pile up rows.
        binding.progressViewHolder.removeAllViews()

        programs.forEachIndexed { index, program ->
            val itemBinding = ProgramProgressBinding.inflate(
                inflater,
                binding.progressViewHolder,
                false,
            )
            // A new drawable for each row so one row's progress does not change another's.
            val background = createTintedLayers(accentColor)

            loadThumborImage(
                program.cover,
                itemBinding.ivAvatar,
                itemBinding.ivAvatar.layoutParams.width,
                itemBinding.ivAvatar.layoutParams.height,
            )

            itemBinding.progressBar.progressDrawable = background

            val maxProgress = program.taskCount
            val currentProgress = program.completedTaskCount
            val clickable = data.clickable

            itemBinding.progressBar.max = maxProgress
            itemBinding.progressBar.progress = currentProgress
            itemBinding.ivArrow.visibility =
                if (clickable) View.VISIBLE else View.GONE

            // Example: 3 of 10 tasks done shows "3/10".
            itemBinding.tvCount.text = "$currentProgress/$maxProgress"
            itemBinding.tvProgramName.text = program.title

            if (TranslationsUtil.isSystemRTL()) {
                itemBinding.progressBar.rotation = 180f
            }

            // Every row but the last gets a divider below it.
            itemBinding.divider.visibility =
                if (index != programs.size - 1) View.VISIBLE else View.GONE

            // Non-clickable rows get no listener and no arrow.
            if (clickable) {
                itemBinding.root.setSafeClickListener { onProgramClicked(widget, program, it) }
            }

            binding.progressViewHolder.addView(itemBinding.root)
        }
    }
}
