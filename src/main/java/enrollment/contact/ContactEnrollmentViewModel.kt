/*
 * Runs a form that builds an invite link for a contact passed in through a Bundle. loadContactData
 * must run first. It sets contactData, sends a start-enrollment analytics event and fetches the
 * link config, which decides whether the last name may be blank and fills the first form state.
 * createInviteLink runs validate with scrolling on and, only when every check passes, posts
 * Loading and sends the request. The result becomes a success, a network error, or field or
 * generic API errors through mapApiError, and every outcome, validation failures included, reaches
 * the UI through the one state stream.
 */
package enrollment.contact

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Patterns
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.deeplink.SingleLiveEvent
import com.melaleuca.android.R
import com.evrinex.core.analytics.interactor.EnrollmentAnalytics
import com.evrinex.core.analytics.model.InteractionEvent
import com.evrinex.core.analytics.model.InteractionParam
import com.evrinex.core.common.model.error.Violation
import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.enrollment.interactor.GenerateInviteLink
import com.evrinex.core.enrollment.interactor.GetInviteLinkConfig
import com.evrinex.core.enrollment.model.CreateInviteLinkBody
import com.evrinex.data.analytics.model.toAction
import com.evrinex.data.analytics.model.toAnalyticsParam
import com.evrinex.data.analytics.model.toCategory
import com.evrinex.data.torvefen.isPhoneValid
import com.evrinex.data.translate.manager.TranslationsManager
import com.evrinex.evrinex.bundleTorveFen.model.ContactUIModel
import enrollment.invite.state.InviteField
import enrollment.invite.state.InviteState
import enrollment.invite.state.InviteUserValidationError
import kotlinx.coroutines.launch

internal class ContactEnrollmentViewModel(
    private val generateInviteLink: GenerateInviteLink,
    private val getInviteLinkConfig: GetInviteLinkConfig,
    private val translationsManager: TranslationsManager,
    private val enrollmentAnalytics: EnrollmentAnalytics
): ViewModel() {

    /**
     * Every state change in this class is written here, and state exposes it read-only to the UI.
     */
    private val mutableState = SingleLiveEvent<InviteState>()
    val state: LiveData<InviteState> = mutableState

    /**
     * Stays false until the config loads, so last name is required by default. The config's
     * lastNameOptional sets it, and null counts as false.
     */
    private var lastNameOptional = false

    /**
     * Set only by loadContactData. createInviteLink reads its id and name, so calling it before
     * loadContactData throws UninitializedPropertyAccessException.
     */
    private lateinit var contactData: ContactUIModel

    /**
     * Throws when bundle is null or holds no ContactUIModel under contact_extra, so the screen
     * cannot start without a contact.
     */
    fun loadContactData(bundle: Bundle?) {
        @Suppress("DEPRECATION")
        contactData =
            bundle?.let {
                // API 33 and up use the typed getParcelable. Older versions use the deprecated
                // untyped call with a safe cast, so a value of another type becomes null and
                // reaches the throw below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    bundle.getParcelable("contact_extra", ContactUIModel::class.java)
                else it.getParcelable<Parcelable>("contact_extra") as? ContactUIModel
            } ?: throw UnsupportedOperationException("Should pass contact data")

        // Tracking launches its own coroutine, so it does not hold up the config request.
        trackStartEnrollment(contactData.getFullName())
        viewModelScope.launch {
            // InitialLoading is posted before the request. Both error branches here pass true as
            // the second Error argument, while submit errors leave it out.
            mutableState.value = InviteState.InitialLoading
            when (val result = getInviteLinkConfig()) {
                is ExecutionResult.ApiError -> {
                    mutableState.value =
                        InviteState.Error(result.modifiedResponse, true)
                }
                is ExecutionResult.NetworkError ->
                    mutableState.value = InviteState.Error(result.errorMessage, true)
                is ExecutionResult.Success -> {
                    with(result.data) {
                        // The this@ label is needed because inside with(result.data) the bare name
                        // means the config's own property. The == true check turns null into
                        // false.
                        this@ContactEnrollmentViewModel.lastNameOptional = lastNameOptional == true
                        // Missing culture or customer-type maps become empty maps, so this state
                        // never holds null for them.
                        mutableState.value =
                            InviteState.InitialUserData(
                                contactData,
                                cultureNames ?: HashMap<String, String>(),
                                customerTypes ?: HashMap<String, String>(),
                                defaultCultureName,
                                defaultCustomerType
                            )
                    }

                }
            }
        }
    }

    /**
     * Sends nothing when validation fails. The request goes out in a coroutine, and its outcome
     * arrives later as a state.
     */
    fun createInviteLink(
        firstName: String,
        lastName: String,
        phone: String,
        email: String,
        category: Int,
        memberType: String,
        region: String,
        parentId: Long?,
        consent: Boolean
    ) {
        // scrollToField is true here, unlike per-field calls that keep the default. On failure,
        // validate has already posted ValidationErrors.
        val isValidated =
            validate(
                firstName,
                lastName,
                phone,
                email,
                category,
                memberType,
                region,
                consent,
                true
            )

        if (isValidated) {
            viewModelScope.launch {
                trackSubmitFormEvent(contactData.getFullName())
                mutableState.value = InviteState.Loading
                // participationLevel is category + 1, so the zero-based index 0 is sent as 1.
                // validate rejects negative values, so the lowest level sent is 1.
                val body = CreateInviteLinkBody(
                    cultureName = region,
                    firstName = firstName,
                    lastName = lastName,
                    email = email,
                    phone = phone,
                    customerType = memberType,
                    participationLevel = category + 1,
                    contactId = contactData.id,
                    presenterId = parentId
                )
                when (val result = generateInviteLink(body)) {
                    is ExecutionResult.ApiError -> {
                        // Server rejections may map to field errors, so the form can mark the
                        // fields the server named.
                        mutableState.value = mapApiError(result)
                    }
                    is ExecutionResult.NetworkError ->
                        mutableState.value = InviteState.Error(result.errorMessage)
                    is ExecutionResult.Success ->
                        mutableState.value = InviteState.InvitationSuccess(result.data)
                }
            }
        }
    }

    /**
     * The order of branches matters. The fixed-code check wins over field mapping, so a response
     * with that code and field violations still gives EnrollmentExists. A null error or null
     * violations list falls to ApiError.
     */
    private fun mapApiError(apiError: ExecutionResult.ApiError): InviteState {
        val violations = apiError.error?.violations
        return when {
            // Compares each violation's code with one fixed code string.
            violations?.any { it.code == "fa74234c-ac38-4f5a-9e60-5e69f8409246" } == true -> {
                InviteState.EnrollmentExists
            }
            // Field-level mapping is used only when at least one violation maps to a known form
            // field; otherwise the raw response is shown as a generic API error.
            violations?.any { !it.propertyPath.isNullOrBlank() } == true -> {
                val errors = mapViolations(violations)
                // A non-blank path that matches none of the known names, such as "nickname",
                // yields an empty list, so the generic error is shown instead of an empty error
                // list.
                if (errors.isEmpty()) InviteState.ApiError(apiError.modifiedResponse)
                else InviteState.ValidationErrors(errors)
            }
            else -> {
                InviteState.ApiError(apiError.modifiedResponse)
            }
        }
    }

    /**
     * Keeps, in input order, only violations whose propertyPath is one of seven server names.
     * Unknown or null paths are dropped, and a null message becomes an empty string.
     */
    private fun mapViolations(violations: List<Violation>): List<InviteUserValidationError> {
        return violations.mapNotNull {
            val field = when (it.propertyPath) {
                "culture_name" -> InviteField.REGION
                "customer_type" -> InviteField.MEMBER
                "mobile_phone" -> InviteField.PHONE
                "email_address" -> InviteField.EMAIL
                "participation_level" -> InviteField.CATEGORY
                "first_name" -> InviteField.FIRST_NAME
                "last_name" -> InviteField.LAST_NAME
                else -> null
            }
            if (field != null) {
                InviteUserValidationError(field, it.message.orEmpty())
            } else {
                null
            }
        }
    }

    /**
     * Runs in its own coroutine, and the returned Job is not used by the caller. For a contact
     * name X, the item title is "Contact (X)".
     */
    private fun trackSubmitFormEvent(contactName: String) =
        viewModelScope.launch {
            val event = InteractionEvent.SUBMIT_ENROLLMENT_FORM
            val itemTitle = "Contact ($contactName)"
            val params = bundleOf(
                InteractionParam.EVENT_CATEGORY.toAnalyticsParam() to event.toCategory(),
                InteractionParam.EVENT_ACTION.toAnalyticsParam() to event.toAction(),
                InteractionParam.ITEM_TITLE.toAnalyticsParam() to itemTitle,
            )
            enrollmentAnalytics.submitForm(params)
        }

    /**
     * Same params layout as the submit event, but sent through startEnrollment with the
     * START_ENROLLMENT category and action.
     */
    private fun trackStartEnrollment(contactName: String) =
        viewModelScope.launch {
            val event = InteractionEvent.START_ENROLLMENT
            val itemTitle = "Contact ($contactName)"
            val params = bundleOf(
                InteractionParam.EVENT_CATEGORY.toAnalyticsParam() to event.toCategory(),
                InteractionParam.EVENT_ACTION.toAnalyticsParam() to event.toAction(),
                InteractionParam.ITEM_TITLE.toAnalyticsParam() to itemTitle,
            )
            enrollmentAnalytics.startEnrollment(params)
        }

    /**
     * A null argument skips that field's check, so the form can check one field at a time. Every
     * failing check is collected, not only the first, and the result is true only when none fail.
     */
    fun validate(
        firstName: String? = null,
        lastName: String? = null,
        phone: String? = null,
        email: String? = null,
        category: Int? = null,
        memberType: String? = null,
        region: String? = null,
        consent: Boolean? = null,
        scrollToField: Boolean = false
    ): Boolean {
        val validationErrors = mutableListOf<InviteUserValidationError>()
        // Negative category means no option was picked; 0 and up pass.
        if (category != null && category < 0) {
            validationErrors.add(
                InviteUserValidationError(
                    InviteField.CATEGORY,
                    translationsManager.getTranslatedValue(R.string.error_choose_option)
                )
            )
        }
        if (firstName != null && firstName.isBlank()) {
            validationErrors.add(
                InviteUserValidationError(
                    InviteField.FIRST_NAME,
                    translationsManager.getTranslatedValue(R.string.error_field_is_required)
                )
            )
        }
        // A blank last name passes when the config made it optional, and a null lastName is never
        // flagged.
        if (!lastNameOptional && lastName?.isBlank() == true) {
            validationErrors.add(
                InviteUserValidationError(
                    InviteField.LAST_NAME,
                    translationsManager.getTranslatedValue(R.string.error_field_is_required)
                )
            )
        }
        // Both values must be non-null and blank for PHONE_OR_EMAIL. When only email is checked
        // with "", phone is null, so nothing is reported. Format checks run only in the else
        // branch. For example, phone "" with email "x" gives just the EMAIL error.
        if (phone?.isBlank() == true && email?.isBlank() == true) {
            validationErrors.add(
                InviteUserValidationError(
                    InviteField.PHONE_OR_EMAIL,
                    translationsManager.getTranslatedValue(R.string.error_phone_or_email_required)
                )
            )
        } else {
            if (email != null && email.isNotBlank() &&
                !Patterns.EMAIL_ADDRESS.matcher(email).matches()
            ) {
                validationErrors.add(
                    InviteUserValidationError(
                        InviteField.EMAIL,
                        translationsManager.getTranslatedValue(R.string.error_enter_valid_email)
                    )
                )
            }
            // isPhoneValid runs only on non-blank input, so an empty phone beside a valid email
            // passes.
            if (phone != null && phone.isNotBlank() && !phone.isPhoneValid()) {
                validationErrors.add(
                    InviteUserValidationError(
                        InviteField.PHONE,
                        translationsManager.getTranslatedValue(R.string.error_enter_valid_phone)
                    )
                )
            }
        }

        // Region and member type are required only when passed. Null skips them, and blank fails.
        if (region?.isBlank() == true) {
            validationErrors.add(
                InviteUserValidationError(
                    InviteField.REGION,
                    translationsManager.getTranslatedValue(R.string.error_field_is_required)
                )
            )
        }
        if (memberType?.isBlank() == true) {
            validationErrors.add(
                InviteUserValidationError(
                    InviteField.MEMBER,
                    translationsManager.getTranslatedValue(R.string.error_field_is_required)
                )
            )
        }

        // Only an explicit false fails. null skips the check.
        if (consent == false) {
            validationErrors.add(
                InviteUserValidationError(
                    InviteField.CONSENT,
                    translationsManager.getTranslatedValue(R.string.error_consent_required)
                )
            )
        }

        // State is posted only on failure. On success the state is unchanged, so
        // createInviteLink's Loading is the next state the UI sees.
        if (validationErrors.isNotEmpty()) {
            mutableState.value =
                InviteState.ValidationErrors(validationErrors, scrollToField)
        }

        return validationErrors.isEmpty()
    }
}
