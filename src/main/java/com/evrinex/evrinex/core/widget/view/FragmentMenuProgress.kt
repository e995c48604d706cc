/*
 * Shows the progress menu screen: a toolbar with a translated title and a search icon that opens
 * global search. The binding is inflated and set up only on the first onCreateView, so later calls
 * return the same view instead of rebuilding it.
 */
package com.evrinex.evrinex.core.widget.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.base.BaseFragment
import app.deeplink.setSafeClickListener
import app.ui.binding.ProgressFragmentBinding
import com.melaleuca.android.R

class FragmentMenuProgress : BaseFragment(R.layout.layout_fragment_progres) {
    private lateinit var binding: ProgressFragmentBinding
    /**
     * Nothing here changes this flag, so screen-view logging stays enabled for this screen.
     */
    private var showSearch = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        if (!::binding.isInitialized) {
            binding = ProgressFragmentBinding.inflate(inflater, container, false)
            setupViews()
        }
        return binding.root
    }

    private fun setupViews() = with(binding) {

        toolbarWithTitle.apply {
            navigationTitle.apply {
                setTextColor(ContextCompat.getColor(requireContext(), R.color.n900))
                setTranslatedText(R.string.title_navigation_progress, -1)
            }

            searchIcon.setSafeClickListener(::handleSearchClick)
        }
    }

    private fun handleSearchClick(view: View){
        openGlobalSearch()
    }


    override val isScreenViewLogEnabled: Boolean get() {
        return showSearch
    }
}
