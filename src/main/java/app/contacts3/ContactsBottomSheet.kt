/*
 * Shows a bottom-sheet dialog that lists contacts from ContactsViewModel, with search, paging and
 * row selection. Callers build it with newInstance, which puts the title and back-button flag in
 * arguments, then chain the listener setters. onCreateView inflates the binding once and starts
 * observing contactsLiveData. onViewCreated expands the sheet, wires the views and calls refresh,
 * and renderState then draws each emitted ContactsState. Search text goes to viewModel.search, the
 * adapter's end-of-list callback goes to loadNextPage, and a row click goes to the selection
 * listener and then dismisses the sheet.
 */
package app.contacts3

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import app.contacts5.ContactsAdapter
import app.deeplink.hideSoftInput
import app.deeplink.resolveColor
import app.deeplink.setSafeClickListener
import app.extensions.createDivider
import uistate.ContactsState
import thumbor.ThumborConfig
import app.ui.binding.FragmentTorveFenContactsListPopupBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melaleuca.android.R
import com.evrinex.core.config.model.Configuration
import com.evrinex.core.config.model.Parameters
import com.evrinex.data.config.manager.ConfigurationsManager
import com.evrinex.data.translate.manager.TranslationsManager
import com.evrinex.evrinex.bundleTorveFen.model.ContactUIModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ContactsBottomSheet : BottomSheetDialogFragment() {
		private lateinit var binding: FragmentTorveFenContactsListPopupBinding

		/**
		 * Invoked only from onCancelClicked, after dismiss; the adapter's load-more callback goes
		 * to the view model instead.
		 */
		private var loadMoreListener: (() -> Unit)? = null
		private var contactSelectedListener: ((contact: ContactUIModel) -> Unit)? = null

		/**
		 * Returns this so the setters can be chained after newInstance.
		 */
		fun setOnLoadMoreListener(listener: () -> Unit): ContactsBottomSheet {
			this.loadMoreListener = listener
			return this
		}

		fun setOnContactSelectedListener(listener: (contact: ContactUIModel) -> Unit): ContactsBottomSheet {
			this.contactSelectedListener = listener
			return this
		}

		private val viewModel: ContactsViewModel by viewModel()
		private val translationsManager: TranslationsManager by inject()

		private val configurationsManager: ConfigurationsManager by inject()
		private val configuration: Configuration? by lazy {
			configurationsManager.configuration
		}
		private val parameters: Parameters? by lazy {
			configuration?.config?.parameters
		}
		/**
		 * Lazy and uses requireContext, so the first read must happen while the fragment is
		 * attached; brand_secondary is passed to resolveColor alongside the configured
		 * colorSecondary.
		 */
		private val secondaryColor: Int by lazy {
			parameters?.colorSecondary.resolveColor(
				requireContext(),
				R.color.brand_secondary
			)
		}

		companion object {
			private const val KEY_TITLE = "KEY_TITLE"
			private const val KEY_SHOW_BACK_BUTTON = "KEY_SHOW_BACK_BUTTON"

			fun newInstance(
				title: String?,
				showBackButton: Boolean?
			): ContactsBottomSheet =
				ContactsBottomSheet()
					.apply {
						arguments = bundleOf(
							KEY_TITLE to title,
							KEY_SHOW_BACK_BUTTON to showBackButton
						)
					}
		}

		private val title: String? by lazy {
			arguments?.getString(KEY_TITLE)
		}

		/**
		 * getBoolean gives false when the key is absent or was stored as null, and the elvis
		 * covers missing arguments.
		 */
		private val showBackButton by lazy {
			arguments?.getBoolean(KEY_SHOW_BACK_BUTTON) ?: false
		}

		override fun onCreate(savedInstanceState: Bundle?) {
			super.onCreate(savedInstanceState)
			setStyle(DialogFragment.STYLE_NO_TITLE, R.style.TorveFenBottomSheetDialog)
		}

		override fun onCreateView(
			inflater: LayoutInflater,
			container: ViewGroup?,
			savedInstanceState: Bundle?
		): View {
			// The binding survives view recreation, so inflation and observer registration happen
			// once per fragment instance; observing with the fragment as owner keeps that single
			// observer across views.
			if (!::binding.isInitialized) {
				binding = FragmentTorveFenContactsListPopupBinding.inflate(inflater, container, false)
				observeViewModel()
			}
			return binding.root
		}

		override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
			super.onViewCreated(view, savedInstanceState)
			(dialog as? BottomSheetDialog)?.run {
				behavior.state = BottomSheetBehavior.STATE_EXPANDED
			}

			setupViews()
			// The list is reloaded each time the view is created.
			viewModel.refresh()
		}

		private fun observeViewModel() {
			viewModel.contactsLiveData.observe(this, ::renderState)
		}

		private val dataSource: ThumborConfig by inject()

		private val adapter: ContactsAdapter by lazy {
			ContactsAdapter(
				configuration,
				dataSource,
				::onContactClicked,
				::onLoadMoreContacts,
			)
		}

		/**
		 * The listener runs before dismiss, so the caller gets the contact while the sheet is
		 * still attached.
		 */
		private fun onContactClicked(model: ContactUIModel) {
			contactSelectedListener?.invoke(model)
			dismiss()
		}

		private fun onLoadMoreContacts() {
			viewModel.loadNextPage()
		}

		private fun renderState(models: ContactsState) {
			when (models) {
				is ContactsState.Loading -> {
					binding.progressBar.isVisible = true
				}

				is ContactsState.Error -> {
					binding.progressBar.isVisible = false
				}

				is ContactsState.Success -> {
					binding.progressBar.isVisible = false
					// An empty Success list, such as a search with no match, shows the no-result
					// text 100 ms later.
					setNoResultVisible(models.items.isEmpty())
					adapter.submitList(models.items)
				}

			}
		}

		private fun setNoResultVisible(visible: Boolean) {
			// Each call posts its own delayed update, so with quick successive states the last one
			// posted decides the visibility.
			binding.root.postDelayed({
										 binding.noResultText.isVisible = visible
									 }, 100)
		}

		private fun setupBackButton() {
			if (showBackButton) {
				binding.backButton.setImageDrawable(
					DrawerArrowDrawable(binding.root.context).apply {
						// Progress 1 draws the drawable as a back arrow rather than a hamburger.
						setProgress(1F)
						color = secondaryColor
					})
				binding.backButton.isVisible = true

				binding.backButton.setSafeClickListener {
					dismiss()
				}

				binding.searchView.isVisible = true
			}
		}

		private fun setupTexts() {
			binding.cancelText.text = translationsManager.getTranslationValueByKey(R.string.button_cancel)
			binding.titleText.text = title ?: translationsManager.getTranslationValueByKey( R.string.label_send)
			binding.searchView.setHint(translationsManager.getTranslationValueByKey( R.string.label_search))
			binding.noResultText.text = translationsManager.getTranslationValueByKey( R.string.search_no_results)
		}

		private fun setupRecycler() {
			val dividerResource = R.drawable.divider_gray
			binding.contactsList.adapter = adapter

			// Setup runs on each view creation against a retained binding, so this check keeps
			// dividers from stacking; a missing drawable skips the divider.
			if (binding.contactsList.itemDecorationCount == 0) {
				val divider = ContextCompat.getDrawable(binding.root.context, dividerResource)
				divider?.let {
					val offset = resources.getDimension(R.dimen.opp_man_contact_divider_offset)
					binding.contactsList.addItemDecoration(it.createDivider(offset.toInt()))
				}
			}
		}

		private fun setupViews() {

			setupBackButton()
			setupTexts()

			binding.progressBar.indeterminateTintList = ColorStateList.valueOf(secondaryColor)

			// Keeps the list at least one screen tall, even with few or no rows.
			binding.contactsList.minimumHeight = resources.displayMetrics.heightPixels
			binding.contactsList.adapter = adapter
			setupRecycler()
			binding.searchView.setOnTextChangedListener {
				onSearchQueryChanged(it)
			}

			binding.cancelText.setOnClickListener {
				onCancelClicked(it)
			}
		}

		private fun onSearchQueryChanged(query: String) {
			viewModel.search(query)
		}

		private fun onCancelClicked(view: View) {
			view.hideSoftInput()
			dismiss()
			loadMoreListener?.invoke()
		}
	}
