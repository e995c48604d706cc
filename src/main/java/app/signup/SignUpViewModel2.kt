/*
 * Drives a sign-up form: loadSignUpConfig fetches field definitions and publishes them through
 * uiState, and submitSignUp validates the items the screen sends back, builds a request body and
 * publishes the outcome. Local checks and server violations both republish the whole item list
 * with error text attached through replicate, so the screen redraws from one list.
 */
package app.signup

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.onboarding.state.FetchState
import com.melaleuca.android.R
import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.signup.iteractor.SignUpInteractors
import com.evrinex.core.signup.model.SignUpBody
import com.evrinex.core.signup.model.SignUpItem
import com.evrinex.core.signup.model.Validatable
import com.evrinex.core.signup.model.invalid
import com.evrinex.data.config.manager.ConfigurationsManager
import com.evrinex.data.translate.manager.TranslationsManager
import kotlinx.coroutines.launch

class SignUpViewModel2(
    private val interactors: SignUpInteractors,
    private val translationManager: TranslationsManager,
    private val configurationManager: ConfigurationsManager
) :
    ViewModel() {

    /**
     * Single output; each state replaces the last, so an InvalidData list stands for the whole
     * form, not a diff.
     */
    val uiState = MutableLiveData<FetchState>()

    /**
     * Returns true when any Validatable item is invalid or the two password values differ, and
     * only then posts InvalidData; on success uiState is left untouched.
     */
    private fun validateFields(list: List<SignUpItem>): Boolean {
        var isError = false

        val checkList = mutableListOf<SignUpItem>()
        list.forEach() {
            if (it is Validatable) {
                if (it.invalid()) {
                    isError = true
                    // Invalid items are copied with the required-field message id, while valid and
                    // non-validatable items are kept as they are, so order matches the input.
                    checkList.add(
                        it.replicate(
                            it.isRequired,
                            it.name,
                            it.value,
                            it.error,
                            R.string.error_field_is_required
                        )
                    )
                } else {
                    checkList.add(it)
                }
            } else {
                checkList.add(it)
            }
        }

        val checkList2 = mutableListOf<SignUpItem>()

        // Passwords are looked up in the original list; if both are missing both values are null
        // and compare equal, so no mismatch is raised.
        val pass1 =
            list.firstOrNull { (it as SignUpItem).id == "PASSWORD_FIRST".lowercase() } as? Validatable
        val pass2 =
            list.firstOrNull { (it as SignUpItem).id == "PASSWORD_SECOND".lowercase() } as? Validatable

        if (pass1?.value != pass2?.value) {

            isError = true
            // Only the first password item gets the mismatch message, replacing any required-field
            // copy of it made above.
            checkList.forEach() {
                if (it is Validatable) {
                    if (it.id == "PASSWORD_FIRST".lowercase()) {
                        checkList2.add(
                            it.replicate(
                                it.isRequired,
                                it.name,
                                it.value,
                                it.error,
                                R.string.violation_passwords_must_match
                            )
                        )
                    } else {
                        checkList2.add(it)
                    }
                } else {
                    checkList2.add(it)
                }
            }
        } else {
            checkList2.addAll(checkList)
        }

        if (isError) {
            uiState.value = FetchState.InvalidData(checkList2)
        }
        return isError
    }

    /**
     * Pairs each item with a server violation whose propertyPath, run through toSignUpFieldId,
     * equals the item name, then posts the full list with matched items replaced by copies
     * carrying the violation message and a null resource id.
     */
    private fun mapViolationsToFields(list: List<SignUpItem>, result: ExecutionResult.ApiError) {
        val violated = mutableListOf<SignUpItem>()
        val notViolated = mutableListOf<SignUpItem>()

        list.forEach() {
            if (it is Validatable) {
                // Only the first matching violation is used; items with no match are not added to
                // violated.
                result.error?.violations?.firstOrNull { item ->
                    item.propertyPath?.toSignUpFieldId() == it.name
                }?.let { violationDto ->
                    violated.add(it.replicate(it.isRequired, it.name, it.value, violationDto.message, null))
                }
            }
        }

        // This pass keeps the input order, swapping each matched item for its violated copy found
        // by name; two items sharing a name would both get the first copy.
        list.forEach { item ->
            if (item is Validatable) {
                val filteredViolated = violated.firstOrNull {
                    (it as Validatable).name == item.name
                }

                if (filteredViolated == null) {
                    notViolated.add(item)
                } else {
                    notViolated.add(filteredViolated)
                }
            } else {
                notViolated.add(item)
            }
        }
        uiState.value = FetchState.InvalidData(notViolated)
    }

    fun submitSignUp(itemsList: List<SignUpItem>) = viewModelScope.launch {
        // validate
        if (validateFields(itemsList)) {
            return@launch
        }

        uiState.value = FetchState.Empty

        // Ordinary fields go flat into body keyed by id; community and custom-attribute items,
        // keyed by name, are grouped under one nested SignUpBody each and appended after the flat
        // fields. Items with a null value are left out.
        val body = mutableListOf<SignUpBody>()
        val communityBody = SignUpBody("COMMUNITIES".lowercase())
        val communityList = mutableListOf<SignUpBody>()
        val customAttributeBody =
            SignUpBody("CUSTOM_ATTRIBUTES".lowercase())
        val customAttributeList = mutableListOf<SignUpBody>()
        // Consent is sent as is_email_consent_agreed from its checked flag, whether true or false,
        // and only when such an item exists.
        val consentItem = itemsList.firstOrNull { it.id == "CONSENT" } as? SignUpItem.Consent

        itemsList.forEach {
            if (it is Validatable) {
                if (it.value != null) {
                    when (it.id) {
                        "COMMUNITIES".lowercase() -> {
                            communityList.add(SignUpBody(it.name, it.value))
                        }

                        "CUSTOM_ATTRIBUTES".lowercase() -> {
                            customAttributeList.add(SignUpBody(it.name, it.value))
                        }

                        "COUNTRY".lowercase() -> {
                            body.add(SignUpBody(it.id, it.value))
                        }

                        else -> {
                            body.add(SignUpBody(it.id, it.value))
                        }
                    }
                }
            }
        }

        if (communityList.isNotEmpty()) {
            communityBody.fields = communityList
            body.add(communityBody)
        }
        if (customAttributeList.isNotEmpty()) {
            customAttributeBody.fields = customAttributeList
            body.add(customAttributeBody)
        }
        consentItem?.let {
            body.add(SignUpBody("is_email_consent_agreed", it.isChecked))
        }

        val locale = translationManager.locale
        // On an API error the field violations are posted first and then replaced by Error, so an
        // observer active at the time sees InvalidData before Error.
        when (val result = interactors.signUp(locale, body)) {
            is ExecutionResult.Success -> {
                uiState.value = FetchState.SignUpCompleted(result.data)
            }

            is ExecutionResult.ApiError -> {
                mapViolationsToFields(itemsList, result)
                uiState.value = FetchState.Error(result.modifiedResponse ?: "Oops, something went wrong")
            }

            is ExecutionResult.NetworkError -> {
                uiState.value = FetchState.Error(result.errorMessage ?: "Oops, something went wrong")
            }
        }
    }

    // fetch the sign-up config from network
    fun loadSignUpConfig() = viewModelScope.launch {
        val locale = translationManager.locale
        when (val result = interactors.getSignUpConfig(locale)) {
            is ExecutionResult.Success -> {
                // Header image and consent flag come from the app configuration; a missing consent
                // flag counts as disabled, so no consent item is added.
                val signUpHeaderImage = configurationManager.configuration?.config?.parameters?.signUpCover?.value
                val emailConsentEnabled =
                    configurationManager.configuration?.config?.parameters?.emailConsentEnabled?.value ?: false
                val config = result.data.fields.toMutableList()

                if (emailConsentEnabled) {
                    // The consent field is appended after the server fields, before itemsCreator
                    // turns the list into screen items with the header image.
                    config.add(interactors.itemsCreator.createConsentField())
                }

                uiState.value = FetchState.ConfigFetched(
                    interactors.itemsCreator.invoke(
                        config,
                        signUpHeaderImage
                    )
                )
            }

            is ExecutionResult.ApiError -> {
                uiState.value = FetchState.Error(result.modifiedResponse ?: "Oops, something went wrong")
            }

            is ExecutionResult.NetworkError -> {
                uiState.value = FetchState.Error(result.errorMessage ?: "Oops, something went wrong")
            }
        }
    }
}
