/*
 * Registers how Koin builds the contact screens' ViewModels and helpers. Most entries take every
 * constructor argument from the graph with `get()`. The create and edit ViewModels are built by
 * separate factory objects instead. The detail and activity-history ViewModels also get the
 * backend base URL from BaseUrlBridge.
 */
package app.di

import app.contact.edit.ContactEditViewModel
import app.contact.select.TodoRelatedUsersViewModel
import app.contacts.create.CreateContactViewModel
import app.contacts.detail.ContactDetailViewModel
import app.contacts4.LinkableContactsSource
import app.deeplink.FileUtils
import app.linkable.LinkableUsersSource
import app.torvefen.ActivityHistoryViewModel
import app.torvefen.contacts.ImportContactsViewModel
import com.evrinex.data.di.module.BaseUrlBridge
import com.evrinex.evrinex.bundleTorveFen.contacts.enrollment.confirmation.EnrollmentConfirmationViewModel
import contact.linking.LinkContactViewModel
import contactlink.ContactLinkViewModel
import contacts.ContactsLoader
import contacts.list.ContactListViewModel
import enrollment.contact.ContactEnrollmentViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import remindertime.DueTimeFormatter
import torvefen.picker.ContactPickerViewModel

/**
 * The contacts CRM screens: list, details, create/edit, device import, linking contacts and users,
 * and the contact pickers.
 */
val contactsModule = module {
    // `single` keeps one FileUtils for the whole Koin application, built with the application
    // context.
    single { FileUtils(androidContext()) }
    factory { DueTimeFormatter(get(), get(), androidContext()) }
    // A new AddContactFactory is created and invoked with the current Koin scope and the caller's
    // parameters. Its result is cast, so it must be a CreateContactViewModel or creation throws.
    viewModel<CreateContactViewModel> { params -> AddContactFactory()(this, params) as CreateContactViewModel }
    viewModel<ContactEditViewModel> { params -> EditContactFactory()(this, params) as ContactEditViewModel }
    viewModel { ContactListViewModel(get(), get(), get(), get(), get()) }
    viewModel { app.contacts3.ContactsViewModel(get()) }
    viewModel { ImportContactsViewModel(get(), get(), get()) }
    viewModel {
        // `baseUrl` is read once, when this ViewModel is created, and passed in as a constructor
        // argument.
        ContactDetailViewModel(get(), get(), get(), get(), get(), get<BaseUrlBridge>().baseUrl, get(), get(), get())
    }
    viewModel { ActivityHistoryViewModel(get(), get(), get<BaseUrlBridge>().baseUrl) }
    viewModel { EnrollmentConfirmationViewModel(get(), get()) }
    viewModel { ContactEnrollmentViewModel(get(), get(), get(), get()) }
    viewModel { ContactLinkViewModel(get(), get()) }
    viewModel { LinkContactViewModel(get()) }
    // Registered through `viewModel`, so this type and the two sources below must be ViewModels,
    // and each is kept per owning screen.
    viewModel { ContactsLoader(get()) }
    viewModel { LinkableContactsSource(get()) }
    viewModel { LinkableUsersSource(get()) }
    viewModel { TodoRelatedUsersViewModel(get()) }
    // Has no constructor dependencies.
    viewModel { ContactPickerViewModel() }
}
