package app.di

import app.util.HtmlUtils
import app.notification.settings.NotificationSettingsViewModel
import app.notification.settings.NotificationTypesViewModel
import app.signup.SignInViewModel
import app.signup.SignUpViewModel
import app.signup.SignUpViewModel2
import app.signup.UserDetailsViewModel
import com.evrinex.evrinex.core.security.ChangePasswordViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Access, profile and settings: sign-in, sign-up, rules, passwords, settings and profile screens.
 */
val accessModule = module {
    viewModel { SignInViewModel(get(), get(), get(), get(), get()) }
    viewModel { SignUpViewModel(get(), get(), get(), get()) }
    viewModel { SignUpViewModel2(get(), get(), get()) }
    viewModel { UserDetailsViewModel(get(), get(), get(), get(), get()) }
    viewModel { ChangePasswordViewModel(get(), get()) }
    viewModel { NotificationSettingsViewModel(get(), get()) }
    viewModel { NotificationTypesViewModel(get()) }
    // the rules page of AcceptRulesActivity and the sign-up rules row (other parts inject it too)
    single { HtmlUtils(androidContext(), get(), get()) }
}
