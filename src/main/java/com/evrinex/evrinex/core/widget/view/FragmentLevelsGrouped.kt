package com.evrinex.evrinex.core.widget.view

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.LevelListAdapter
import app.base.BaseFragment
import app.base.ToolbarHelper
import app.deeplink.dpToPx
import app.deeplink.observeNonNullFragment
import app.deeplink.setSafeClickListener
import app.downline.LevelDividerDecoration
import menu.MenuNavigator
import app.profile.InfoDialogFragment
import app.ui.binding.LevelsGroupedFragmentBinding
import app.viewmodel.LevelsViewModel
import app.common.state.UiState
import com.melaleuca.android.R
import com.evrinex.core.newlevel.model.LevelItem
import com.evrinex.core.profile.model.Profile
import com.evrinex.core.widget.model.Widget
import com.evrinex.data.profile.CurrentProfileManager
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class FragmentLevelsGrouped : BaseFragment(R.layout.fragment_levels_grouped) {

    private val navigator: MenuNavigator by inject()

    // Controller of the activity's parent navigation host, if it is present
    private val navController: NavController? by lazy {
        val navHost = requireActivity()
            .supportFragmentManager
            .findFragmentById(R.id.evrinex_navigation_parent)
        navHost?.findNavController()
    }

    private val viewModel : LevelsViewModel by viewModel()
    private val profileManager : CurrentProfileManager by inject()

    private lateinit var binding: LevelsGroupedFragmentBinding

    private var itemDecoration: RecyclerView.ItemDecoration? = null

    /**
     * Read lazily from arguments on first use, so the value is fixed for the life of this instance
     * and null when "widget_extra" is absent.
     */
    private val widget: Widget.NewLevelWidget? by lazy{
       loadWidgetArgument()
    }

    private val profile : Profile? by lazy {
        loadProfileArgument()
    }

    private val adapter = LevelListAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = LevelsGroupedFragmentBinding.inflate(inflater, container, false)

        setupHeader()
        setupRecyclerView()
        observeState()

        // Loading starts only after observeState has registered, and either id may be null when
        // the matching argument is missing.
        viewModel.loadGroupedLevels(
            widgetId = widget?.id,
            profileId = profile?.id
        )

        return binding.root
    }

    private fun setupHeader(): ImageView = with(binding) {
        (requireActivity() as? AppCompatActivity)?.let {
            ToolbarHelper.setupToolbar(
                toolbar = toolbar,
                activity = it,
                includeStatusBarInset = false,
                backgroundColor = Color.BLACK,
                titleColor = Color.WHITE
            )
        }

        titleText.text = widget?.title

        subtitleText.apply {
            // The subtitle shows only when a non-blank name is present and the profile is not the
            // signed-in user. Because profile falls back to the current user, viewing one's own
            // levels hides it.
            visibility = if (!profile?.fullName.isNullOrBlank() &&  profile?.id != profileManager.getCurrentUser()?.id) View.VISIBLE else View.GONE
            text = profile?.fullName
        }


       infoIcon.apply {
            visibility = if (widget?.descriptionHtml.isNullOrBlank()) View.GONE else View.VISIBLE
            setSafeClickListener { handleInfoClick(it) }
        }
    }

    private fun handleInfoClick(view: View){
        openDescriptionSheet()
    }

    private fun setupRecyclerView() {
        binding.levelsList.apply {
            this@FragmentLevelsGrouped.adapter.setListener {
                handleLevelClick(it)
            }
            adapter = this@FragmentLevelsGrouped.adapter
        }
    }

    private fun observeState() {
        viewModel.groupedLevels.observeNonNullFragment(this) {
            when (it) {
                is UiState.Success -> {
                    adapter.submitList(it.data)
                    setLevels(it.data)
                }

                is UiState.Error -> showToast(it.message)

                else -> Unit
            }
        }
    }

    private fun setLevels(levels: List<LevelItem>){
        // Each successful load builds a new divider from the new levels, so the previous one is
        // removed first; otherwise dividers would stack up and draw twice.
        itemDecoration?.let {
            binding.levelsList.removeItemDecoration(it)
        }
        // Skips the divider when the list has no LinearLayoutManager, since the decoration needs
        // its orientation.
        val layoutManager = binding.levelsList.layoutManager as? LinearLayoutManager ?: return
        val divider = LevelDividerDecoration(
            context = requireContext(),
            orientation = layoutManager.orientation,
            levels = levels,
            heightOffset = dpToPx(96)
        )
        itemDecoration = divider
        binding.levelsList.addItemDecoration(divider)
    }

    private fun handleLevelClick(levelItem: LevelItem) {
        // Clicks are ignored without a widget, because the details screen needs its id.
        widget?.let {
            navigateToLevelDetails(it, levelItem)
        }
    }

    private fun openDescriptionSheet() {
        InfoDialogFragment().apply {
            // The key must match the one the dialog reads; a missing description is passed as
            // null.
            arguments = bundleOf("description_html_extra" to widget?.descriptionHtml)
        }.show(childFragmentManager, InfoDialogFragment::class.java.simpleName)
    }

    private fun navigateToLevelDetails(widget: Widget.NewLevelWidget, item: LevelItem) {
        navigator.navigateToItemOrDefault(
            R.id.action_open_fragmentLevelDetails,
            navController = navController, extras= bundleOf(
                "level_extra" to item,
                "profile_extra" to profile,
                "widget_id_extra" to widget.id
            )
        )
    }

    private fun loadWidgetArgument(): Widget.NewLevelWidget? {
        val args = arguments ?: return null
        // On API 33 and above, the typed getParcelable is used. Older versions fall back to the
        // deprecated untyped call and a safe cast, which gives null instead of throwing on a wrong
        // type.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args.getParcelable("widget_extra", Widget.NewLevelWidget::class.java)
        } else {
            @Suppress("DEPRECATION")
            (args.getParcelable<Parcelable>("widget_extra") as? Widget.NewLevelWidget)
        }
    }

    private fun loadProfileArgument(): Profile? {
        // With no arguments, or no "profile_extra" entry, the signed-in user is used, so profile
        // is null only when that lookup is also null.
        val args = arguments ?: return profileManager.getCurrentUser()
        val extracted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args.getParcelable("profile_extra", Profile::class.java)
        } else {
            @Suppress("DEPRECATION")
            (args.getParcelable<Parcelable>("profile_extra") as? Profile)
        }
        return extracted?: profileManager.getCurrentUser()
    }
}
