package app.forms.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.melaleuca.android.R
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatEditText
import com.evrinex.evrinex.core.common.view.ui.RWTextInputLayout
import app.ui.binding.ResultWebViewBinding
import app.task.details.DetailsItem
import app.task.details.FormEvent
import extensions.WebViewDownloadHelper
import app.deeplink.clearBodyMargins
import app.deeplink.dpToPx
import extensions.fill
import app.deeplink.loadHtmlData
import app.deeplink.setStroke
import extensions.updateFocusState
import app.util.HtmlUtils
import org.jsoup.Jsoup
import org.koin.core.component.inject

class RichTextFieldViewHolder(
    itemView: View,
    private val onEvent: (FormEvent) -> Unit
) : BaseUnitViewHolder<DetailsItem.ReportDetailsItem>(itemView) {

    override val binding: ResultWebViewBinding = ResultWebViewBinding.bind(itemView)

    private val htmlFormatter: HtmlUtils by inject()

    private val webHelper: WebViewDownloadHelper by inject()

    override val titleView: TextView
        get() = binding.tvTitle

    override val descriptionView: TextView
        get() = binding.tvDescription

    init {
        setupViews()
    }

    override fun hideError() {
        super.hideError()
        binding.tilValue.clearError()
    }

    override fun setupViews() {
        super.setupViews()

        setupInputLayout()
        setupTextWatcher()
        setupWebView()
    }

    private fun setupWebView() {
        val webView = binding.webViewResult
        webHelper.setupWebView(webView)
    }

    private fun setupTextWatcher() =
        with(binding.valueInput) {
            RichTextChangeWatcher(this).also {
                addTextChangedListener(it)
            }
        }

    private fun setupInputLayout() {
        with(binding.tilValue) {
            hint = translationsManager().getTranslationValueByKey(R.string.button_edit)
            setOnFocusChanged { isFocused ->
                onFocusLost(this, isFocused)
            }
        }
    }

    override fun bindValue(value: Any?) {
        binding.tilValue.isVisible = item.isEnabled
        with(binding.rlResultContainer) {
            isGone = item.isEnabled
            background.mutate().fill = neutral30Color
            background.mutate().setStroke(
                neutral200Color,
                1.dpToPx()
            )
        }

        if (item.isEnabled) {
            with(binding.valueInput) {
                if (!isFocused) {
                    setText(extractText(value))
                }
            }
        } else {
            // Read-only items show the value rendered as HTML
            val htmlBody = htmlFormatter.prepareHtmlPublic(value as? String ?: "")

            val doc = Jsoup.parse(htmlBody)
            val bodyDoc = clearBodyMargins(doc)

            htmlFormatter.fix(bodyDoc)

            binding.webViewResult.loadHtmlData(bodyDoc.html())
        }

        binding.tilValue.applyFocusColors(item.isEnabled)
    }

    private fun onFocusLost(layout: RWTextInputLayout, isFocused: Boolean) {
        if (!isFocused) {
            onEvent(
                FormEvent.ValueChangeEvent.TextFieldChangeEvent(
                    item,
                    binding.valueInput.text?.toString() ?: "",
                    true
                )
            )
            layout.updateFocusState()
        }
    }

    inner class RichTextChangeWatcher(
        private val editText: TranslatableCompatEditText
    ) : TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) = Unit

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {
            when {
                editText.isFocused -> onEvent(
                    FormEvent.ValueChangeEvent.TextFieldChangeEvent(
                        item,
                        editText.text?.toString() ?: ""
                    )
                )
            }
        }

        override fun afterTextChanged(s: Editable?) = Unit
    }

    override fun showMessage(message: String) {
        super.showMessage(message)
        binding.tilValue.setErrorText(message)
    }

    override fun bindItem(item: DetailsItem.ReportDetailsItem) {
        super.bindItem(item)

        setTitle(item.report.title, item.report.isRequired)
        setDescription(item.report.description)
    }
}
