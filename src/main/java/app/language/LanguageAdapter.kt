/*
 * Shows languages as radio rows, each with its native and English name. A radio button is tinted
 * neutral when unchecked and with the configured secondary color when checked. Clicking a row
 * rebuilds the current list with only that position checked and submits it. LanguageDiffCallback
 * then decides which rows rebind.
 */
package app.language

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LanguageOptionBinding
import com.melaleuca.android.R
import com.evrinex.core.config.model.Configuration
import com.evrinex.core.translate.model.Language
import com.evrinex.data.config.manager.ConfigurationsManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class LanguageAdapter : ListAdapter<Language, LanguageAdapter.LanguageViewHolder>(LanguageDiffCallback()), KoinComponent {

    private val configurationsManager: ConfigurationsManager by inject()
    /**
     * Captured once when the adapter is constructed, so Koin must already be started; a null
     * configuration sends color lookup to the resource fallback.
     */
    private val configuration: Configuration? = configurationsManager.configuration

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageAdapter.LanguageViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_language, parent, false)
        return LanguageViewHolder(view)
    }

    override fun onBindViewHolder(holder: LanguageAdapter.LanguageViewHolder, position: Int) {
        val language = this.getItem(position)
        holder.bind(language)
    }

    inner class LanguageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding: LanguageOptionBinding = LanguageOptionBinding.bind(itemView)

        /**
         * Although lazy, both colors are read straight away by tintList's initializer, so each
         * holder resolves them when it is created.
         */
        val secondary: Int by lazy { resolveSecondaryColor()  }
        val neutral: Int by lazy { resolveNeutralColor()  }
        /**
         * Unchecked rows (the negated state_checked) get neutral and checked rows get secondary;
         * the state sets are matched in this order.
         */
        private val tintList: ColorStateList = ColorStateList(
            arrayOf(
                intArrayOf(-android.R.attr.state_checked),
                intArrayOf(android.R.attr.state_checked)
            ),
            intArrayOf(neutral, secondary)
        )

        private fun resolveSecondaryColor(): Int {
            // A configured value goes through Color.parseColor, which throws
            // IllegalArgumentException for a string it cannot parse; with no value,
            // brand_secondary is used.
            configuration?.config?.parameters?.colorSecondary?.value
                ?.let { return Color.parseColor(it) }
            return ContextCompat.getColor(
                itemView.context,
                R.color.brand_secondary
            )
        }

        private fun resolveNeutralColor(): Int {
            return ContextCompat.getColor(itemView.context, R.color.n500)
        }

        fun bind(obj: Language) {
            // Holders are recycled, so every field and the click listener are set again on each
            // bind.
            binding.radioButton.buttonTintList = tintList
            binding.radioButton.isChecked = obj.isChecked
            binding.nativeLanguage.text = obj.nativeValue
            binding.englishValue.text = obj.langValue
            binding.root.setOnClickListener { onItemClicked(it) }
        }

        private fun onItemClicked(it: View) {
            onItemClickedAll(
                this@LanguageAdapter,
                this
            )
        }
    }

    // Marks only the clicked language as checked and submits the updated list.
    private fun onItemClickedAll(
        languageAdapter: LanguageAdapter,
        languageViewHolder: LanguageViewHolder
    ) {
        // Fresh copies are built instead of changing the old items, so the diff sees the old and
        // new isChecked values differ. Example: three items with a click at position 1 give
        // [false, true, false].
        val languageChangedList: MutableList<Language> = mutableListOf()
        for ((index, obj) in languageAdapter.currentList.withIndex()) {
            // Only the holder's adapter position is checked. If it matches no index, every item ends up
            // unchecked.
            languageChangedList.add(obj.copy(isChecked = index == languageViewHolder.adapterPosition))
        }
        // ListAdapter diffs this list against the previous one and rebinds only the rows whose
        // contents changed.
        languageAdapter.submitList(languageChangedList)
    }
}
