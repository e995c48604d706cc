package app.di

import app.evvevex.EvveVexViewModel
import app.torvovia.preview.TorvoViaPreviewViewModel
import app.torvovia.ui2.TorvoViaDownloadViewModel
import app.util.FileDownloader
import app.util.HtmlUtils
import app.zenvelor.TorvoViaViewModel
import app.zenvelor.TorvoViaViewModel2
import com.evrinex.data.di.module.BaseUrlBridge
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Digital library and sharing: the library list, folder and item screens, the file preview and
 * download sheets and the shareable-items picker. Their baseUrl is the backend's, from
 * BaseUrlBridge.
 */
val libraryModule = module {
    factory { HtmlUtils(androidContext(), get(), get()) }
    factory { FileDownloader(androidContext()) }
    viewModel {
        TorvoViaViewModel2(get(), get(), get(), get(), get(), get<BaseUrlBridge>().baseUrl, get())
    }
    viewModel { TorvoViaViewModel(get(), get(), get<BaseUrlBridge>().baseUrl, get(), get(), get()) }
    viewModel { TorvoViaPreviewViewModel(get(), get(), get<BaseUrlBridge>().baseUrl) }
    viewModel { TorvoViaDownloadViewModel(get(), get(), get()) }
    viewModel { EvveVexViewModel(get(), get(), get(), get<BaseUrlBridge>().baseUrl) }
}
