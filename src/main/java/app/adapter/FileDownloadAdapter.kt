/*
 * Lists downloadable items in a RecyclerView and opens an item's file when its row is tapped. The
 * adapter gets the app configuration through Koin. Each view holder reads that configuration once,
 * lazily, to choose a tint colour, and falls back to the brand_secondary colour resource when none
 * is configured. Binding tints the row, shows the name and sets the click handler. A file whose
 * name ends in .pdf goes to a chooser for a PDF viewer, and any other file goes through
 * IntentFactory. If the PDF chooser cannot start, a toast is shown and IntentFactory is used after
 * all.
 */
package app.adapter

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.deeplink.IntentFactory
import app.deeplink.mutateStrokeFill
import app.deeplink.withAlpha
import app.ui.binding.LinkItemBinding
import com.melaleuca.android.R
import com.evrinex.core.config.model.Configuration
import com.evrinex.core.torvovia.model.TorvoViaItem
import com.evrinex.data.config.manager.ConfigurationsManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class FileDownloadAdapter :
    ListAdapter<TorvoViaItem, FileDownloadAdapter.FileDownloadViewHolder>(TorvoViaItemDiffCallback()),
    KoinComponent {

    private val configurationsManager: ConfigurationsManager by inject()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FileDownloadViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_widget_file_download, parent, false)
        return FileDownloadViewHolder(view)
    }

    override fun onBindViewHolder(holder: FileDownloadAdapter.FileDownloadViewHolder, position: Int) {
        bindItem(holder, position)
    }

    inner class FileDownloadViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val binding = LinkItemBinding.bind(itemView)

        /**
         * This is read on first use and then kept for the holder's lifetime, so a configuration
         * that changes later does not reach this holder.
         */
        val configuration: Configuration? by lazy {
            configurationsManager.configuration
        }

        /**
         * The configured colour string is parsed with toColorInt. If any link in the chain is
         * null, the resource colour is used instead.
         */
        val secondaryColor: Int by lazy {
            configuration?.config?.parameters?.colorSecondary?.value?.toColorInt()
                ?: ContextCompat.getColor(itemView.context, R.color.brand_secondary)
        }

        fun bind(dlItem: TorvoViaItem) {
            // The background gets the secondary colour passed through withAlpha with 0.08.
            binding.container.background.mutateStrokeFill(withAlpha(secondaryColor, 0.08f), 0)
            binding.linkIcon.setColorFilter(secondaryColor)
            binding.name.setTextColor(secondaryColor)
            binding.name.text = dlItem.name
            binding.container.setOnClickListener {
                // A tap does nothing when the item has no file or the file has no name.
                val file = dlItem.file ?: return@setOnClickListener
                val filename = file.fileName ?: return@setOnClickListener
                val uri = Uri.parse(file.url)
                // endsWith is case-sensitive, so a name ending in .PDF takes the generic
                // IntentFactory path.
                if (!filename.endsWith(".pdf")) {
                    openUri(uri)
                } else {
                    val intent = Intent()
                    intent.setDataAndType(uri, "application/pdf")
                    // NEW_TASK lets startActivity be called on the item view's context even when
                    // that context is not an Activity.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    val chooserIntent = Intent.createChooser(intent, "")
                    try {
                        this.itemView.context.startActivity(chooserIntent)
                    } catch (e: ActivityNotFoundException) {
                        Toast.makeText(
                            this.itemView.context,
                            R.string.message_chooser_intent_error,
                            Toast.LENGTH_LONG
                        ).show()
                        // After the toast, the same URI is still handed to the generic opener.
                        openUri(uri)
                    }
                }
            }
        }

        /**
         * This is shared by the non-PDF path and the PDF fallback. IntentFactory decides which
         * intent fits the URI.
         */
        private fun openUri(uri: Uri) {
            val intent = IntentFactory.createIntent(uri)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            this.itemView.context.startActivity(intent)
        }
    }

    private fun bindItem(holder: FileDownloadViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
}
