/*
 * Shows a selectable list of languages and saves the checked one through
 * LanguageSettingsViewModel. onCreate builds the list with the adapter, registers observers on the
 * view model's language-list and profile-update results, and only then requests the languages. The
 * adapter holds the check state. On save, the checked item's code is read from the adapter's
 * current list and sent to the view model. A successful save reloads the list and shows a
 * confirmation popup, and an error from either stream is shown as a toast.
 */
package com.evrinex.evrinex.core.settings.ui

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.HomeActivity
import app.deeplink.DrawableStyles
import app.deeplink.addDivider
import app.deeplink.observeNonNull
import app.deeplink.setSafeClickListener
import app.notification.settings.LanguageSettingsViewModel
import app.language.LanguageAdapter
import app.ui.binding.LookupActivityBinding
import app.common.state.UiState
import com.melaleuca.android.R
import com.evrinex.core.translate.model.Language
import com.evrinex.evrinex.core.common.customs.views.ActionConfirmationPopupView
import org.koin.androidx.viewmodel.ext.android.viewModel

class LanguageSelectorScreen : HomeActivity() {

    private lateinit var binding: LookupActivityBinding

    /**
     * Built on first use, which only happens after a successful save, with this activity as its
     * context.
     */
    private val popupView: ActionConfirmationPopupView by lazy {
        ActionConfirmationPopupView(this)
    }

    private val viewModel: LanguageSettingsViewModel by viewModel()

    /**
     * Its currentList is the only source of the selection that onSaveClicked reads, so every list
     * the view model emits must pass through submitList here.
     */
    private val adapter = LanguageAdapter()

    /**
     * Lazy so the colour lookup runs in onCreate, when the activity already has a usable context,
     * rather than during construction.
     */
    private val scrimColor: Int by lazy {
        ContextCompat.getColor(this, R.color.black_opacity_8)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LookupActivityBinding.inflate(layoutInflater)

        setContentView(binding.root)

        binding.apply {
            navigationTitle.setTranslatedText(R.string.label_language, -1)
            saveButton.setOnClickListener(::onSaveClicked)
            arrowBack.setSafeClickListener(::onBackClicked)

            val layoutManager = LinearLayoutManager(this@LanguageSelectorScreen)

            lookupList.apply {
                this.layoutManager = layoutManager
                // With no item animator, rebuilding the list after a save redraws the rows
                // directly, without change animations.
                itemAnimator = null
                adapter = this@LanguageSelectorScreen.adapter
                // The divider starts 64 dp in, converted to pixels, so it does not run under the
                // row's leading area.
                addDivider(
                    dividerColor = scrimColor,
                    startMargin = DrawableStyles.dpToPx(64),
                )
            }
        }

        observeState()

        viewModel.loadLanguages()
    }

    private fun onSaveClicked(view: View) {
        // Takes the first checked row. If no row is checked, or the list is empty, it falls back
        // to "en": a list with only "de" checked saves "de", and a list with nothing checked saves
        // "en".
        val currentLanguCag = adapter.currentList.firstOrNull { it.isChecked }?.langCode ?: "en"
        viewModel.setLanguage(currentLanguCag)
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    private fun observeState() {
        binding.apply {
            viewModel.languagesResult.observeNonNull(this@LanguageSelectorScreen) { state ->
                handleLanguageState(state)
            }
            viewModel.profileUpdateResult.observeNonNull(this@LanguageSelectorScreen) { state ->
                onSaveStateChanged(state)
            }
        }
    }

    /**
     * Success reloads the languages, passing true, and then shows the saved popup on the root
     * layout. Error shows the message as a toast. Loading changes nothing on screen.
     */
    private fun onSaveStateChanged(state: UiState<*>) {
        when (state) {
            is UiState.Success -> {
                viewModel.loadLanguages(true)

                popupView.show(
                    parentViewGroup = binding.root,
                    iconId = R.drawable.ic_done_white_24dp,
                    iconColor = sessionStore.popupTitle(),
                    text = translationsManager.getTranslationValueByKey(R.string.label_saved),
                )
            }
            is UiState.Error -> {
                showErrorToast(state.message)
            }
            is UiState.Loading -> Unit
        }
    }

    private fun handleLanguageState(state: UiState<*>) {
        when (state) {
            is UiState.Success<*> -> {
                // The success payload is cast to List<Language> without a check, and the title
                // text is set again after every list update.
                adapter.submitList(state.data as List<Language>)
                binding.navigationTitle.setTranslatedText(R.string.label_language, -1)
            }
            is UiState.Error -> {
                showErrorToast(state.message)
            }
            is UiState.Loading -> Unit
        }
    }
}
