/*
 * Builds a ContactEditViewModel from twelve collaborators, each resolved from the given Koin
 * scope. It follows the same pattern as the create factory. The same add, filter, translation,
 * upload, file and language dependencies are fetched, plus the interactors that edit, load, delete
 * and unlink a contact and update its communication methods. The parameters holder is ignored, so
 * the view model is not given a contact id here. Any type the scope cannot resolve makes that
 * lookup throw before the constructor runs.
 */
package app.di

import androidx.lifecycle.ViewModel
import app.contact.edit.ContactEditViewModel
import app.deeplink.FileUtils
import com.evrinex.core.analytics.interactor.ContactListAnalytics
import com.evrinex.core.language.interactor.GetLanguages
import com.evrinex.core.torvefen.interactor.AddContact
import com.evrinex.core.torvefen.interactor.DeleteContact
import com.evrinex.core.torvefen.interactor.EditContact
import com.evrinex.core.torvefen.interactor.LoadContactDetails
import com.evrinex.core.torvefen.interactor.LoadContactFilters
import com.evrinex.core.torvefen.interactor.UnlinkContact
import com.evrinex.core.torvefen.interactor.UpdateCommunicationMethods
import com.evrinex.core.upload.refactor.interactor.UploadFile
import com.evrinex.data.translate.manager.TranslationsManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * An instance is the factory function itself; calling it with a scope returns a new view model
 * each time.
 */
class EditContactFactory : (Scope, ParametersHolder) -> ViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel {
        // The lookups run in order. A failure partway through stops the build, and the view model
        // is never constructed.
        val editContact = scope.get<EditContact>()
        val updateCommunicationMethods = scope.get<UpdateCommunicationMethods>()
        val loadContactDetails = scope.get<LoadContactDetails>()
        val deleteContact = scope.get<DeleteContact>()
        val unlinkContact = scope.get<UnlinkContact>()
        val addContact = scope.get<AddContact>()
        val filters = scope.get<LoadContactFilters>()
        val translationsManager = scope.get<TranslationsManager>()
        val uploadFile = scope.get<UploadFile>()
        val fileUtils = scope.get<FileUtils>()
        val contactListAnalytics = scope.get<ContactListAnalytics>()
        val getLanguages = scope.get<GetLanguages>()
        // Several local names differ from the parameter names: updateCommunicationMethods goes to
        // updateMethods, filters to loadContactFilters, and fileUtils to fileUtil. Named arguments
        // keep each value in its slot.
        return ContactEditViewModel(
            editContact = editContact,
            updateMethods = updateCommunicationMethods,
            loadContactDetails = loadContactDetails,
            deleteContact = deleteContact,
            unlinkContact = unlinkContact,
            addContact = addContact,
            loadContactFilters = filters,
            translationsManager = translationsManager,
            uploadFile = uploadFile,
            fileUtil = fileUtils,
            contactListAnalytics = contactListAnalytics,
            getLanguages = getLanguages,
        )
    }
}
