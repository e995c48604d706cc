package com.evrinex.evrinex.core.widget.view

import app.adapter.CommissionsStatementAdapter
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.base.BaseFragment
import app.base.setupToolbar
import com.melaleuca.android.R
import com.evrinex.core.upload.refactor.model.RWFile
import com.evrinex.core.widget.model.CommissionsStatement
import app.ui.binding.StatementsFragmentBinding
import app.library.dialogs.DownloadDialog
import app.deeplink.observeNonNullFragment
import app.deeplink.setShimmerActive
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.permission.PermissionGroup
import app.common.state.UiState
import app.viewmodel.CommissionStatementViewModel

class CommissionsStatementsFragment : BaseFragment(R.layout.layout_fragment_commissions_statements) {

    private val viewModel: CommissionStatementViewModel by viewModel()

    private lateinit var binding: StatementsFragmentBinding
    /**
     * Lazy so the adapter is created once per fragment instance and survives view recreation,
     * keeping the submitted list.
     */
    private val adapter: CommissionsStatementAdapter by lazy {
        createAdapter()
    }
    /**
     * Lazy because requireContext() throws before the fragment is attached; the first read happens
     * in setupToolbar, after attachment.
     */
    private val textColor by lazy {
        resolveTextColor()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Observers and the load call are registered here, so each view recreation triggers
        // another loadStatements request.
        binding = StatementsFragmentBinding.inflate(inflater, container, false)
        setupList()
        observeViewModel()
        viewModel.loadStatements()
        return binding.root
    }

    private fun setupList() {
        setupToolbar()
        binding.description.setTranslatedText(R.string.rr_message_folder_contains_your_commission_statements, -1)
        binding.rvFiles.adapter = adapter
    }

    private fun resolveTextColor(): Int {
        return ContextCompat.getColor(requireContext(), R.color.n900)
    }

    private fun setupToolbar() {
        with(binding.toolbarWithTitle) {
            (requireActivity() as? AppCompatActivity)?.let {
                toolbar.setupToolbar(
                    it,
                    iconTint = -1
                )
            }
            searchIcon.setOnClickListener(::onToolbarNavigationClick)
            navigationTitle.setTextColor(textColor)
            navigationTitle.setTranslatedText(R.string.rr_label_commission_statements, -1)
        }
    }

    private fun onToolbarNavigationClick(view: View) {
        openGlobalSearch()
    }

    private fun createAdapter(): CommissionsStatementAdapter {
        return CommissionsStatementAdapter(true, onClick = ::onStatementSelected)
    }

    private fun onStatementSelected(statement: CommissionsStatement) {
        viewModel.downloadStatement(statement)
    }

    private fun observeViewModel() {
        // Both observers are bound to the fragment itself rather than to its view lifecycle.
        viewModel.stateLiveData.observeNonNullFragment(this, ::onStateChanged)
        viewModel.downloadFile.observeNonNullFragment(this, ::onFileDownloadRequested)
    }

    private fun onStateChanged(state: UiState<List<CommissionsStatement>>) {
        handleState(state)
    }

    private fun onFileDownloadRequested(file: RWFile) {
        // Below Android 10 the storage permission is requested before downloading
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            permissionRequester.withPermissions(PermissionGroup.WriteStoragePermission)
                .launch { permissionState ->
                    onStoragePermissionResult(file, permissionState)
                }
        } else {
            showDownloadBottomSheet(file)
        }
    }

    /**
     * A denied permission drops the request silently, so the user must tap the statement again to
     * retry.
     */
    private fun onStoragePermissionResult(file: RWFile, permissionState: Boolean) {
        if (permissionState) {
            showDownloadBottomSheet(file)
        }
    }

    private fun handleState(state: UiState<List<CommissionsStatement>>) {
        when (state) {
            is UiState.Success -> {
                // The list stays hidden until Success or Error arrives, because Loading hides it
                // and shows the shimmer.
                adapter.submitList(state.data)
                setLoading(false)
            }

            UiState.Loading -> {
                setLoading(true)
            }

            is UiState.Error -> {
                setLoading(false)
                // On error, the last submitted list remains in the adapter and becomes visible
                // again.
                showToast(state.message)
            }
        }
    }

    private fun setLoading(isLoading: Boolean) {
        binding.rvFiles.isVisible = !isLoading
        binding.shimmerViewContainer.setShimmerActive(isLoading)
    }

    private fun showDownloadBottomSheet(selectedFile: RWFile) {
        val bottomSheetDialog = DownloadDialog().apply {
            // The key "download_file_extra" must match the key DownloadDialog reads; the selected
            // RWFile is passed through this bundle.
            arguments = bundleOf(
                "download_file_extra" to selectedFile
            )
        }
        // The tag is the same for every show call, so repeated taps can stack several dialogs.
        bottomSheetDialog.show(
            childFragmentManager,
            "download_file_bottom_sheet"
        )
    }
}
