package app.di

import app.navigation2.NavigationViewModel
import app.startup.StartupViewModel
import menu.MenuNavigator
import menu.NavigationMenuViewModel
import navigation.NavigationMenuFactory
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
}
