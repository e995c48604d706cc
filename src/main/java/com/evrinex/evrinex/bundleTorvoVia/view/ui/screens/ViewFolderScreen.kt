/*
 * Shows one folder's items as a paged list or grid, with sorting, per-item download, share and
 * send actions, link copying and search. onCreate inflates the binding, then initUI wires the
 * toolbar, recycler and click handlers. initExtras then starts loading: it reloads straight away
 * when the intent carries a title, otherwise it fetches the folder item, whose observer sets the
 * title and then reloads. Lists from the view model go to the adapter, and the adapter's load-more
 * callback asks for the next page using the current orderParam. Opening an item's menu stores
 * selectedItem, which the later download, share and send actions read. The column count is kept in
 * GridSpanSettings and checked again in onResume.
 */
package com.evrinex.evrinex.bundleTorvoVia.view.ui.screens

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import app.base.HomeActivity
import app.base.ToolbarHelper
import common.GridSpanSettings
import app.deeplink.ShimmerUtils
import app.deeplink.UrlProvider
import app.deeplink.observeNonNull
import app.deeplink.setSafeClickListener
import app.deeplink.srcAtopColorFilter
import app.torvovia.ui.TorvoViaItemUiModel
import app.torvovia.ui3.DlCoverLoader
import app.torvovia.ui3.DlItemLauncher
import app.torvovia.ui3.DlShareHelper
import app.zenvelor.TorvoViaViewModel2
import app.extensions.copyToClipboard
import app.library.browse.FileListAdapter
import app.library.dialogs.DownloadDialog
import app.library.dialogs.MenuActionsDialog
import app.torvefen.TorveFenHost
import app.permission.PermissionGroup
import app.ui.binding.EvveVexFolderBinding
import com.melaleuca.android.R
import com.evrinex.core.torvovia.model.TorvoViaItem
import com.evrinex.evrinex.bundleTorvoVia.model.DLMenuActionItem
import com.evrinex.evrinex.core.search.ui.GlobalSearchScreen
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ViewFolderScreen : HomeActivity() {
    private lateinit var binding: EvveVexFolderBinding

    private val viewModel: TorvoViaViewModel2 by viewModel()

    private val settings: GridSpanSettings by inject()

    private val downloadsRepository: DlCoverLoader by inject()

    private val shareHelper = DlShareHelper()

    /**
     * Set only in onItemMenuRequested and never cleared, so it keeps the last item whose menu was
     * opened; the sort menu started from sortByText also receives this value.
     */
    private var selectedItem: TorvoViaItem? = null

    /**
     * Lazy so the adapter is built on first use in setupRecycler; onLoadMore pages through the
     * same folderId with whatever orderParam is current at that moment.
     */
    private val adapter: FileListAdapter by lazy {
        FileListAdapter(
            downloadsRepository,
            onDigitalItemClicked = { dlItem -> onItemClicked(dlItem) },
            onMenuClick = { item, itemType -> onItemMenuRequested(item, itemType) },
            onLoadMore = { refreshItems() },
        )
    }

    /**
     * One instance is shared by the RecyclerView, the adapter and applyGridSpan, so changing its
     * spanCount changes the layout everywhere.
     */
    private val layoutManager: GridLayoutManager by lazy {
        GridLayoutManager(this, settings.getSpanCount())
    }

    private val extras: Bundle? by lazy {
        intent.extras
    }

    /**
     * A missing extra falls back to the literal text "null", which is then passed to every view
     * model call and written into the copied link.
     */
    private val folderId: String by lazy {
        extras?.getString("dl_file_id_extra") ?: "null"
    }

    private var folderName: String? = null

    /**
     * sortOption and orderParam change together in the sort methods: sortOption tells the menu
     * which entry to check, and orderParam is the key sent to the view model.
     */
    private var sortOption: DLMenuActionItem = DLMenuActionItem.SortByNameActionItem()

    private var orderParam = "order[name]"

    private val itemActions: DlItemLauncher by lazy { DlItemLauncher(this) }

    override val screenViewEnabled: Boolean = true

    /**
     * Skips logging while the title is null or blank; with title "Reports" and folderId "42" the
     * logged name is "Reports (42)".
     */
    override fun logScreenView(screenName: String?) {
        val screenTitle = binding.navigationTitle.text?.toString()?.takeUnless { it.isBlank() } ?: return
        super.logScreenView("$screenTitle (${this.folderId})")
    }

    /**
     * The binding has to be inflated before initUI and initExtras, because both write to its
     * views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TorveFenHost.forActivity(this)
        binding = EvveVexFolderBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initUI()
        initExtras()
        initObservers()
    }

    private fun onItemClicked(dlItem: TorvoViaItemUiModel) { itemActions.launchItem(dlItem) }
    /**
     * Stores the item before the menu opens, because the action handlers read selectedItem rather
     * than receiving the item.
     */
    private fun onItemMenuRequested(item: TorvoViaItem, itemType: Int) {
        selectedItem = item
        initMenu(itemType)
    }


    private fun refreshItems() { viewModel.loadNextPage(folderId, orderParam) }


    /**
     * The saved span may have changed while this screen was paused, and it is applied only when it
     * differs from the layout's current span.
     */
    override fun onResume() {
        super.onResume()
        val desiredSpan = settings.getSpanCount()
        if (layoutManager.spanCount != desiredSpan) {
            applyGridSpan(desiredSpan)
        }
    }

    /**
     * Submits copied items so the adapter gets a new list of new instances; ListAdapter ignores a
     * submit of the same list instance.
     */
    private fun applyGridSpan(spanCount: Int) {
        layoutManager.spanCount = spanCount
        updateViewToggleIcon(spanCount)
        adapter.submitList(adapter.currentList.map { it.copy() })
    }

    /**
     * itemType decides the menu content, and the current sortOption is passed along so the dialog
     * can mark it.
     */
    private fun initMenu(itemType: Int) {
        val ft = supportFragmentManager
        (MenuActionsDialog().apply {
            arguments = bundleOf(
                "dl_item_type_extra" to itemType,
                "dl_checked_item_name_extra" to sortOption,
                "dl_item_name_extra" to selectedItem
            )
            setOnItemSelected { menuItem ->
                handleMenuAction(menuItem)
            }
        }.show(ft, "dl_bottom_sheet_menu"))
    }

    private fun handleMenuAction(item: DLMenuActionItem) {
        when (item) {
            is DLMenuActionItem.DownloadActionItem -> downloadFile()
            is DLMenuActionItem.ShareActionItem -> shareLink()
            is DLMenuActionItem.SendToContact -> sendToContact()
            is DLMenuActionItem.SortByCreationDateActionItem -> sortByCreationDate()
            is DLMenuActionItem.SortByNameActionItem -> sortByName()
            is DLMenuActionItem.SortByUpdatedDateActionItem -> sortByUpdatedDate()
            // the create actions this screen has no handler for do nothing
            else -> Unit
        }
    }

    private fun downloadFile() {
        // Below API 29 the write-storage permission must be granted first; if it is denied, no
        // sheet is shown and nothing else happens.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.Q) {
            val permission = screenViewHelper.withPermissions(PermissionGroup.WriteStoragePermission)
            permission.launch { isGranted -> isGranted.takeIf { it }?.let { showDownloadSheet() } }
        } else {
            showDownloadSheet()
        }
    }

    private fun showDownloadSheet() {
        // Copies the item's id onto its file object, or 0 when no item is selected, before that
        // file is put into the dialog arguments.
        selectedItem?.file?.apply {
            dlItemId = this@ViewFolderScreen.selectedItem?.id ?: 0L
        }

        val ft = supportFragmentManager
        DownloadDialog().apply {
            arguments = bundleOf(
                "dl_item_name_extra" to selectedItem,
                "download_file_extra" to selectedItem?.file,
                "folder_name_extra" to folderName,
                "folder_id_extra" to folderId,
                "file_name_extra" to this@ViewFolderScreen.selectedItem?.name
            )
            show(ft, "download_file_bottom_sheet")
        }
    }

    private fun shareLink() {
        // showSwipeToast is passed as the callback through which the helper reports results on
        // this screen.
        shareHelper.showSendDialog(selectedItem, folderName, supportFragmentManager, ::showSwipeToast)
    }

    private fun showSwipeToast(text: String) { binding.swipeToast.show(text) }
    private fun sendToContact() {
        shareHelper.showContactPicker(selectedItem, supportFragmentManager, ::showSwipeToast)
    }

    /**
     * Each sort method updates the label, the sort choice and the order key, then reloads; the
     * three differ only in these values.
     */
    private fun sortByName() {
        binding.sortByText.setTranslatedText(
            R.string.label_name, -1
        )
        sortOption = (DLMenuActionItem.SortByNameActionItem())
        orderParam = "order[name]"
        reloadSorted()
    }

    private fun sortByUpdatedDate() {
        binding.sortByText.setTranslatedText(
            R.string.label_updated_date, -1
        )
        sortOption = (DLMenuActionItem.SortByUpdatedDateActionItem())
        orderParam = "order[updatedAt]"
        reloadSorted()
    }

    private fun sortByCreationDate() {
        binding.sortByText.setTranslatedText(
            R.string.label_creation_date, -1
        )
        sortOption = (DLMenuActionItem.SortByCreationDateActionItem())
        orderParam = "order[createdAt]"
        reloadSorted()
    }

    /**
     * Clears the list first so items in the old order are not shown while loading, and turns on
     * the shimmer that matches the saved span.
     */
    private fun reloadSorted() {
        adapter.submitList(listOf())
        updateShimmer()
        viewModel.reload(folderId, orderParam)
    }

    private fun initObservers() {
        with(viewModel) {
            // Both observers hide the shimmer first, so it stops whether the load succeeds or
            // fails.
            errors.observeNonNull(this@ViewFolderScreen) { errorMessage ->
                hideLoading()
                showErrorToast(errorMessage)
            }

            items.observeNonNull(this@ViewFolderScreen) { items ->
                hideLoading()
                val isEmpty = items.isEmpty()
                // The empty state shows whenever the incoming list is empty, whatever is displayed.
                binding.emptyRoot.visibility = if (isEmpty) View.VISIBLE else View.GONE
                binding.digitalItemList.visibility = if (items.isEmpty()) View.GONE else View.VISIBLE

                adapter.submitList(items)
            }

            // Fires after loadItem when no title came with the intent. Screen-view tracking runs
            // here because logScreenView returns early until the title is set. Every emission
            // triggers a new reload.
            itemLive.observeNonNull(this@ViewFolderScreen) { item ->
                folderName = item?.name
                binding.navigationTitle.text = item?.name
                trackScreenViewIfEnabled()
                viewModel.reload(folderId, orderParam)
            }
        }
    }
    private fun initUI() {
        ToolbarHelper.setupToolbar(
            binding.toolbar,
            this@ViewFolderScreen,
            false,
            sessionCode,
            -1
        )
        binding.swipeToast.setIcon(R.drawable.ic_copy_24dp)
        // Read once so the shimmer and the toggle icon both match the saved span before any data
        // arrives.
        val defaultSpan = settings.getSpanCount()
        setupRecycler()
        updateShimmer(defaultSpan)
        updateViewToggleIcon(defaultSpan)
        binding.searchIcon.setColorFilter(sessionCode.srcAtopColorFilter())
        binding.internalLinkIcon.setColorFilter(sessionCode.srcAtopColorFilter())
        // The link icon is shown only when permissionsManager allows copying internal links.
        binding.internalLinkIcon.visibility = if (permissionsManager.canCopyInternalLinkDLItem()) View.VISIBLE else View.GONE
        binding.sortByText.setTranslatedText(
            R.string.label_name, -1
        )
        binding.noItemsTitle.setTranslatedText(
            R.string.folder_details_empty_title, -1
        )

        // Opens the menu with type 4 without choosing an item, so selectedItem stays as it was.
        binding.sortByText.setSafeClickListener { initMenu(4) }

        // The domain is resolved once at setup, and every later link copy reuses it.
        val domain = UrlProvider().getGrowUrl(applicationContext)
        binding.internalLinkIcon.setSafeClickListener {
            copyInternalLink(domain)
        }
        binding.searchIcon.setSafeClickListener {
            startActivity(Intent(this, GlobalSearchScreen::class.java))
        }
    }

    private fun setupRecycler() {
        // A span of 1 becomes 2, and any other value becomes 1, so a span of 3 goes to 1. The
        // choice is saved before it is applied, which lets onResume find no difference.
        binding.viewTypeIcon.setOnClickListener {
            val currentSpan = layoutManager.spanCount

            // Toggle between 1 and 2 spans
            val newSpan = if (currentSpan == 1) 2 else 1

            // Save the choice
            settings.setSpanCount(newSpan)

            // Apply in current view
            applyGridSpan(newSpan)
        }
        layoutManager.orientation = 1
        binding.digitalItemList.layoutManager =layoutManager
        binding.digitalItemList.setNestedScrollingEnabled(false)
        // The adapter gets the same layout manager whose spanCount applyGridSpan changes.
        adapter.layoutManager = layoutManager
        binding.digitalItemList.adapter = adapter
    }

    private fun updateViewToggleIcon(spanCount: Int) {
        val iconRes = if (spanCount == 1) R.drawable.ic_grid_small else R.drawable.ic_grid_big
        binding.viewTypeIcon.setImageDrawable(ContextCompat.getDrawable(this, iconRes))
    }

    /**
     * Exactly one shimmer is active: the list shimmer for one column, the grid shimmer for any
     * other span.
     */
    private fun updateShimmer(spanCount: Int = settings.getSpanCount()) {
        val isSingleColumn = spanCount == 1
        ShimmerUtils.setShimmerActive(binding.shimmerViewContainerGrid, !isSingleColumn)
        ShimmerUtils.setShimmerActive(binding.shimmerViewContainer, isSingleColumn)
    }

    private fun hideLoading() {
        ShimmerUtils.setShimmerActive(binding.shimmerViewContainer, false)
        ShimmerUtils.setShimmerActive(binding.shimmerViewContainerGrid, false)
    }

    /**
     * Without extras nothing is loaded. With a title, the folder item is never fetched and the
     * reload starts directly; without one, the itemLive observer starts it.
     */
    private fun initExtras() {
        extras?.let {
            viewModel.parentId = it.getString("folder_navigation_parent_id_extra") ?: "null"
            viewModel.parentName = it.getString("folder_navigation_parent_name_extra")
            folderName = extras?.getString("selected_folder_TITLE")
            if (folderName != null) {
                binding.navigationTitle.text = folderName
                viewModel.reload(folderId, orderParam)
            } else {
                viewModel.loadItem(folderId)
            }
        }
    }

    /**
     * No separator is added, so the domain must end with a slash; with domain D and id 42 the link
     * is D + "digital-library/folder/42". After copying, the view model is told about the share.
     */
    private fun copyInternalLink(domain: String) {
        val urlLink = domain + "digital-library/folder/" + this.folderId
        copyToClipboard(urlLink)
        showSwipeToast(translationsManager.getTranslatedValue(R.string.digital_library_link_copied_to_clipboard))
        viewModel.shareItem(folderName = folderName, folderId = this.folderId)
    }
}
