package app.di

import app.config.ColorScheme
import app.config.ParametersCache
import app.evvevex.EvveVexViewModel
import app.evvevex.sheet.TorvoViaItemViewModel
import app.ixtenia.ShareScriptViewModel
import app.torvovia.ui3.DlCoverLoader
import app.torvovia.ui2.TorvoViaMenuViewModel
import app.torvovia.preview.TorvoViaPreviewViewModel
import app.torvovia.ui2.TorvoViaDownloadViewModel
import app.util.FileDownloader
import app.zenvelor.TorvoViaViewModel
import app.zenvelor.TorvoViaViewModel2
import com.evrinex.data.di.module.BaseUrlBridge
import com.squareup.pollexor.Thumbor
import common.GridSpanSettings
import evvevex.share.TorvoViaShareViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import thumbor.ThumborConfig

/**
 * Digital library and sharing: the library list, folder and item screens, the file preview and
 * download sheets and the shareable-items picker. Their baseUrl is the backend's, from
 * BaseUrlBridge.
 */
val libraryModule = module {
    // tasksModule registers the same type as a single instead of a factory.
    factory { FileDownloader(androidContext()) }
    // Covers and thumbnails are resized by the backend's Thumbor, under its base URL.
    single { Thumbor.create(get<BaseUrlBridge>().baseUrl + "thumbor/") }
    // Same address as the Thumbor client above; baseUrl must end with a slash, as a base "X/"
    // gives "X/thumbor/" while "X" would give "Xthumbor/".
    single { ThumborConfig.create(get<BaseUrlBridge>().baseUrl + "thumbor/") }
    single { GridSpanSettings(androidContext()) }
    single { ParametersCache(get()) }
    // Resolved anew on each injection from the one ParametersCache, so it follows whatever the
    // cache holds at that moment.
    factory<ColorScheme> { get<ParametersCache>().resolve(androidContext()) }
    single { DlCoverLoader(get(), androidContext(), get()) }
    viewModel {
        TorvoViaViewModel2(get(), get(), get(), get(), get(), get<BaseUrlBridge>().baseUrl, get())
    }
    viewModel { TorvoViaViewModel(get(), get(), get<BaseUrlBridge>().baseUrl, get(), get(), get()) }
    viewModel { TorvoViaPreviewViewModel(get(), get(), get<BaseUrlBridge>().baseUrl) }
    viewModel { TorvoViaDownloadViewModel(get(), get(), get()) }
    viewModel { TorvoViaMenuViewModel(get()) }
    // shared by the picker sheet and its inner pages (activityViewModel)
    viewModel { TorvoViaItemViewModel() }
    viewModel { EvveVexViewModel(get(), get(), get(), get<BaseUrlBridge>().baseUrl) }
    // sharing: the share dialog of an item and the send sheet of a message
    viewModel { TorvoViaShareViewModel(get(), get(), get(), get(), get<BaseUrlBridge>().baseUrl) }
    viewModel { ShareScriptViewModel(get(), get(), get(), get(), get(), get()) }
}
