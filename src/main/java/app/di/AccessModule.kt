package app.di

import app.agreement.AgreementLinks
import app.util.HtmlUtils
import app.notification.settings.AccountDeletionViewModel
import app.notification.settings.LanguageSettingsViewModel
import app.notification.settings.NotificationLanguageViewModel
import app.notification.settings.NotificationSettingsViewModel
import app.notification.settings.NotificationTypesViewModel
import app.profile.AvatarViewModel
import app.profile.ConversationViewModel
import app.profile.ProfileEditViewModel
import app.profile.ProfileViewModel
import app.signup.SignInViewModel
import app.signup.SignUpViewModel
import app.signup.SignUpViewModel2
import app.signup.UserDetailsViewModel
import com.evrinex.evrinex.core.security.ChangePasswordViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import talrolia.TalroLiaViewModel

/**
 * Access, profile and settings: sign-in, sign-up, rules, passwords, settings and profile screens.
 */
val accessModule = module {
    // viewModel ties each instance to its screen's ViewModelStore; each get() resolves one
    // constructor argument by type from any included module.
    viewModel { SignInViewModel(get(), get(), get(), get(), get()) }
    viewModel { SignUpViewModel(get(), get(), get(), get()) }
    viewModel { SignUpViewModel2(get(), get(), get()) }
    viewModel { UserDetailsViewModel(get(), get(), get(), get(), get()) }
    viewModel { ChangePasswordViewModel(get(), get()) }
    viewModel { NotificationSettingsViewModel(get(), get()) }
    viewModel { NotificationTypesViewModel(get()) }
    // the rules page of AcceptRulesActivity and the sign-up rules row (other parts inject it too)
    single { HtmlUtils(androidContext(), get(), get()) }
    viewModel { NotificationLanguageViewModel(get(), get(), get()) }
    viewModel { LanguageSettingsViewModel(get(), get(), get(), get(), get(), get()) }
    viewModel { AccountDeletionViewModel(get()) }
    viewModel { ProfileViewModel(get(), get(), get(), get(), get(), get()) }
    viewModel { ProfileEditViewModel(get(), get(), get(), get()) }
    viewModel { AvatarViewModel(get()) }
    viewModel { ConversationViewModel(get()) }
    // the media picker sheet's options and picked file
    viewModel { TalroLiaViewModel(get()) }
    // the agreement text with its terms and privacy links (rules page, sign-up rules row)
    factory { AgreementLinks(get(), get()) }
}
