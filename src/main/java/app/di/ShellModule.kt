package app.di

import app.startup.StartupViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The app shell's part: startup, home and its menu, and the app-side helpers they inject.
 */
val shellModule = module {
    viewModel { StartupViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get()) }
}
