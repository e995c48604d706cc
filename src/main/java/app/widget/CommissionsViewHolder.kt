package app.widget

import android.os.Build
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import app.adapter.CommissionsStatementAdapter
import app.content.WidgetViewHolder
import app.deeplink.DrawableStyles
import app.deeplink.addDivider
import app.deeplink.setSafeClickListener
import app.library.dialogs.DownloadDialog
import app.permission.PermissionGroup
import app.permission.PermissionRequester
import app.ui.binding.FilesWidgetBinding
import app.ui.event.ScreenEvent
import com.melaleuca.android.R
import com.evrinex.core.upload.refactor.model.RWFile
import com.evrinex.core.widget.model.CommissionsStatement
import com.evrinex.core.widget.model.Widget
import com.evrinex.data.di.module.BaseUrlBridge
import org.koin.core.component.inject

/**
 * Lists commission statement files; tapping a file opens a download sheet, and "see all" sends a
 * details event.
 */
class CommissionsViewHolder(
    itemView: View,
    private val activity: FragmentActivity,
    private val permissionManager: PermissionRequester,
    private val onEvent: (ScreenEvent) -> Unit
) : WidgetViewHolder(itemView) {

    private val binding = FilesWidgetBinding.bind(itemView)

    private val baseUrlBridge: BaseUrlBridge by inject()

    private val baseUrl: String by lazy { resolveBaseUrl() }

    private fun resolveBaseUrl(): String = baseUrlBridge.getBaseUrl()

    private val overlayColor: Int by lazy { resolveOverlayColor(itemView) }

    /**
     * Reading overlayColor here forces it to resolve while the holder is being built; the divider
     * is added only once per holder.
     */
    init {
        binding.rvFiles.addDivider(DrawableStyles.dpToPx(56), 0, overlayColor)
    }

    private fun resolveOverlayColor(view: View): Int {
        return ContextCompat.getColor(view.context, R.color.black_opacity_8)
    }

    fun bindCommissions(widget: Widget.RubyCommissionsStatementsWidget) {
        binding.widgetTitle.text = widget.title
        binding.tvWidgetDescription.text = widget.description
        binding.tvWidgetDescription.isVisible = !widget.description.isNullOrBlank()
        binding.tvSeeAll.setTextColor(resolveTextColor())
        binding.tvSeeAll.setTranslatedText(R.string.button_see_all, -1)

        binding.tvSeeAll.setSafeClickListener { onViewAllClick(widget, it) }
        // "See all" and the list are hidden when there are no files.
        binding.tvSeeAll.isVisible = widget.data.files.isNotEmpty()
        val adapter = CommissionsStatementAdapter(onItemClick = ::onStatementClick)
        adapter.submitList(widget.data.files)
        binding.rvFiles.adapter = adapter

        binding.rvFiles.isGone = widget.data.files.isEmpty()
    }

    private fun onViewAllClick(widget: Widget.RubyCommissionsStatementsWidget, view: View) {
        onEvent.invoke(
            ScreenEvent.WidgetDetailsClick(
                R.id.action_open_fragmentCommissionsStatements,
                widget
            )
        )
    }

    private fun onStatementClick(file: CommissionsStatement) {
        requestStatementDownload(file)
    }

    private fun requestStatementDownload(file: CommissionsStatement) {
        // Below API 29 (Android 10), writing to shared storage needs the write permission; from
        // API 29 on, the sheet opens straight away.
        if (Build.VERSION.SDK_INT < 29) {
            permissionManager
                .withPermissions(
                    PermissionGroup.WriteStoragePermission
                )
                .launch { isGranted ->
                    onPermissionResult(file, isGranted)
                }
        } else {
            openDownloadSheet(file)
        }
    }

    /**
     * If the permission is denied, nothing happens and no message is shown.
     */
    private fun onPermissionResult(file: CommissionsStatement, isGranted: Boolean) {
        if (isGranted) {
            openDownloadSheet(file)
        }
    }

    private fun openDownloadSheet(file: CommissionsStatement) {
        val fileURI = baseUrl + "commission-statements/" + file.fileName
        val rwFile = RWFile(
            url = fileURI,
            name = file.fileName,
            size = file.fileSize
        )

        val bottomSheet = DownloadDialog()
        // DownloadDialog reads its file from the "download_file_extra" argument, so that key must
        // match.
        bottomSheet.arguments = bundleOf("download_file_extra" to rwFile)
        bottomSheet.show(activity.supportFragmentManager, "download_file_bottom_sheet")
    }
}
