/*
 * A RecyclerView list adapter that shows three row kinds (a shimmering loader row, folder rows and
 * file rows) and forwards taps to the onEvent callback as PickerEvent values. ListAdapter diffs
 * each submitted list with MediaDiffCallback. Its payloads steer the partial onBindViewHolder
 * overload to either redraw only the check mark or rebind the row from the new item. Rows read the
 * check drawable and separator color held by the adapter, which onCreateViewHolder fills in on its
 * first call. Binding a loader row emits PickerEvent.Back, and attaching or detaching one turns
 * its shimmer on or off.
 */
package ui.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.melaleuca.android.R
import com.evrinex.core.config.model.Parameters
import app.deeplink.resolveColor
import app.deeplink.setSafeClickListener
import app.deeplink.setShimmerActive
import app.torvovia.ui.TorvoViaItemUiModel
import app.torvovia.ui3.DlCoverLoader
import app.filepicker.PickerEvent
import app.ui.binding.DownloadFileItemBinding
import app.ui.binding.FileLoaderItemBinding
import app.ui.binding.FolderItemBinding
import db.DocumentKind
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Payload that MediaDiffCallback returns when isChecked differs between the old and new item; the
 * adapter compares against it to choose the check-only rebind.
 */
internal const val KEY_UPDATE_DL_CHECK = "KEY_UPDATE_DL_CHECK"

class DLFilesAdapter(
    private val dlResources: DlCoverLoader,
    private val parameters: Parameters?,
    private val onEvent: (PickerEvent) -> Unit,
) :
    ListAdapter<TorvoViaItemUiModel, RecyclerView.ViewHolder>(MediaDiffCallback()) {

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        (holder as? ShimmerViewHolder)?.setShimmering(true)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as? ShimmerViewHolder)?.setShimmering(false)
    }

    /**
     * These numbers must match the branches in onCreateViewHolder: 0 is the loader, 1 a folder, 2
     * a file. The loader test comes first and short-circuits, so libraryItem is not read for
     * loader items.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when {
            item.isLoader -> 0
            item.libraryItem.isFolder -> 1
            else -> 2
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        // The loader row has no data to show, so binding it emits an event instead of filling
        // views.
        when (holder) {
            is ShimmerViewHolder -> holder.dispatchRefresh()
            is FolderViewHolder -> holder.bindFolder(getItem(position))
            is FileViewHolder -> holder.bindFile(getItem(position))
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        // A check-state payload only rebinds the check mark; an item payload rebinds the whole row
        when (val payload = payloads.firstOrNull()) {
            // Only the first payload is looked at. An empty payload list gives null and falls to
            // the else branch, which the base class routes to the full onBindViewHolder.
            KEY_UPDATE_DL_CHECK -> (holder as FileViewHolder).bindCheck(getItem(position))
            is TorvoViaItemUiModel -> when (holder) {
                is FolderViewHolder -> holder.bindFolder(payload)
                is FileViewHolder -> holder.bindFile(payload)
            }
            else -> super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        // Runs before any holder exists, so checkDrawable and checkColor are set before the first
        // bind reads them; later calls return at once.
        initIcons(context)

        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            1 -> FolderViewHolder(FolderItemBinding.inflate(inflater, parent, false))
            2 -> FileViewHolder(DownloadFileItemBinding.inflate(inflater, parent, false))
            else -> ShimmerViewHolder(FileLoaderItemBinding.inflate(inflater, parent, false))
        }
    }

    inner class FolderViewHolder(private val binding: FolderItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindFolder(item: TorvoViaItemUiModel) {
            // A missing cover is passed as an empty string, and the icon's layout width and height
            // are given as the target size.
            dlResources.showThumbnail(
                item.coverImage ?: "",
                binding.folderIcon,
                binding.folderIcon.layoutParams.width,
                binding.folderIcon.layoutParams.height,
            )

            binding.title.text = item.libraryItem.name?.trim()

            // Properties are joined with a colored "・" separator, then tags are appended joined by
            // ", ". Example: properties ["PDF", "2 MB"] and tags ["a", "b"] give "PDF・2 MB・a, b".
            binding.description.text = buildSpannedString {
                item.properties?.forEachIndexed { index, property ->
                    if (index != 0) {
                        color(checkColor) {
                            append("・")
                        }
                    }
                    append(property)
                }

                item.tags?.let { tags ->
                    if (tags.isNotEmpty()) {
                        // The separator before the tags is added only when text already exists, so
                        // a folder with no properties shows just "a, b".
                        if (!this.isBlank()) {
                            color(checkColor) {
                                append("・")
                            }
                        }
                        append(tags.joinToString())
                    }
                }
            }

            // Rebound on every bind so the event carries the id and name of the item now shown in
            // this recycled row.
            binding.root.setSafeClickListener {
                onEvent(PickerEvent.FolderClick(item.libraryItem.id, item.libraryItem.name))
            }
        }
    }

    inner class FileViewHolder(private val binding: DownloadFileItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindFile(item: TorvoViaItemUiModel) {
            // Clears the picture left from the row's previous item before showCover is asked for
            // the new one.
            binding.ivFile.setImageDrawable(null)
            dlResources.showCover(
                item.coverImage,
                binding.ivFile,
                item.fileType,
                binding.ivFile.layoutParams.width,
                binding.ivFile.layoutParams.height,
            )

            // bindCheck also installs the click listener, so both a full bind and a check-only
            // bind leave the row reporting its current item.
            bindCheck(item)
            binding.tvTitle.text = item.libraryItem.name?.trim()
            // Same description format as folder rows: colored separators between properties, then
            // the comma-joined tags.
            binding.tvMessage.text = buildSpannedString {
                item.properties?.forEachIndexed { index, property ->
                    if (index != 0) {
                        color(checkColor) {
                            append("・")
                        }
                    }
                    append(property)
                }

                item.tags?.let { tags ->
                    if (tags.isNotEmpty()) {
                        if (!this.isBlank()) {
                            color(checkColor) {
                                append("・")
                            }
                        }
                        append(tags.joinToString())
                    }
                }
            }

            // Set in both branches so a recycled row never keeps the play badge from an earlier
            // video item.
            binding.ivPlay.visibility = if (item.fileType == DocumentKind.VIDEO) View.VISIBLE else View.GONE
        }

        fun bindCheck(item: TorvoViaItemUiModel) {
            // Replaced on each check update because the new item differs in isChecked, and
            // FileClick must report that latest item.
            binding.root.setSafeClickListener {
                onEvent(PickerEvent.FileClick(item))
            }

            if (item.isChecked) {
                // Visibility is set in both branches so a recycled row does not keep the previous
                // item's check mark.
                binding.ivCheck.setImageDrawable(checkDrawable)
                binding.ivCheck.visibility = View.VISIBLE
            } else {
                binding.ivCheck.visibility = View.GONE
            }
        }
    }

    inner class ShimmerViewHolder(private val binding: FileLoaderItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Called from onBindViewHolder, so the event fires each time a loader row is bound.
         */
        fun dispatchRefresh() {
            onEvent(PickerEvent.Back)
        }

        fun setShimmering(value: Boolean) = binding.root.setShimmerActive(value)
    }

    /**
     * Shared by all file rows; null until initIcons runs, or if the drawable cannot be loaded.
     */
    private var checkDrawable: Drawable? = null
    /**
     * Placeholder until initIcons replaces it with the n500 color used for the "・" separators.
     */
    private var checkColor = -1
    /**
     * compareAndSet lets only the first caller of initIcons through, so the resources are resolved
     * once per adapter.
     */
    private val iconsInitialized = AtomicBoolean(false)

    // Resolves the check icon and separator color once, on first view creation
    private fun initIcons(context: Context) {
        if (iconsInitialized.compareAndSet(false, true)) {
            checkDrawable =
                ContextCompat.getDrawable(context, R.drawable.ic_done_white_24dp)?.mutate().apply {
                    this?.setTint(
                        parameters?.colorSecondary.resolveColor(
                            context,
                            R.color.brand_secondary
                        )
                    )
                }
            checkColor = ContextCompat.getColor(context, R.color.n500)
        }
    }
}
