/*
 * Holds the dependencies and cached values that concrete search preview holders share. Koin
 * injects the configuration and translation managers. configuration, secondaryColor and
 * pointSeparator are each resolved on first access and kept for the life of the holder. Subclasses
 * implement bindResult and read these values while binding.
 */
package app.search.preview

import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt
import androidx.recyclerview.widget.RecyclerView
import com.melaleuca.android.R
import com.evrinex.core.config.model.Configuration
import com.evrinex.data.config.manager.ConfigurationsManager
import com.evrinex.data.translate.manager.TranslationsManager
import com.evrinex.core.search.model.SearchResultPreview
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Base ViewHolder for all search result preview items.
 * Provides common dependencies and lazily resolved values shared by all concrete preview holders.
 */
abstract class BaseSearchPreviewViewHolder(
    itemView: View,
) : RecyclerView.ViewHolder(itemView),
    KoinComponent {

    protected val configurationsManager: ConfigurationsManager by inject()
    protected val translationsManager: TranslationsManager by inject()

    /**
     * Read from the manager once; later changes to the configuration do not reach this holder.
     */
    protected val configuration: Configuration? by lazy { loadConfiguration() }
    protected val secondaryColor: Int by lazy { resolveSecondaryColor(itemView) }
    protected val pointSeparator: String by lazy { resolvePointSeparator(itemView) }

    /**
     * Binds the given search result preview model to the holder.
     */
    abstract fun bindResult(result: SearchResultPreview)

    private fun loadConfiguration(): Configuration? {
        return configurationsManager.configuration
    }

    /**
     * Parses colorSecondary, for example "#FF6600", and falls back to the brand_secondary resource
     * when any link in the chain is null. An unparseable string makes toColorInt throw instead of
     * falling back.
     */
    private fun resolveSecondaryColor(view: View): Int {
        return configuration
            ?.config
            ?.parameters
            ?.colorSecondary
            ?.value
            ?.toColorInt()
            ?: ContextCompat.getColor(view.context, R.color.brand_secondary)
    }

    private fun resolvePointSeparator(view: View): String {
        return view.context.getString(R.string.point_separator)
    }
}
