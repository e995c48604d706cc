/*
 * Shows a root-level library screen as a paged list or grid of items, with sorting, a list/grid
 * toggle and per-item actions picked from a bottom-sheet menu. onCreateView builds the binding
 * once and calls loadTags, and the tagsLoaded observer set up in onViewCreated then does the first
 * reload. The items and errors observers hide the shimmer and then fill the adapter or show a
 * toast. The fields sortItem, sortOrder and selectedItem are shared: a row's menu click stores the
 * item before the menu opens, and download, share and send read it afterwards.
 */
package com.evrinex.evrinex.bundleTorvoVia.view.ui.screens

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import app.base.BaseFragment
import app.ui.binding.EvveVexBinding
import app.library.browse.FileListAdapter
import com.melaleuca.android.R
import com.evrinex.core.torvovia.model.TorvoViaItem
import com.evrinex.evrinex.bundleTorvoVia.model.DLMenuActionItem
import com.evrinex.evrinex.bundleTorvoVia.view.ui.screens.createwebdoc.CreateBrasavikScreen
import com.evrinex.evrinex.core.search.ui.GlobalSearchScreen
import common.GridSpanSettings
import app.deeplink.observeFragment
import app.deeplink.observeNonNullFragment
import app.deeplink.setSafeClickListener
import app.deeplink.setShimmerActive
import app.library.dialogs.DownloadDialog
import app.library.dialogs.MenuActionsDialog
import app.torvovia.ui3.DlCoverLoader
import app.torvovia.ui3.DlItemLauncher
import app.torvovia.ui3.DlShareHelper
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.permission.PermissionGroup
import app.zenvelor.TorvoViaViewModel2

class FragmentEvveVex : BaseFragment(R.layout.layout_fragment_digital_library) {
    private val viewModel by viewModel<TorvoViaViewModel2>()
    private val gridSpanSettings: GridSpanSettings by inject()
    /**
     * Lazy because requireContext only works once the fragment is attached, so it must not run at
     * construction.
     */
    private val itemHelper: DlItemLauncher by lazy {
        DlItemLauncher(requireContext())
    }
    private val bottomSheetHelper = DlShareHelper()
    /**
     * Kept across view recreation, so the same views and listeners come back instead of being
     * inflated again.
     */
    private lateinit var binding: EvveVexBinding
    private val repository: DlCoverLoader by inject()
    /**
     * onLoadMore reads folderId and sortOrder when it fires, so pages loaded after a sort change
     * follow the new order.
     */
    private val adapter: FileListAdapter by lazy {
        FileListAdapter(
            resources = repository,
            onDigitalItemClicked = {
                itemHelper.launchItem(it)
            },
            onMenuClick = { dlItem, itemType ->
                selectedItem = dlItem
                showBottomSheetMenu(itemType)
            },
            onLoadMore = {
                viewModel.loadNextPage(folderId, sortOrder)
            }
        )
    }
    /**
     * A single instance whose spanCount is the live value that onResume and the toggle compare
     * against, seeded from the settings on first use.
     */
    private val gridLayoutManager: GridLayoutManager by lazy {
        GridLayoutManager(requireContext(), gridSpanSettings.spanCount)
    }
    /**
     * Stays null until a row's menu is clicked; the actions use safe calls, so with no selection
     * they pass nulls along.
     */
    private var selectedItem: TorvoViaItem? = null
    /**
     * Never reassigned, so every reload, page load and download uses this same value.
     */
    private val folderId: String = "null"
    /**
     * sortItem and sortOrder are always changed together; sortItem marks the checked entry in the
     * menu and sortOrder is sent to the loads.
     */
    private var sortItem: DLMenuActionItem =
        DLMenuActionItem.SortByNameActionItem()
    /**
     * Starts as the name order, matching the name label set on sortByText when the view is first
     * built.
     */
    private var sortOrder: String = "order[name]"
    /**
     * Never changed here, so isScreenViewLogEnabled always returns true.
     */
    private var enableSwipe = true
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The view is built only once and reused when the fragment comes back
        if (!this::binding.isInitialized) {
            binding = EvveVexBinding.inflate(inflater, container, false)
            val spanCount = gridSpanSettings.spanCount
            binding.swipeToast.setIcon(R.drawable.ic_copy_24dp)
            setupRecyclerView()
            updateViewModeIcon(spanCount)
            // The shimmer stays on until the first items or an error arrive.
            setShimmerVisible(true, spanCount)
            binding.toolbar.setBackgroundColor(Color.WHITE)
            binding.navigationTitle.setTranslatedText(R.string.title_navigation_digital_library, -1)
            binding.sortByText.setTranslatedText(R.string.label_name, -1)
            binding.noItemsTitle.setTranslatedText(R.string.folder_details_empty_title, -1)

            binding.sortByText.setSafeClickListener {
                // Opens the menu with type 4 and no selected row change, so the current sortItem
                // is shown as checked.
                showBottomSheetMenu(4)
            }
            binding.searchIcon.setOnClickListener {
                startActivity(Intent(activity, GlobalSearchScreen::class.java))
            }
            // Items are not requested here; the tagsLoaded observer starts the first reload after
            // tags load.
            viewModel.loadTags()
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Catches a span count changed in the settings while this screen was away, and applies it
        // only when it differs.
        val currentSpanCount = gridSpanSettings.spanCount
        if (gridLayoutManager.spanCount != currentSpanCount) {
            applyGridSpan(currentSpanCount)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // binding.root is the same view returned by onCreateView.
        super.onViewCreated(binding.root, savedInstanceState)
        // Every tagsLoaded emission reloads from scratch with the current sortOrder.
        viewModel.tagsLoaded.observeFragment(this) {
            viewModel.reload(folderId, sortOrder)
        }
        viewModel.items.observeNonNullFragment(this) {
            // The shimmer to hide is picked from the current span count, the same rule used when
            // it was shown.
            setShimmerVisible(false, gridSpanSettings.spanCount)
            // The empty view shows whenever the new list is empty, whatever the adapter still holds
            // from before.
            binding.emptyRoot.isVisible = it.isEmpty()
            binding.digitalItemList.isVisible = it.isNotEmpty()
            adapter.submitList(it)
        }
        viewModel.errors.observeNonNullFragment(this) {
            setShimmerVisible(false, gridSpanSettings.spanCount)
            Toast.makeText(activity, it, Toast.LENGTH_LONG).show()
        }
    }

    // A span count of 1 uses the list shimmer, any other the grid shimmer
    private fun setShimmerVisible(visible: Boolean, viewType: Int) {
        if (viewType == 1) {
            binding.shimmerViewContainer.setShimmerActive(visible)
        } else binding.shimmerViewContainerGrid.setShimmerActive(visible)
    }

    private fun sortByName() {
        binding.sortByText.setTranslatedText(R.string.label_name, -1)
        sortItem = DLMenuActionItem.SortByNameActionItem()
        sortOrder = "order[name]"
        reloadItems()
    }

    private fun sortByUpdatedDate() {
        binding.sortByText.setTranslatedText(R.string.label_updated_date, -1)
        sortItem = DLMenuActionItem.SortByUpdatedDateActionItem()
        sortOrder = "order[updatedAt]"
        reloadItems()
    }

    private fun sortByCreationDate() {
        binding.sortByText.setTranslatedText(R.string.label_creation_date, -1)
        sortItem = DLMenuActionItem.SortByCreationDateActionItem()
        sortOrder = "order[createdAt]"
        reloadItems()
    }

    private fun reloadItems() {
        // Clearing first keeps the old order from showing while the newly sorted list loads.
        adapter.submitList(emptyList())
        setShimmerVisible(true, gridSpanSettings.spanCount)
        viewModel.reload(folderId, sortOrder)
    }

    private fun applyGridSpan(spanCount: Int) {
        // Changes only the layout; saving the value to the settings is up to the caller, as the
        // toggle does.
        gridLayoutManager.spanCount = spanCount
        updateViewModeIcon(spanCount)
        // Resubmit copies so the adapter rebinds every item for the new layout
        val currentItemsList = ArrayList(adapter.currentList.map { it.copy() })
        adapter.submitList(currentItemsList)
    }

    private fun showSwipeToast(text: String) {
        binding.swipeToast.show(text)
    }

    private fun updateViewModeIcon(spanCount: Int) {
        binding.viewType.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                if (spanCount == 1) R.drawable.ic_orientation_horizontal_24dp else R.drawable.ic_orientation_vertical_24dp
            )
        )
    }


    private fun setupRecyclerView() {
        activity?.let {
            binding.viewType.setOnClickListener {
                // Flips between 1 and 2; any other count, for example 3, goes to 1.
                val newSpanCount = if (gridLayoutManager.spanCount == 1) 2 else 1
                gridSpanSettings.spanCount = newSpanCount
                applyGridSpan(newSpanCount)
            }
            gridLayoutManager.orientation = GridLayoutManager.VERTICAL
            binding.digitalItemList.layoutManager = gridLayoutManager
            binding.digitalItemList.isNestedScrollingEnabled = false
            // The adapter is given the layout manager too, so it can see the current span.
            adapter.layoutManager = gridLayoutManager
            binding.digitalItemList.adapter = adapter
        }
    }

    private fun downloadItem() {
        // Below Android Q writing the file needs the storage permission first
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            permissionRequester.withPermissions(PermissionGroup.WriteStoragePermission)
                .launch { if (it) startDownload() }
        } else {
            startDownload()
        }
    }

    private fun startDownload() {
        // Copies the item id onto its file, using 0 when the id is null; if the item or its file
        // is null nothing is set.
        selectedItem?.file?.dlItemId = selectedItem?.id ?: 0L
        // The dialog gets the item, its file, the folder id, the fixed folder name "root" and the
        // file name as arguments.
        val downloadFileBottomSheet = DownloadDialog().apply {
            arguments = bundleOf(
                "dl_item_name_extra" to selectedItem,
                "download_file_extra" to selectedItem?.file,
                "folder_id_extra" to folderId,
                "folder_name_extra" to "root",
                "file_name_extra" to selectedItem?.name,
            )
        }
        downloadFileBottomSheet.show(childFragmentManager, "download_file_bottom_sheet")
    }

    private fun shareItem() {
        // The text the dialog reports back is shown in the swipe toast.
        bottomSheetHelper.showSendDialog(
            selectedItem,
            "root",
            childFragmentManager
        ) {
            showSwipeToast(it)
        }
    }

    private fun sendToContact() {
        // Same as sharing: the contact picker's result text goes to the swipe toast.
        bottomSheetHelper.showContactPicker(
            selectedItem,
            childFragmentManager
        ) {
            showSwipeToast(it)
        }
    }

    private fun openCreateBrasavik() {
        startActivity(Intent(activity, CreateBrasavikScreen::class.java))
    }

    private fun showBottomSheetMenu(itemType: Int) {
        // The dialog gets the menu type, the checked sort entry and the selected item, and hands
        // the chosen action back to handleMenuAction.
        val bottomSheet = MenuActionsDialog().apply {
            arguments = bundleOf(
                "dl_item_type_extra" to itemType,
                "dl_checked_item_name_extra" to sortItem,
                "dl_item_name_extra" to selectedItem
            )
            setOnItemSelected {
                handleMenuAction(it)
            }
        }
        bottomSheet.show(childFragmentManager, "dl_bottom_sheet_menu")
    }

    private fun handleMenuAction(item: DLMenuActionItem) {
        // The three sort cases each set the label, sortItem and sortOrder and then reload; the
        // other handled cases act on selectedItem or open a screen.
        when (item) {
            is DLMenuActionItem.CreateBrasaVikActionItem -> openCreateBrasavik()
            is DLMenuActionItem.DownloadActionItem -> downloadItem()
            is DLMenuActionItem.ShareActionItem -> shareItem()
            is DLMenuActionItem.SendToContact -> sendToContact()
            is DLMenuActionItem.SortByCreationDateActionItem -> sortByCreationDate()
            is DLMenuActionItem.SortByNameActionItem -> sortByName()
            is DLMenuActionItem.SortByUpdatedDateActionItem -> sortByUpdatedDate()
            // the create actions this screen has no handler for do nothing
            else -> Unit
        }
    }

    /**
     * Returns enableSwipe, which is always true here.
     */
    override val isScreenViewLogEnabled: Boolean
        get() = enableSwipe
}
