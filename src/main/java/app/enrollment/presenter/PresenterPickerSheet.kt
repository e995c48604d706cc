/*
 * Shows a bottom sheet where the user searches for a presenter and picks one from a list. Typed
 * text goes to PresenterSearchViewModel only when the editor action fires, and the view model's
 * state LiveData decides which panel is visible and feeds the adapter. Picking a row runs the
 * listener set through setOnPresenterPickedListener and then dismisses the sheet. The binding is
 * created once in onCreateView and reused, and the observer is registered in that same step, so
 * setupViews in onViewCreated finds the binding already set. Clearing the search field only
 * switches the view back to the start prompt and does not tell the view model.
 */
package app.enrollment.presenter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.extensions.createDivider
import app.extensions.showToast
import thumbor.ThumborConfig
import app.config.ColorScheme
import app.ui.binding.PresenterPickerBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melaleuca.android.R
import com.evrinex.core.config.model.Configuration
import com.evrinex.core.enrollment.model.EnrollmentPresenter
import com.evrinex.data.config.manager.ConfigurationsManager
import com.evrinex.data.translate.manager.TranslationsManager
import enrollment.presenter.EnrollmentPresenterAdapter
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class PresenterPickerSheet : BottomSheetDialogFragment() {
  /**
   * Kept across view recreation, since onCreateView inflates only while it is null, and later
   * methods use !! on the assumption that onCreateView has already run.
   */
  private var binding: PresenterPickerBinding? = null
  /**
   * Held only in memory and not stored in arguments, so it must be set again if the fragment is
   * recreated; when it is null, a pick still dismisses the sheet.
   */
  private var listener: ((EnrollmentPresenter) -> Unit)? = null
  private val searchViewModel: PresenterSearchViewModel by viewModel()
  private val translationsManager: TranslationsManager by inject()
  private val configurationsManager: ConfigurationsManager by inject()
  /**
   * Read once on first use, so the adapter never sees a later change to the manager's
   * configuration.
   */
  private val configuration: Configuration? by lazy { configurationsManager.configuration }
  private val colorManager: ColorScheme by inject()
  private val imageLoader: ThumborConfig by inject()
  /**
   * Built lazily on first use, with the picked-row callback routed to onPresenterPicked.
   */
  private val presentersAdapter: EnrollmentPresenterAdapter by lazy {
    EnrollmentPresenterAdapter(
      configuration,
      imageLoader,
    ) { onPresenterPicked(it) }
  }

  companion object {
    /**
     * Arguments are an empty bundle, so the listener has to be attached afterwards with
     * setOnPresenterPickedListener.
     */
    fun newInstance(): PresenterPickerSheet {
      val args = bundleOf()
      val fragment = PresenterPickerSheet()
      fragment.arguments = args
      return fragment
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(STYLE_NO_TITLE, R.style.TorveFenBottomSheetDialog)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    // Inflating only once also keeps the LiveData observer from being added twice, because
    // bindViewModelState runs in the same branch.
    if (binding == null) {
      binding = PresenterPickerBinding.inflateAndAttach(inflater, container, false)
      bindViewModelState()
    }
    return binding!!.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Expands the sheet fully instead of opening at peek height; if the dialog is not a
    // BottomSheetDialog the cast yields null and nothing changes.
    val dialog = dialog as? BottomSheetDialog
    dialog?.behavior?.let {
      it.state = BottomSheetBehavior.STATE_EXPANDED
    }
    setupViews()
  }

  /**
   * Returns this so the call can be chained after newInstance.
   */
  fun setOnPresenterPickedListener(listener: (EnrollmentPresenter) -> Unit): PresenterPickerSheet {
    this.listener = listener
    return this
  }

  /**
   * Dismisses after invoking the listener, so the sheet closes on every pick.
   */
  private fun onPresenterPicked(it: EnrollmentPresenter) {
    listener?.invoke(it)
    dismiss()
  }

  private fun bindViewModelState() {
    // Each new state first sets panel visibility and then shows the error toast or submits the
    // list.
    searchViewModel.state.observe(this) {
      handleState(it)
    }
  }

  /**
   * For Error a toast is shown, but showState hides every panel because none of its four checks
   * matches Error.
   */
  private fun handleState(it: EnrollmentSearchState) {
    showState(it)
    when (it) {
      is EnrollmentSearchState.Error -> context?.showToast(it.message)
      is EnrollmentSearchState.Success -> presentersAdapter.submitList(it.presenters)
      else -> {
        // no-op
      }
    }
  }

  /**
   * Exactly one panel is visible for StartSearch, NoResultsFound, Loading or Success, while Error
   * or null leaves all four hidden.
   */
  private fun showState(it: EnrollmentSearchState?) {
    binding!!.run {
      llStartSearch.isVisible = it is EnrollmentSearchState.StartSearch
      llNothingFound.isVisible = it is EnrollmentSearchState.NoResultsFound
      loadingState.root.isVisible = it is EnrollmentSearchState.Loading
      rvPresenters.isVisible = it is EnrollmentSearchState.Success
    }
  }

  private fun setupViews() {
    binding!!.run {
      setupToolbar()
      applyTranslations()
      // Makes the sheet content at least the screen height so the expanded sheet fills the
      // display.
      root.minimumHeight = resources.displayMetrics.heightPixels
      rvPresenters.adapter = presentersAdapter
      setupRecyclerView()
      // Blank or whitespace-only text shows the start prompt locally; the view model is not
      // called, so its lastQuery keeps the previous query.
      searchView.setOnTextChangedListener(action = {
        if (it.trim().isBlank()) {
          showState(EnrollmentSearchState.StartSearch)
        }
      })
      // Searches only on the editor action, with trimmed text; the view model ignores a query
      // equal to the last one.
      searchView.setOnEditorActionListener(action = {
        searchViewModel.search(it.trim())
      })
    }
  }

  private fun setupToolbar() {
    binding!!.run {
      DrawerArrowDrawable(root.context)
        .apply {
          // A progress of 1 draws the drawable in its arrow form, used here as the navigation icon
          // that dismisses the sheet.
          progress = 1f
          color = colorManager.navigationColor
          binding!!.toolbar.navigationIcon = this
        }

      binding!!.toolbar.setNavigationOnClickListener {
        dismiss()
      }
    }
  }

  private fun setupRecyclerView() {
    binding!!.run {
      // The adapter is assigned again after setupViews already did so; only the divider below is
      // guarded against repeats.
      rvPresenters.adapter = presentersAdapter

      // Adds the divider only when no decoration exists, so running setup again on the reused
      // binding does not stack dividers.
      if (rvPresenters.itemDecorationCount == 0) {
        ContextCompat.getDrawable(root.context, R.drawable.divider_gray)
          ?.let { divider ->
            rvPresenters.addItemDecoration(
              divider.createDivider(
                resources.getDimension(R.dimen.opp_man_contact_divider_offset).toInt(),
              ),
            )
          }
      }
    }
  }

  private fun applyTranslations() {
    binding!!.run {
      // Every text here comes from TranslationsManager, keyed by string resource ids, rather than
      // from the resources directly.
      toolbar.title =
        translationsManager.getTranslationValueByKey(R.string.label_presenter)
      searchView.setHint(
        translationsManager.getTranslationValueByKey(R.string.label_search_presenters_placeholder))
      tvNoResults.text = translationsManager.getTranslationValueByKey(R.string.search_no_results)
      tvStartSearch.text =
        translationsManager.getTranslationValueByKey(R.string.label_start_search_presenters)
      tvSearchMessage.text =
        translationsManager.getTranslationValueByKey(R.string.label_presenters_search_details)
    }
  }
}
