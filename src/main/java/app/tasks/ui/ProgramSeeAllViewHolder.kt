/*
 * Binds a card with fixed translated "and more" and "see all" labels. The see-all text takes the
 * scheme's primary color, and a tap anywhere on the card calls the supplied callback.
 */
package app.tasks.ui

import android.view.View
import app.config.ColorScheme
import app.ui.binding.MoreTextCardBinding
import com.melaleuca.android.R

class ProgramSeeAllViewHolder(
    itemView: View,
    private val colorScheme: ColorScheme,
) : BaseKoinViewHolder(itemView) {

    private val binding = MoreTextCardBinding.bind(itemView)

    fun bind(onProgramClick: () -> Unit) {
        binding.run {
            andMoreText.setTranslatedText(R.string.label_and_more_title, -1)
            seeAllText.setTranslatedText(R.string.button_see_all, -1)
            seeAllText.setTextColor(colorScheme.primaryColor())
        }
        itemView.setOnClickListener { onProgramClick() }
    }
}
