/*
 * Shows one FAQ entry, or a list of FAQs looked up by slug, inside a home-style activity. onCreate
 * inflates the binding, reads a parcelable FAQ and two string extras from the intent, prepares the
 * child list and subscribes to the view model before asking it to load. A single-FAQ emission
 * fills the title, an HTML web view and the list of child entries. A list emission hides the title
 * and web view and shows only the list. Tapping an entry opens a new instance of this same screen
 * for that FAQ.
 */
package com.evrinex.evrinex.core.faq.presentation.details

import app.faq.ui.FAQAdapter
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.HomeActivity
import app.base.setupToolbar
import com.melaleuca.android.R
import com.evrinex.core.faq.model.FAQ
import app.deeplink.DownloadController
import app.deeplink.addDivider
import app.deeplink.loadHtmlData
import app.deeplink.observeNonNull
import app.deeplink.setCustomViewChromeClient
import app.ui.binding.FaqDetailsBinding
import app.faq2.FAQEvent
import app.faq2.FAQUIModel
import app.faq2.toFaqItem
import org.jsoup.Jsoup
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.HtmlUtils
import faq.viewmodel.FaqViewModel

class FAQDetailsScreen : HomeActivity() {
  /**
   * Set from the intent in onCreate, or by the first bindFAQ call if the intent had none. It is
   * never replaced afterwards, and bindFAQ renders this stored value.
   */
  private var faq: FAQ? = null

  val webViewHelper: DownloadController by inject()
  private val contentProcessor: HtmlUtils by inject()

  private lateinit var binding: FaqDetailsBinding
  private val viewModel: FaqViewModel by viewModel()

  private val adapter: FAQAdapter by lazy { FAQAdapter(::handleFAQEvent) }

  override val screenViewEnabled = true

  private fun handleFAQEvent(event: FAQEvent) {
    when (event) {
      is FAQEvent.FaqClicked -> openFAQDetails(event.faq)
      else -> Unit
    }
  }

  private fun loadFAQ(
    slug: String?,
    helpPageDetailsTrigger: String?
  ) {
    // A slug wins over a passed FAQ: with both present, only loadFaqsBySlug runs and the trigger
    // extra is unused.
    if (slug != null) {
      viewModel.loadFaqsBySlug(slug)
    } else {
      viewModel.openFaq(faq, helpPageDetailsTrigger)
    }
  }

  private fun observeViewModel() {
    val binding = binding

    viewModel.getFaqLiveData().observeNonNull(this) {
      bindFAQ(
        binding = binding,
        faq = it!!,
      )
    }
    viewModel.getFaqListLiveData().observeNonNull(this) {
      bindChildren(
        binding = binding,
        faqList = it,
      )
    }
  }

  private fun bindFAQ(
    binding: FaqDetailsBinding,
    faq: FAQ
  ) {
    // This branch only runs when no FAQ came from the intent, so screen-view tracking fires here
    // just for slug or view-model loads, and at most once.
    if (this.faq == null) {
      this.faq = faq

      trackScreenViewIfEnabled()
    }

    with(binding) {
      toolbar.setupToolbar(
        activity = this@FAQDetailsScreen,
        false,
        arrowColor = sessionCode
      )

      navigationTitle.setTranslatedText(R.string.title_navigation_help_and_resources, -1)

      titleText.text = this@FAQDetailsScreen.faq?.title

      // The helper is attached to the web view before any HTML is loaded into it.
      webViewHelper.attach(
        content,
        screenViewHelper,
        supportFragmentManager
      )

      // Missing content becomes an empty string, so Jsoup still yields a document to fix and load.
      val content = this@FAQDetailsScreen.faq?.content ?: ""
      val document = Jsoup.parse(contentProcessor.prepareHtmlPublic(content))
      contentProcessor.fix(document)

      this.content.setCustomViewChromeClient(fullScreenContainer)
      this.content.loadHtmlData(
        data = document.html(),
        mimeType = "text/html; charset=utf-8",
        encoding = "UTF-8"
      )

      // A null FAQ or null children gives an empty list, which clears the adapter.
      val children = this@FAQDetailsScreen.faq
        ?.children
        ?.map { it.toFaqItem() }
        .orEmpty()

      adapter.submitList(children)
    }
  }

  private fun bindChildren(
    binding: FaqDetailsBinding,
    faqList: List<FAQUIModel>?,
  ) {
    with(binding) {
      toolbar.setupToolbar(
        activity = this@FAQDetailsScreen,
        false,
        arrowColor = sessionCode
      )

      navigationTitle.setTranslatedText(R.string.title_navigation_help_and_resources, -1)

      // List mode shows only the recycler, since there is no single entry to display.
      titleText.isVisible = false
      this.content.isVisible = false

      adapter.submitList(faqList.orEmpty())
    }
  }

  private fun openFAQDetails(faq: FAQ) {
    val intent = Intent(this, FAQDetailsScreen::class.java).apply {
      putExtra("faq_item_extra", faq)
      // Each tap starts a separate activity instance rather than reusing this one.
      flags = Intent.FLAG_ACTIVITY_NEW_TASK
    }
    startActivity(intent)
  }

  private fun setupRecyclerView() {
    with(binding.childrenList) {
      layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
      isNestedScrollingEnabled = false
      // The adapter is lazy, so this is where it is first created with handleFAQEvent as its
      // callback.
      adapter = this@FAQDetailsScreen.adapter
      addDivider(resources.getDimensionPixelOffset(R.dimen.default_padding))
    }
  }

  // region ScreenView Tracking

  override fun logScreenView(screenId: String?) {
    // Logs as "title (id)", for example "Returns (42)", and ignores screenId. Nothing is logged
    // while faq is still null.
    faq?.let { faq ->
      super.logScreenView("${faq.title} (${faq.id})")
    }
  }

  // endregion ScreenView Tracking

  // region Lifecycle

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    binding = FaqDetailsBinding.inflate(layoutInflater).also {
      setContentView(it.root)
    }

    // Typed getParcelable is only available from API 33 on
    faq = intent?.extras?.let { extras ->
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        extras.getParcelable("faq_item_extra", FAQ::class.java)
      } else {
        // The untyped getter plus a safe cast gives null instead of throwing when the extra is not
        // a FAQ.
        extras.getParcelable<Parcelable>("faq_item_extra") as? FAQ
      }
    }
    val helpPageDetailsTrigger = intent?.getStringExtra("help_page_details_trigger_extra")
    val slug = intent?.getStringExtra("help_page_slug_extra")

    // Must follow inflation, because setupRecyclerView and observeViewModel read the lateinit
    // binding.
    setupRecyclerView()
    observeViewModel()

    loadFAQ(
      slug = slug,
      helpPageDetailsTrigger = helpPageDetailsTrigger,
    )
  }

  // endregion Lifecycle
}
