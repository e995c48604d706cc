/*
 * Builds a CreateContactViewModel by resolving each of its seven collaborators from the given Koin
 * scope and passing them in by name. The parameters holder is never read, so nothing comes from
 * the caller at creation time. If the scope has no definition for one of the types, that lookup
 * throws and no view model is created.
 */
package app.di

import androidx.lifecycle.ViewModel
import app.contacts.create.CreateContactViewModel
import app.deeplink.FileUtils
import com.evrinex.core.analytics.interactor.ContactListAnalytics
import com.evrinex.core.language.interactor.GetLanguages
import com.evrinex.core.torvefen.interactor.AddContact
import com.evrinex.core.torvefen.interactor.LoadContactFilters
import com.evrinex.core.upload.refactor.interactor.UploadFile
import com.evrinex.data.translate.manager.TranslationsManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Implementing the function type (Scope, ParametersHolder) -> ViewModel lets an instance be passed
 * wherever such a factory function is accepted.
 */
class AddContactFactory : (Scope, ParametersHolder) -> ViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel {
        val addContact = scope.get<AddContact>()
        val filters = scope.get<LoadContactFilters>()
        val translationsManager = scope.get<TranslationsManager>()
        val uploadFile = scope.get<UploadFile>()
        val fileUtils = scope.get<FileUtils>()
        val contactListAnalytics = scope.get<ContactListAnalytics>()
        val getLanguages = scope.get<GetLanguages>()
        // Named arguments keep the mapping right where local and parameter names differ, for
        // example filters goes to loadContactFilters.
        return CreateContactViewModel(
            addContact = addContact,
            loadContactFilters = filters,
            translationsManager = translationsManager,
            uploadFile = uploadFile,
            fileUtils = fileUtils,
            contactsAnalytics = contactListAnalytics,
            getLanguages = getLanguages,
        )
    }
}
