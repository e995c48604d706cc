package app.di

import app.deeplink.AnalyticsScreenBundles
import app.deeplink.AppWebViewClient
import app.deeplink.DeepLinkHandler
import app.deeplink.DeepLinkHandler2
import app.deeplink.DownloadController
import app.deeplink.UrlProvider
import app.filterselector.FilterSelectorViewModel
import app.navigation2.NavigationViewModel
import app.notification.startup.DeviceRegistrationViewModel
import app.participants.ParticipantsViewModel
import app.participants.ParticipantsViewModel2
import app.push.MarkPushAsReadViewModel
import app.session.LogoutViewModel
import app.startup.StartupViewModel
import menu.MenuNavigator
import menu.NavigationMenuViewModel
import navigation.NavigationMenuFactory
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The app shell's part: startup, home and its menu, and the app-side helpers they inject.
 */
val shellModule = module {
    viewModel { StartupViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get()) }

    single { NavigationMenuFactory(get()) }
    // one menu state for the bottom bar (HomeScreen) and the "More" list (FragmentMenuMore)
    single { NavigationViewModel(get(), get()) }
    viewModel { NavigationMenuViewModel(get()) }
    single { MenuNavigator() }

    // the push handler is one instance, so flags and events set by one screen reach the others;
    // each link router keeps its own listener and external-link setting
    factory { DeepLinkHandler2(androidContext()) }
    single { DeepLinkHandler(androidContext(), get()) }
    single { AnalyticsScreenBundles() }
    single { UrlProvider() }
    // Each controller gets its own AppWebViewClient.
    factory { DownloadController(AppWebViewClient(androidContext())) }

    viewModel { LogoutViewModel(get(), get(), get(), get()) }
    viewModel { MarkPushAsReadViewModel(get()) }
    // Eleven dependencies, each resolved by its parameter type; a new parameter type needs its own
    // registration.
    viewModel { DeviceRegistrationViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel { FilterSelectorViewModel() }
    viewModel { ParticipantsViewModel(get(), get()) }
    // Registered with factory, so each injection builds a new one that no ViewModelStore keeps or
    // clears.
    factory { ParticipantsViewModel2(get(), get()) }
}
