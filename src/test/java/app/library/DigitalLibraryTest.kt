/*
 * Starts a StubBackend and a Koin graph built from the domain, data, library and community modules
 * before each test, then signs in. Each test resolves view models, use cases and repositories from
 * that graph and exercises the digital library end to end. View model results are read through the
 * await extension, which pumps the paused main looper and collects LiveData values until one
 * matches. Suspend use cases run under runBlocking. Every test gets a fresh backend from setUp, so
 * data one test creates, such as a new folder, is absent in the next.
 */
package app.library

import android.app.Application
import android.os.Looper
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.di.communityModule
import app.di.libraryModule
import app.evvevex.EvveVexViewModel
import app.filepicker.DLFileFilter
import app.filepicker.PickerState
import app.torvovia.preview.DLItemState
import app.torvovia.preview.DlFilePreviewSheet
import app.torvovia.preview.TorvoViaPreviewViewModel
import app.torvovia.ui2.TorvoViaDownloadViewModel
import app.common.state.UiState
import android.content.Intent
import app.zenvelor.TorvoViaViewModel
import app.zenvelor.TorvoViaViewModel2
import com.evrinex.core.auth.defaultAuth.model.Auth
import com.evrinex.core.auth.defaultAuth.repository.AuthRepository
import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.di.koinDomainModule
import com.evrinex.core.oppmansalesscript.repository.TorveFenSalesScriptRepository
import com.evrinex.core.sharing.model.SharingPayload
import com.evrinex.core.sharing.usecase.GetShareItem
import com.evrinex.core.torvovia.intercator.CreateFolderUseCase
import com.evrinex.core.torvovia.model.CreateItemBody
import com.evrinex.core.torvovia.model.TorvoViaItem
import com.evrinex.data.di.module.BASE_URL_PROPERTY
import com.evrinex.data.di.module.koinDataModule
import com.evrinex.stubs.StubBackend
import com.melaleuca.android.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import thumbor.ThumborConfig
import thumbor.ThumborOptions
import java.net.URL
import java.net.URLEncoder

/**
 * The digital library's view models and use cases against the backend stand-in, signed in as the
 * seeded user: a new folder, a missing item, the PDF preview, the shareable-items picker, public
 * links and sales-script messages (the lists, details and scripts from the app's start: LibraryJobsTest).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@LooperMode(LooperMode.Mode.PAUSED)
class DigitalLibraryTest {

    /**
     * Replaced in each setUp and stopped in tearDown; its baseUrl is what the expected URLs below
     * are built from.
     */
    private lateinit var backend: StubBackend

    @Before
    fun setUp() {
        backend = StubBackend().start(0)
        // Set before startKoin and cleared only after stopKoin, so the property is present for the
        // whole life of the Koin graph built from these modules.
        System.setProperty(BASE_URL_PROPERTY, backend.baseUrl)
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(koinDomainModule, koinDataModule, libraryModule, communityModule)
        }
        // Runs after Koin starts because AuthRepository is resolved from it; every test below
        // therefore begins signed in.
        get<AuthRepository>().signIn(Auth("password", "ada", "secret-1"))
    }

    @After
    fun tearDown() {
        // Teardown runs in the reverse order of setUp: first the graph, then the property, then
        // the backend it pointed at.
        stopKoin()
        System.clearProperty(BASE_URL_PROPERTY)
        backend.stop()
    }

    /**
     * Resolves from the global Koin context, so it only works between setUp's startKoin and
     * tearDown's stopKoin; T is reified so the call site just names the type.
     */
    private inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    /** Runs the main looper until the live data holds a value that passes [until]. */
    private fun <T> LiveData<T>.await(until: (T) -> Boolean = { true }): T {
        // Keeps every delivered value in order; observeForever also delivers a value the live data
        // already holds, so a result set before the call is not missed.
        val seen = mutableListOf<T>()
        val observer = Observer<T> { seen.add(it) }
        observeForever(observer)
        // Ten-second budget with 20 ms sleeps between passes, so the loop makes at most about 500
        // passes.
        val deadline = System.currentTimeMillis() + 10_000
        try {
            while (System.currentTimeMillis() < deadline) {
                // In paused looper mode, posted work waits until the looper is idled; this runs
                // everything queued on the main looper so far, which is how posted values reach
                // the observer.
                shadowOf(Looper.getMainLooper()).idle()
                // Returns the earliest seen value that passes, not the latest: with until = { it
                // is Error } and values Loading, Error, Success, it returns the Error.
                seen.firstOrNull(until)?.let { return it }
                Thread.sleep(20)
            }
        } finally {
            // The observer is removed on return and on timeout alike, so repeated awaits on one
            // live data don't pile up observers.
            removeObserver(observer)
        }
        // Lists every value that did arrive, to show what the live data held instead.
        throw AssertionError("no value came; saw $seen")
    }

    @Test
    fun newFolderShowsInTheList() {
        val created = runBlocking {
            get<CreateFolderUseCase>().execute(CreateItemBody(name = "Flyers", isDir = true, parentItemId = "/api/digital_library/items/1"))
        }
        // The new folder's parent is item 1, whose name is expected back as Brochures.
        assertEquals("Brochures", (created as ExecutionResult.Success).data.parentName)

        val viewModel = get<TorvoViaViewModel2>()
        // Tags are loaded and awaited before reload; tagsLoaded.await() takes its first value of
        // any kind.
        viewModel.loadTags()
        viewModel.tagsLoaded.await()
        // Reloads folder 1 sorted by name, so the new folder Flyers comes after Catalogue.pdf.
        viewModel.reload("1", "order[name]")
        assertEquals(
            listOf("Banner.png", "Catalogue.pdf", "Flyers"),
            viewModel.items.await().map { it.libraryItem.name },
        )
        // A name of only a space, with no parent, is expected back as an API error with code 400
        // rather than a created folder.
        val blank = runBlocking { get<CreateFolderUseCase>().execute(CreateItemBody(name = " ", isDir = true)) }
        assertEquals(400, (blank as ExecutionResult.ApiError).code)
    }

    @Test
    fun missingItemIsAnError() {
        val viewModel = get<TorvoViaViewModel>()
        // Item 999 is not one the backend holds, so the view model is expected to end in
        // ErrorState.
        viewModel.readArguments(bundleOf("dl_file_id_extra" to "999"))
        assertTrue(viewModel.liveState.await { it is DLItemState.ErrorState } is DLItemState.ErrorState)
    }

    @Test
    fun pdfPreviewStreamsTheFile() {
        // Fetched through the use case so that the bundle carries the item as the backend returns
        // it, file included.
        val item = runBlocking { (get<com.evrinex.core.torvovia.intercator.GetDLItemUseCase>().execute("3") as ExecutionResult.Success).data }
        val viewModel = get<TorvoViaPreviewViewModel>()
        viewModel.restoreItem(bundleOf("KEY_DL_ITEM" to item))

        val pdf = viewModel.state.await { it is DLItemState.ContentState.PdfContent } as DLItemState.ContentState.PdfContent
        // use closes the stream after reading; the bytes are decoded as ASCII only to check the
        // PDF header and the title text.
        val head = pdf.stream.use { String(it.readBytes(), Charsets.US_ASCII) }
        assertTrue(head.startsWith("%PDF-1.4") && head.contains("Product guide.pdf"))
    }

    @Test
    fun pdfPreviewWithoutAFileFallsBackToTheCover() {
        // Built locally with a cover image but no file, so the preview has nothing to stream.
        val item = TorvoViaItem(7, name = "Lost.pdf", propertyType = "pdf", coverImage = "/uploads/digital_library/lost-cover.png")
        val viewModel = get<TorvoViaPreviewViewModel>()
        viewModel.restoreItem(bundleOf("KEY_DL_ITEM" to item))

        val url = viewModel.state.await { it is DLItemState.ContentState.UrlContent } as DLItemState.ContentState.UrlContent
        // The cover path's leading slash is dropped when it is joined to the base URL:
        // /uploads/... becomes baseUrl + uploads/..., so baseUrl is expected to end in a slash.
        assertEquals(backend.baseUrl + "uploads/digital_library/lost-cover.png", url.url)
    }

    @Test
    fun previewSheetShowsItsItemAgainWhenItsViewIsMadeAgain() {
        // Not a file type; its HTML description is what the sheet's web view is expected to load.
        val item = TorvoViaItem(8, name = "Welcome page", propertyType = "brasaVik", description = "<p>Welcome aboard</p>")
        // setup() drives the host activity to resumed, so the sheet can be shown at once.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val sheet = DlFilePreviewSheet.newInstance(item)
        sheet.show(activity.supportFragmentManager, "preview")
        // Polls like await, but looks the web view up again on each pass because the sheet's view
        // gets replaced. It returns false after ten seconds instead of throwing, so assertTrue
        // reports the failure.
        fun pageShown(): Boolean {
            val deadline = System.currentTimeMillis() + 10_000
            while (System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                val web = sheet.view?.findViewById<WebView>(R.id.wvDLItem)
                // Passes only once the view is shown and its last loadDataWithBaseURL call carried
                // the description's text.
                if (web?.isShown == true && shadowOf(web).lastLoadDataWithBaseURL?.data?.contains("Welcome aboard") == true) return true
                Thread.sleep(20)
            }
            return false
        }
        assertTrue(pageShown())
        // the sheet's view is destroyed and made again while the sheet lives on
        activity.supportFragmentManager.beginTransaction().detach(sheet).commitNow()
        // commitNow makes the detach and the attach take effect at once, so the second check sees
        // the rebuilt view.
        activity.supportFragmentManager.beginTransaction().attach(sheet).commitNow()
        assertTrue(pageShown())
    }

    @Test
    fun pickerListsAndFiltersShareableItems() {
        val viewModel = get<EvveVexViewModel>()
        // A null bundle means no parent folder, so the picker lists every shareable item, six of
        // them.
        viewModel.initFromBundle(null)
        val all = viewModel.state.await { it is PickerState.Success } as PickerState.Success
        assertEquals(6, all.dlFiles.size)

        // SCRIPTS keeps only script items, here a single one.
        viewModel.setFilter(DLFileFilter.SCRIPTS)
        val scripts = viewModel.state.await { it is PickerState.Success } as PickerState.Success
        assertEquals(listOf("Welcome script"), scripts.dlFiles.map { it.libraryItem.name })

        // opened on a folder, the picker lists that folder
        val folder = get<EvveVexViewModel>()
        // KEY_DL_PARENT_ID 1 limits the list to folder 1's two items; the folder made in the first
        // test is not there, since this test has its own backend.
        folder.initFromBundle(bundleOf("KEY_DL_PARENT_ID" to "1"))
        val inFolder = folder.state.await { it is PickerState.Success } as PickerState.Success
        assertEquals(listOf("Banner.png", "Catalogue.pdf"), inFolder.dlFiles.map { it.libraryItem.name })
    }

    @Test
    fun publicLinkForShareableItemOnly() {
        // GetShareItem is invoked as a function with the sharing type and item id 3.
        val shared = runBlocking { get<GetShareItem>()(SharingPayload("content_sharing.digital_library", 3)) }
        assertTrue((shared as ExecutionResult.Success).data.url!!.startsWith(backend.baseUrl + "s/"))

        // Item 5 is expected to be refused with 403 instead of getting a link.
        val refused = runBlocking { get<GetShareItem>()(SharingPayload("content_sharing.digital_library", 5)) }
        assertEquals(403, (refused as ExecutionResult.ApiError).code)
    }

    @Test
    fun salesScriptMessagesFillTheSender() {
        val repository = get<TorveFenSalesScriptRepository>()
        // Item 6's script message comes back with the signed-in user's name filled into the text.
        val fromItem = runBlocking { repository.getDLScriptMessage(6, null) }
        assertTrue((fromItem as ExecutionResult.Success).data.message!!.contains("this is Ada Lind"))

        // Script 1's message is returned with its text and the library item attached to it.
        val fromScript = runBlocking { repository.getIxteNiaMessage("1", null) }
        val message = (fromScript as ExecutionResult.Success).data
        assertEquals("Thanks for your time, from Ada.", message.message)
        assertEquals("Product guide.pdf", message.torvoViaItem?.name)
    }

    @Test
    fun coverThumbnailComesThroughThumbor() {
        // The source's full URL is percent-encoded so that it travels as one segment of the
        // Thumbor path.
        val source = backend.baseUrl + "uploads/digital_library/banner.png"
        val url = get<ThumborConfig>().image(URLEncoder.encode(source, "UTF-8")).resize(120, 80)
            .cropMode(ThumborOptions.CropMode.ADAPTIVE).build()
        // The built URL sits under the backend's thumbor path: unsafe (unsigned, in Thumbor
        // terms), then the adaptive fit-in crop and the 120x80 size, then the encoded source.
        assertTrue(url.startsWith(backend.baseUrl + "thumbor/unsafe/adaptive-fit-in/120x80/"))
        val png = URL(url).openStream().use { it.readBytes() }
        // Bytes 1 to 3 of every PNG signature spell PNG, so the response is an image and not an
        // error body.
        assertEquals("PNG", String(png, 1, 3, Charsets.US_ASCII))
    }

    @Test
    fun downloadSavesTheFileAndOffersIt() {
        val item = runBlocking { (get<com.evrinex.core.torvovia.intercator.GetDLItemUseCase>().execute("3") as ExecutionResult.Success).data }
        val viewModel = get<TorvoViaDownloadViewModel>()
        viewModel.handleArguments(bundleOf("download_file_extra" to item.file, "dl_item_name_extra" to item, "folder_name_extra" to "root"))

        // Casts the first value the live data delivers, so the download is expected to have
        // finished by then.
        val saved = viewModel.resultState.await() as UiState.Success
        // The result is an intent offering the saved file through EXTRA_STREAM.
        assertTrue((saved.data as Intent).hasExtra(Intent.EXTRA_STREAM))

        // Same file, with its URL pointed at a path the test expects the backend not to serve.
        val missing = item.file!!.copy(url = backend.baseUrl + "uploads/digital_library/missing.pdf")
        viewModel.handleArguments(bundleOf("download_file_extra" to missing))
        // The predicate matters here: the view model still holds the earlier Success, which await
        // would otherwise return first.
        assertTrue(viewModel.resultState.await { it is UiState.Error } is UiState.Error)
    }
}
