/*
 * Shows tags as selectable chips in a RecyclerView. The ListAdapter diffs lists with TagDiff,
 * every bind goes through TagViewHolder.bind, and a tap hands the bound tag to onTagClick. A Tag
 * payload rebinds the holder from that tag rather than from currentList. Each holder resolves its
 * colours and builds its two backgrounds once, lazily, and reuses them across binds. Checked tags
 * get the secondary colour and the selected background; the rest get the n500 text colour and the
 * overlay background.
 */
package app.task.adapter

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.deeplink.mutateStrokeFill
import app.deeplink.srcAtopColorFilter
import app.deeplink.withAlpha
import app.ui.binding.TagItemBinding
import com.melaleuca.android.R
import com.evrinex.core.tag.model.Tag
import com.evrinex.data.config.manager.ConfigurationsManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.task.diff.TagDiff

/**
 * The click callback defaults to doing nothing, so the adapter works without a listener.
 */
internal class TagsAdapter(
private val onTagClick: (Tag) -> Unit = { /* EMPTY */ },
) : ListAdapter<Tag, RecyclerView.ViewHolder>(TagDiff()) {

    private fun bindTagView(item: Tag, holder: TagViewHolder) {
        holder.bind(item) { invokeTagClick(item) }
    }

    private fun invokeTagClick(item: Tag) {
        onTagClick(item)
    }

    // The position must lie inside currentList, or the lookup throws.
    fun bindItem(holder: TagViewHolder, position: Int) {
        val item = currentList[position]
        bindTagView(item, holder)
    }

    // Rebinds from a Tag payload when present, otherwise does a full bind through super.
    fun bindItemWithPayloads(holder: TagViewHolder, position: Int, payloads: MutableList<Any>) {
        // Only the first payload is looked at, and only when it is a Tag. Any other payload, or an
        // empty list, falls through to super, which does a full bind through
        // onBindViewHolder(holder, position).
        val data = payloads.firstOrNull() as? Tag

        if (data != null) {
            bindTagView(data, holder)
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    // Every holder this adapter creates is a TagViewHolder, which is what the casts in both
    // onBindViewHolder overloads rely on.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
        return TagViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_tag_selector,
                parent,
                false,
            ),
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as TagViewHolder, position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        bindItemWithPayloads(holder as TagViewHolder, position, payloads)
    }

    // The holder is a KoinComponent so it can inject ConfigurationsManager itself, without the
    // adapter passing it in.
    inner class TagViewHolder(view: View) : RecyclerView.ViewHolder(view), KoinComponent {
        private val configurationsManager: ConfigurationsManager by inject()
        private val binding = TagItemBinding.bind(view)

        /**
         * Each lazy colour is resolved at most once per holder and then reused on every bind.
         */
        private val secondaryColor: Int by lazy { resolveSecondaryColor(view) }
        private val overlayColor: Int by lazy { resolveOverlayColor(view) }
        private val unselectedTextColor: Int by lazy { resolveUnselectedTextColor(view) }

        /**
         * mutate() gives each holder its own drawable state, so filling this background does not
         * recolour other views sharing the same resource. It is built lazily on the first
         * unselected bind.
         */
        private val unselectedBackground: Drawable? by lazy {
            val drawable = ContextCompat.getDrawable(
                view.context,
                R.drawable.rounded_background_corner_16,
            )?.mutate()
            drawable?.mutateStrokeFill(overlayColor, 0)
            drawable
        }

        /**
         * This drawable is fetched and mutated separately from unselectedBackground, so the two
         * fills never overwrite each other.
         */
        private val selectedBackground: Drawable? by lazy {
            val drawable = ContextCompat.getDrawable(
                view.context,
                R.drawable.rounded_background_corner_16,
            )?.mutate()
            // The selected fill is the secondary colour at 16% alpha.
            drawable?.mutateStrokeFill(secondaryColor.withAlpha(0.16f), 0)
            drawable
        }

        private fun resolveOverlayColor(view: View): Int {
            return ContextCompat.getColor(view.context, R.color.black_opacity_4)
        }

        /**
         * Uses the configured secondary colour when every link in the chain is present, otherwise
         * brand_secondary. Color.parseColor throws IllegalArgumentException on a string it cannot
         * parse.
         */
        private fun resolveSecondaryColor(view: View): Int {
            return configurationsManager
                .configuration
                ?.config
                ?.parameters
                ?.colorSecondary
                ?.value
                ?.let { runCatching { Color.parseColor(it) }.getOrNull() }
                ?: ContextCompat.getColor(view.context, R.color.brand_secondary)
        }

        private fun resolveUnselectedTextColor(view: View): Int {
            return ContextCompat.getColor(view.context, R.color.n500)
        }

        /**
         * Reading secondaryColor here resolves the lazy value, and so the injected configuration,
         * at creation time. The icon tint is set once per holder because it does not change with
         * the bound tag.
         */
        init {
            val secondaryColor = secondaryColor
            binding.icon.setColorFilter(secondaryColor.srcAtopColorFilter())
        }

        fun bind(item: Tag, onClick: () -> Unit) {
            // A tag without an id still occupies a list position but is hidden.
            binding.root.isGone = item.id == null
            binding.tag.text = item.title
            // The check icon is shown only for a checked tag.
            binding.icon.isGone = !item.isChecked

            // Both branches set the text colour and the background, so a recycled holder never
            // keeps the previous tag's look.
            if (item.isChecked) {
                binding.tag.setTextColor(secondaryColor)
                binding.root.background = selectedBackground
            } else {
                binding.tag.setTextColor(unselectedTextColor)
                binding.root.background = unselectedBackground
            }

            // The listener is replaced on every bind, so a recycled holder never fires the
            // previous tag's callback.
            binding.root.setOnClickListener { onClick() }
        }
    }
}
