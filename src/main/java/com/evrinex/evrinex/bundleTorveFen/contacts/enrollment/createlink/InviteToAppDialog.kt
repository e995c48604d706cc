/*
 * Shows a bottom-sheet form that collects a contact's name, phone, email, membership type, region,
 * goal category, presenter and consent, then asks ContactEnrollmentViewModel to create an
 * invitation link. onViewCreated expands the sheet, wires colours, texts and listeners, starts
 * observing the view model's state and asks it to load contact data from the fragment arguments.
 * Every InviteState the view model emits goes through handleViewState to one UI handler: filling
 * the form, showing field errors, showing a general error, showing the "enrollment exists" card,
 * or handing the link to the caller and dismissing. Listeners update shared fields (selected
 * region and membership keys, selected presenter, the phone-or-email flag), and submitInvite reads
 * them when it sends the form. Callers build the dialog with newInstance and chain the two
 * callback setters to receive results.
 */
package com.evrinex.evrinex.bundleTorveFen.contacts.enrollment.createlink

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.DialogFragment

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melaleuca.android.R
import com.evrinex.core.analytics.interactor.ScreenViewAnalytics
import com.evrinex.core.analytics.model.InteractionParam
import com.evrinex.core.analytics.model.InteractionParamValue
import com.evrinex.core.config.model.Parameters
import com.evrinex.core.enrollment.model.EnrollmentPresenter
import com.evrinex.data.analytics.model.toAnalyticsParam
import com.evrinex.data.analytics.model.toAnalyticsParamValue
import com.evrinex.data.config.manager.ConfigurationsManager
import com.evrinex.data.profile.CurrentProfileManager
import com.evrinex.data.translate.manager.TranslationsManager
import com.evrinex.core.enrollment.model.InviteLink
import com.evrinex.evrinex.bundleTorveFen.model.ContactUIModel
import com.evrinex.evrinex.bundleTorveFen.uicomponents.TorveFenRadioButton

import app.ui.binding.DialogInviteToAppBinding

import app.enrollment.presenter.PresenterPickerSheet
import app.deeplink.hideSoftInput
import app.deeplink.resolveColor
import app.deeplink.setSafeClickListener
import app.deeplink.withAlpha
import app.extensions.loadImage
import app.extensions.setTint
import app.extensions.showToast
import thumbor.ThumborConfig
import app.extensions.loadThumbnail
import db.CommunicationChannel

import enrollment.contact.ContactEnrollmentViewModel
import enrollment.contact.SuggestionAdapter
import enrollment.invite.state.InviteField
import enrollment.invite.state.InviteState

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Instances come from newInstance, which puts the contact under "contact_extra" in the arguments;
 * onViewCreated passes those arguments unchanged to the view model's loadContactData.
 */
class InviteToAppDialog : BottomSheetDialogFragment() {

    /**
     * Created once in onCreateView and kept when the view is created again. Every handler below
     * reads it, so none may run before onCreateView.
     */
    private lateinit var binding: DialogInviteToAppBinding
    private val viewModel: ContactEnrollmentViewModel by viewModel()
    /**
     * Both callbacks are set only through the chained setters below; while null, success or the OK
     * button completes without notifying anyone.
     */
    private var onCompleteCallback: ((InviteLink) -> Unit)? = null
    private var onContactEnrolledCallback: (() -> Unit)? = null

    private val translationsManager: TranslationsManager by inject()
    private val analytics: ScreenViewAnalytics by inject()
    private val imageLoader: ThumborConfig by inject()
    private val profileManager: CurrentProfileManager by inject()
    /**
     * Read once, on first use. It is the fallback parentId in submitInvite when no presenter has
     * been picked, and it can itself be null when there is no current user.
     */
    private val currentUserId: Long? by lazy { profileManager.getCurrentUser()?.id }
    private val configurationsManager: ConfigurationsManager by inject()

    /**
     * Null when no configuration is loaded; each colour below then depends on the resource colour
     * given to resolveColor as its fallback.
     */
    private val parameters: Parameters? by lazy { configurationsManager.configuration?.config?.parameters }

    private val defaultAvatar by lazy { parameters?.torveFenUserDefaultAvatar?.value }
    /**
     * These colours are lazy and call requireContext, so their first read must happen while the
     * fragment is attached; setupViews, run from onViewCreated, is the first reader.
     */
    private val brandSecondaryColor by lazy { resolveColor(parameters?.colorSecondary, requireContext(), R.color.brand_secondary) }
    private val errorColor by lazy { resolveColor(parameters?.colorError, requireContext(), R.color.error500) }
    private val warningColor by lazy { resolveColor(parameters?.colorWarning, requireContext(), R.color.warning500) }
    private val warningDarkColor by lazy { resolveColor(parameters?.colorWarning600, requireContext(), R.color.warning600) }
    private val warningLightColor by lazy { resolveColor(parameters?.colorWarning200, requireContext(), R.color.warning200) }
    private val warningLightestColor by lazy { resolveColor(parameters?.colorWarning50, requireContext(), R.color.warning50) }
    private val onSecondaryColor by lazy { resolveColor(parameters?.onSecondaryColor, requireContext(), R.color.on_secondary) }

    /**
     * Region and membership hold the map keys sent to the view model, not the labels shown in the
     * inputs; both stay empty until bindDropdowns runs for an InitialUserData state.
     */
    private var selectedRegion: String = ""
    private var selectedMembership: String = ""
    /**
     * Drives both the presenter action (pick or remove) and the parentId sent on submit.
     */
    private var selectedPresenter: EnrollmentPresenter? = null
    /**
     * Set only when a PHONE_OR_EMAIL error is shown on both fields; the first later edit to either
     * field clears it.
     */
    private var phoneOrEmailRequired = false

    companion object {
        /**
         * The contact travels in the arguments bundle, so ContactUIModel must be storable in a
         * Bundle through bundleOf.
         */
        fun newInstance(contact: ContactUIModel): InviteToAppDialog {
            return InviteToAppDialog().apply {
                arguments = bundleOf("contact_extra" to contact)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before the dialog is created, or it does not apply to
        // this sheet.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.TorveFenBottomSheetDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Reusing the binding keeps an existing view hierarchy, including its typed text, instead
        // of inflating a fresh one.
        if (!::binding.isInitialized) {
            binding = DialogInviteToAppBinding.inflate(inflater, container, false)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (dialog as? BottomSheetDialog)?.behavior?.apply {
            state = BottomSheetBehavior.STATE_EXPANDED
            skipCollapsed = false
        }
        // Views and listeners are set up before states are observed, and observation starts before
        // loadContactData, so the first state finds a fully wired form.
        setupViews()
        observeViewState()
        viewModel.loadContactData(arguments)
        trackScreenView()
    }

    private fun observeViewState() {
        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed and are not
        // delivered to a dead binding.
        viewModel.state.observe(viewLifecycleOwner, ::handleViewState)
    }

    private fun handleViewState(state: InviteState) {
        // Every InviteState case is handled here; each one maps to exactly one UI handler.
        when (state) {
            is InviteState.InitialUserData -> {
                showInitialUserData(state)
            }
            is InviteState.InvitationSuccess -> {
                showInvitationSuccess(state)
            }
            is InviteState.Error -> {
                showError(state)
            }
            is InviteState.ApiError -> {
                showGeneralError(state.message)
            }
            InviteState.EnrollmentExists -> {
                showEnrollmentExists()
            }
            InviteState.InitialLoading -> {
                showInitialLoading()
            }
            InviteState.Loading -> {
                showButtonLoading(true)
            }
            is InviteState.ValidationErrors -> {
                showValidationErrors(state)
            }
        }
    }

    private fun showInitialUserData(state: InviteState.InitialUserData) {
        binding.progressBar.isVisible = false
        binding.scrollContainer.isVisible = true
        // Precondition: both maps in the state must be HashMap instances, or these casts throw
        // ClassCastException.
        bindDropdowns(
            memberStates = state.memberStates as HashMap<String, String>,
            regions = state.regions as HashMap<String, String>,
            defaultRegion = state.defaultRegion,
            defaultMemberState = state.defaultMemberState,
        )
        bindContact(state.contactUIModel)
    }

    private fun showInvitationSuccess(state: InviteState.InvitationSuccess) {
        // The link reaches the caller before the dialog is dismissed.
        onCompleteCallback?.invoke(state.invitationLink)
        showButtonLoading(false)
        dismissAllowingStateLoss()
    }

    private fun showError(state: InviteState.Error) {
        context?.showToast(state.message)
        showButtonLoading(false)
        // When withDismiss is false, the form stays open and is re-enabled so the user can try
        // again.
        if (state.withDismiss) {
            dismissAllowingStateLoss()
        }
        setFormEnabled(true)
    }

    private fun showGeneralError(message: String?) {
        setFormEnabled(true)
        // A null message from the API falls back to a translated two-line "something went wrong /
        // please try again" text.
        if (message != null) {
            binding.errorLayout.show(
                message = message,
            )
        } else {
            binding.errorLayout.show(
                message = translationsManager.getTranslationValueByKey(R.string.error_something_went_wrong),
                subMessage = translationsManager.getTranslationValueByKey(R.string.label_please_try_again),
            )
        }
        binding.submitButton.hideProgress()
    }

    /**
     * Replaces the submit button with the OK button and shows the warning card; the OK button's
     * handler then notifies the enrolled callback.
     */
    private fun showEnrollmentExists() {
        binding.submitButton.hideProgress()
        binding.okButton.isVisible = true
        binding.submitButton.isVisible = false
        binding.enrollmentExistCard.isVisible = true
        // Posted so the scroll runs after the layout pass that makes the OK button and card
        // visible; scrolling earlier would target views that are not laid out yet.
        binding.scrollContainer.post {
            scrollToOkButton(binding)
        }
    }

    private fun scrollToOkButton(binding: DialogInviteToAppBinding) = with(binding) {
        scrollContainer.requestChildFocus(okButton, okButton)
    }

    private fun showInitialLoading() {
        binding.progressBar.isVisible = true
    }

    /**
     * Passing false only hides the spinner. The form is re-enabled by the error and validation
     * handlers, not here.
     */
    private fun showButtonLoading(loading: Boolean) {
        if (loading) {
            binding.submitButton.showProgress()
            setFormEnabled(false)
        } else {
            binding.submitButton.hideProgress()
        }
    }

    /**
     * All errors in the state are shown at once, each on its own field. When scrollToField is
     * true, first() requires the list to be non-empty, and only the first error's field is
     * focused.
     */
    private fun showValidationErrors(state: InviteState.ValidationErrors) {
        setFormEnabled(true)
        binding.submitButton.hideProgress()
        state.errors.forEach { error ->
            when (error.field) {
                InviteField.FIRST_NAME -> binding.firstNameLayout.showError(error.errorMessage)
                InviteField.LAST_NAME -> binding.lastNameLayout.showError(error.errorMessage)
                InviteField.PHONE -> binding.phoneLayout.showError(error.errorMessage)
                InviteField.EMAIL -> binding.emailLayout.showError(error.errorMessage)
                InviteField.MEMBER -> binding.membershipLayout.showError(error.errorMessage)
                InviteField.REGION -> binding.regionLayout.showError(error.errorMessage)
                // A category error shows its message and calls markChecked on all three radios;
                // onCategoryChecked later calls markUnchecked on every radio except the one
                // actually checked.
                InviteField.CATEGORY -> {
                    binding.optionsRequiredText.text = error.errorMessage
                    binding.optionsRequiredText.isVisible = true
                    binding.category1Radio.markChecked()
                    binding.category2Radio.markChecked()
                    binding.category3Radio.markChecked()
                }

                // Submit stays disabled until the consent checkbox is toggled, because
                // onConsentChecked re-enables it.
                InviteField.CONSENT -> with(binding) {
                    submitButton.isEnabled = false
                    approvedCheckBox.showError()
                    consentRequiredText.text = error.errorMessage
                    consentRequiredText.isVisible = true
                }
                InviteField.PHONE_OR_EMAIL -> {
                    phoneOrEmailRequired = true
                    binding.emailLayout.showError(error.errorMessage)
                    binding.phoneLayout.showError(error.errorMessage)
                }
            }
        }
        if (state.scrollToField) {
            focusField(state.errors.first().field)
        }
    }

    /**
     * Focus targets are the label views above each input rather than the inputs, so no keyboard is
     * requested. A PHONE_OR_EMAIL error scrolls to the email label.
     */
    private fun focusField(field: InviteField) {
        val targetView = when (field) {
            InviteField.FIRST_NAME -> binding.firstNameHintText
            InviteField.LAST_NAME -> binding.lastNameHintText
            InviteField.PHONE -> binding.phoneHintText
            InviteField.EMAIL -> binding.emailHintText
            InviteField.MEMBER -> binding.membershipHintText
            InviteField.REGION -> binding.regionLanguageText
            InviteField.CATEGORY -> binding.categoryDescriptionText
            InviteField.CONSENT -> binding.approvedCheckBox
            InviteField.PHONE_OR_EMAIL -> binding.emailHintText
        }

        // Posted so focusing happens after the error views just shown have been laid out.
        binding.scrollContainer.post {
            binding.scrollContainer.requestChildFocus(targetView, targetView)
        }
    }

    /**
     * The submit button is not toggled here; its state comes from showProgress/hideProgress and
     * the consent rules. The presenter action is also dimmed to 40% alpha, because disabling alone
     * does not change its look.
     */
    private fun setFormEnabled(enabled: Boolean) = with(binding) {
        categoriesGroup.children.forEach { child ->
            child.isEnabled = enabled
        }
        approvedCheckBox.isEnabled = enabled
        emailLayout.isEnabled = enabled
        phoneLayout.isEnabled = enabled
        firstNameLayout.isEnabled = enabled
        lastNameLayout.isEnabled = enabled
        membershipLayout.isEnabled = enabled
        regionLayout.isEnabled = enabled
        presenterRoot.cbIPresenter.isEnabled = enabled
        presenterRoot.tvPresenterAction.isEnabled = enabled
        presenterRoot.tvPresenterAction.alpha = if (enabled) 1f else 0.4f
    }

    /**
     * Each field is validated when it loses focus, by passing only that field to validate; any
     * resulting errors come back through the state observer.
     */
    private fun bindFieldFocusListeners() = with(binding) {
        emailLayout.setOnFocusChanged {
            if (!it) {
                viewModel.validate(email = emailInput.text?.toString())
            }
        }

        phoneLayout.setOnFocusChanged {
            if (!it) {
                viewModel.validate(phone = phoneInput.text?.toString())
            }
        }

        lastNameLayout.setOnFocusChanged {
            if (!it) {
                viewModel.validate(lastName = lastNameInput.text?.toString())
            }
        }

        firstNameLayout.setOnFocusChanged {
            if (!it) {
                viewModel.validate(firstName = firstNameInput.text?.toString())
            }
        }
    }

    /**
     * Keys and values are read from the same unmodified map, so their lists line up by index even
     * though HashMap order is unspecified. For example, with keys ["US","CA"] and defaultRegion
     * "us", the case-insensitive match gives position 0, selectedRegion becomes "US", and the
     * input shows values[0]. A default of "fr" matches nothing, gives -1, and falls back to 0.
     */
    private fun bindDropdowns(
        memberStates: HashMap<String, String>,
        regions: HashMap<String, String>,
        defaultRegion: String?,
        defaultMemberState: String?,
    ) = with(binding) {
        val memberStatesKeys = memberStates.keys.toList()
        val regionsKeys = regions.keys.toList()
        val memberStatesValues = memberStates.values.toList()
        val regionsValues = regions.values.toList()
        var selectedRegionPosition = regionsKeys.indexOfFirst {
            it.equals(
                defaultRegion,
                ignoreCase = true,
            )
        }.takeIf { it >= 0 } ?: 0
        var selectedMemberPosition = memberStatesKeys.indexOfFirst {
            it.equals(
                defaultMemberState,
                ignoreCase = true,
            )
        }.takeIf { it >= 0 } ?: 0

        // The selection starts from the key at the matched position, which is the first key when
        // the default is missing or unmatched; an empty map keeps the raw default (or "").
        selectedMembership = memberStatesKeys.getOrNull(selectedMemberPosition) ?: defaultMemberState.orEmpty()
        selectedRegion = regionsKeys.getOrNull(selectedRegionPosition) ?: defaultRegion.orEmpty()

        // The false argument sets the text without filtering, so prefilling does not pop up a
        // filtered suggestion list.
        membershipInput.setText(
            memberStatesValues.getOrNull(selectedMemberPosition).orEmpty(),
            false,
        )
        regionInput.setText(
            regionsValues.getOrNull(selectedRegionPosition).orEmpty(),
            false,
        )

        // A picker appears only when there are at least two options. With one or none, the field
        // and its label are hidden, and the preselected key (or the raw default) is still sent on
        // submit.
        if (memberStatesValues.size > 1) {
            val membershipAdapter = SuggestionAdapter(
                requireContext(),
                R.layout.item_autocomplete_text,
                memberStatesValues,
                brandSecondaryColor,
                selectedMemberPosition,
            )
            membershipInput.setAdapter(membershipAdapter)
            // Picking an item stores the key at the same index as the clicked label, clears the
            // field's error and tells the adapter which row is now selected.
            membershipInput.setOnItemClickListener onItemClickListener@{ _, _, position, _ ->
                membershipLayout.clearError()
                selectedMemberPosition = position
                selectedMembership = memberStatesKeys[position]
                membershipAdapter.setSelectedIndex(position)
            }
        } else {
            membershipLayout.isVisible = false
            membershipHintText.isVisible = false
        }

        // Same rule as membership: one or no region hides the region field and its label.
        if (regionsValues.size > 1) {
            val regionAdapter = SuggestionAdapter(
                requireContext(),
                R.layout.item_autocomplete_text,
                regionsValues,
                brandSecondaryColor,
                selectedRegionPosition,
            )
            regionInput.setAdapter(regionAdapter)
            regionInput.setOnItemClickListener onItemClickListener@{ _, _, position, _ ->
                regionLayout.clearError()
                selectedRegionPosition = position
                selectedRegion = regionsKeys[position]
                regionAdapter.setSelectedIndex(position)
            }
        } else {
            regionLanguageText.isVisible = false
            regionLayout.isVisible = false
        }
    }

    private fun setupViews() {
        bindTranslations()
        bindFieldFocusListeners()
        // All brand and warning tints are applied once here, because the colours come from
        // configuration at runtime rather than from the layout.
        binding.progressBar.indeterminateTintList = ColorStateList.valueOf(brandSecondaryColor)
        binding.hasInvitedImage.setTint(brandSecondaryColor)
        binding.understandsImage.setTint(brandSecondaryColor)
        binding.hasCompleteImage.setTint(brandSecondaryColor)
        binding.presenterRoot.tvPresenterAction.setTextColor(brandSecondaryColor)
        binding.consentRequiredText.setTextColor(errorColor)
        binding.optionsRequiredText.setTextColor(errorColor)
        binding.submitButton.setIconTint(
            ColorStateList.valueOf(
                onSecondaryColor,
            ),
        )
        binding.submitButton.setTextColor(
            onSecondaryColor,
        )
        // The first matching state wins: enabled shows the brand colour, disabled shows the same
        // colour at 0.4 alpha.
        binding.submitButton.backgroundTintList = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_enabled),
                intArrayOf(-android.R.attr.state_enabled),
            ),
            intArrayOf(
                brandSecondaryColor,
                withAlpha(
                    brandSecondaryColor,
                    0.4f,
                ),
            ),
        )
        binding.enrollmentExistTitleText.setTextColor(warningDarkColor)
        binding.enrollmentExistMessageText.setTextColor(warningDarkColor)
        binding.enrollmentExistImage.setTint(warningColor)
        binding.enrollmentExistImage.backgroundTintList = ColorStateList.valueOf(warningLightColor)
        binding.enrollmentExistCard.backgroundTintList = ColorStateList.valueOf(warningLightestColor)

        // Text watchers only clear errors; validation itself runs on focus loss or submit.
        binding.categoriesGroup.setOnCheckedChangeListener { _, checkedId ->
            onCategoryChecked(checkedId)
        }
        binding.approvedCheckBox.setOnCheckedChangeListener { _, _ ->
            onConsentChecked()
        }
        binding.firstNameInput.addTextChangedListener(afterTextChanged = {
            onFirstNameChanged()
        })
        binding.lastNameInput.addTextChangedListener(afterTextChanged = {
            onLastNameChanged()
        })
        binding.phoneInput.addTextChangedListener(afterTextChanged = {
            onPhoneChanged()
        })
        binding.emailInput.addTextChangedListener(afterTextChanged = {
            onEmailChanged()
        })
        // The same control toggles: with no presenter it opens the picker, and with one it clears
        // the selection through bindPresenter(null).
        binding.presenterRoot.tvPresenterAction.setSafeClickListener {
            if (selectedPresenter == null) {
                showPresenterPicker()
            } else {
                bindPresenter(null)
            }
        }
        // The enrolled callback runs before the keyboard is hidden and the sheet is dismissed.
        binding.okButton.setOnClickListener {
            onContactEnrolledCallback?.invoke()
            it.hideSoftInput()
            dismissAllowingStateLoss()
        }
        // Submission goes through setSafeClickListener rather than a plain click listener.
        binding.submitButton.setSafeClickListener {
            submitInvite()
        }
        binding.cancelText.setOnClickListener {
            it.hideSoftInput()
            dismissAllowingStateLoss()
        }
        // May receive null when either icon drawable is missing; see createErrorIcon.
        binding.errorLayout.setIconDrawable(createErrorIcon())
    }

    /**
     * Returns the dialog itself so the setters can be chained after newInstance.
     */
    fun setOnCompleteCallback(callback: ((InviteLink) -> Unit)?): InviteToAppDialog {
        return apply {
            onCompleteCallback = callback
        }
    }

    fun setOnContactEnrolledCallback(onContactEnrolled: (() -> Unit)?): InviteToAppDialog {
        onContactEnrolledCallback = onContactEnrolled
        return this
    }

    /**
     * Each call logs one screen view with the screen name, this class's simple name, and the
     * contacts section parameter.
     */
    private fun trackScreenView(screenName: InteractionParamValue = InteractionParamValue.SCREEN_NAME_INVITATION_FORM) {
        val bundle = bundleOf(
            "screen_name" to screenName.toAnalyticsParamValue(),
            "screen_class" to InviteToAppDialog::class.java.simpleName,
            InteractionParam.SECTION.toAnalyticsParam() to InteractionParamValue.SECTION_TORVEFEN_CONTACTS.toAnalyticsParamValue(),
        )
        analytics.logScreenView(bundle)
    }

    /**
     * All visible labels come from translationsManager rather than from the layout, so they follow
     * the configured translations.
     */
    private fun bindTranslations() = with(binding) {
        cancelText.text = translationsManager.getTranslationValueByKey(R.string.button_cancel)
        titleText.text = translationsManager.getTranslatedValue(R.string.label_invite_to_app)
        customerInfoTitleText.text = translationsManager.getTranslationValueByKey(R.string.label_enrollment_options)
        hasInvitedText.text = translationsManager.getTranslationValueByKey(R.string.label_has_invited_member)
        understandsText.text = translationsManager.getTranslationValueByKey(R.string.label_understands_backup_member_program)
        hasCompleteText.text = translationsManager.getTranslationValueByKey(R.string.label_has_seen_complete_overview)
        categoryDescriptionText.text = translationsManager.getTranslationValueByKey(R.string.label_best_describes_goals)
        category1Radio.text = translationsManager.getTranslationValueByKey(R.string.label_goals_category_1)
        category2Radio.text = translationsManager.getTranslationValueByKey(R.string.label_goals_category_2)
        category3Radio.text = translationsManager.getTranslationValueByKey(R.string.label_goals_category_3)
        categoryMessageText.text = translationsManager.getTranslationValueByKey(R.string.label_category_option_info_message)
        descriptionText.text = translationsManager.getTranslationValueByKey(R.string.label_new_customer_info)
        phoneHintText.text = translationsManager.getTranslationValueByKey(R.string.label_mobile_phone_number)
        emailHintText.text = translationsManager.getTranslationValueByKey(R.string.label_email_hint)
        firstNameHintText.text = translationsManager.getTranslatedValue(R.string.label_first_name)
        lastNameHintText.text = translationsManager.getTranslatedValue(R.string.label_last_name)
        regionLanguageText.text = translationsManager.getTranslatedValue(R.string.label_region_and_language)
        membershipHintText.text = translationsManager.getTranslatedValue(R.string.label_membership)
        presenterRoot.hintText.text = translationsManager.getTranslatedValue(R.string.label_presenter)
        presenterRoot.tvPresenterAction.text = translationsManager.getTranslatedValue(R.string.button_replace_presenter)
        presenterRoot.cbIPresenter.text = translationsManager.getTranslatedValue(R.string.label_i_was_presenter)
        presenterRoot.tvIndicatePresenter.text = translationsManager.getTranslatedValue(R.string.label_presenter_details)
        submitButton.text = translationsManager.getTranslatedValue(R.string.button_create_invitation_link)
        approvedCheckBox.text = translationsManager.getTranslatedValue(R.string.label_person_approved_sending_him)
        okButton.text = translationsManager.getTranslatedValue(R.string.button_ok_got_it)
        enrollmentExistTitleText.text = translationsManager.getTranslatedValue(R.string.label_contact_in_enrollment_process)
        enrollmentExistMessageText.text = translationsManager.getTranslatedValue(R.string.label_enroll_registered_contact)
    }

    /**
     * Shown in childFragmentManager so the picker belongs to this dialog; the picked presenter
     * goes through bindPresenter, which also sets selectedPresenter.
     */
    private fun showPresenterPicker() {
        PresenterPickerSheet
            .newInstance()
            .setOnPresenterPickedListener { presenter: EnrollmentPresenter ->
                bindPresenter(presenter)
            }
            .show(
                childFragmentManager,
                PresenterPickerSheet::class.java.simpleName,
            )
    }

    private fun bindPresenter(presenter: EnrollmentPresenter?) = with(binding.presenterRoot) {
        selectedPresenter = presenter
        val hasPresenter = presenter != null
        nameText.text = presenter?.displayName
        if (presenter != null) {
            ivPresenterAvatar.loadThumbnail(presenter.avatar ?: defaultAvatar, imageLoader)
            tvPresenterAction.setTextColor(errorColor)
            tvPresenterAction.text = translationsManager.getTranslationValueByKey(R.string.button_delete_presenter)
        } else {
            ivPresenterAvatar.setImageDrawable(null)
            tvPresenterAction.setTextColor(brandSecondaryColor)
            tvPresenterAction.text = translationsManager.getTranslationValueByKey(R.string.button_replace_presenter)
        }
        cvPickerPresenter.isVisible = hasPresenter
        tvIndicatePresenter.isVisible = !hasPresenter
        cbIPresenter.isVisible = !hasPresenter
    }

    /**
     * Only the first phone and first email entry are used. When communicationMethods is null, both
     * inputs receive null text. Because the text watchers are already attached, these setText
     * calls also clear any errors on those fields.
     */
    private fun bindContact(model: ContactUIModel) = with(binding) {
        val phoneNumberValue = model.communicationMethods
            ?.firstOrNull {
                it.type == CommunicationChannel.PHONE
            }
        val emailValue = model.communicationMethods?.firstOrNull {
            it.type == CommunicationChannel.EMAIL
        }
        emailInput.setText(emailValue?.data)
        phoneInput.setText(phoneNumberValue?.data)
        firstNameInput.setText(model.firstName)
        lastNameInput.setText(model.lastName)
    }

    /**
     * mutate() gives this drawable its own state, so the tint does not change other users of the
     * same resource. The popover icon (layer 1) is centred over the tinted form icon (layer 0).
     * Null is returned if either drawable cannot be loaded.
     */
    private fun createErrorIcon(): Drawable? {
        return ContextCompat.getDrawable(requireContext(), R.drawable.ic_error_form_20dp)?.mutate()
            ?.let { errorIcon ->
                errorIcon.setTint(errorColor)
                val errorIconLayer =
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_error_popover_10dp)
                        ?: return null
                val layers = arrayOf(errorIcon, errorIconLayer)
                LayerDrawable(layers).apply {
                    setLayerGravity(1, Gravity.CENTER)
                }
            }
    }

    /**
     * Checking any category hides the "options required" message shown by a CATEGORY validation
     * error.
     */
    private fun onCategoryChecked(checkedId: Int) = with(binding) {
        optionsRequiredText.isVisible = false
        categoriesGroup.children.forEach { child ->
            if (child is TorveFenRadioButton && child.id != checkedId) {
                // Only TorveFenRadioButton children are reset, and the newly checked one keeps its
                // state.
                child.markUnchecked()
            }
        }
    }

    /**
     * Any toggle, including unchecking, hides the consent error and re-enables submit; the view
     * model checks consent again on submit.
     */
    private fun onConsentChecked() = with(binding) {
        consentRequiredText.isVisible = false
        submitButton.isEnabled = true
    }

    // A "phone or email" error is shown on both fields, so typing into either one clears both.
    private fun onEmailChanged() = with(binding) {
        emailLayout.clearError()
        if (phoneOrEmailRequired) {
            phoneOrEmailRequired = false
            phoneLayout.clearError()
        }
    }

    private fun onPhoneChanged() = with(binding) {
        phoneLayout.clearError()
        if (phoneOrEmailRequired) {
            phoneOrEmailRequired = false
            emailLayout.clearError()
        }
    }

    /**
     * Only the error is cleared here; the name is validated again on focus loss or submit.
     */
    private fun onLastNameChanged() {
        binding.lastNameLayout.clearError()
    }

    private fun onFirstNameChanged() {
        binding.firstNameLayout.clearError()
    }

    /**
     * With no category checked, checkedRadioButtonId is -1, findViewById returns null and
     * indexOfChild gives -1, so the view model receives -1. The index counts every child of the
     * group, so it matches the radio's position only when the group holds nothing but the radios.
     * parentId is the picked presenter's id, otherwise the current user's id, which may itself be
     * null.
     */
    private fun submitInvite() = with(binding) {
        val checkedRadioButton =
            categoriesGroup.findViewById<RadioButton>(categoriesGroup.checkedRadioButtonId)
        val checkedRadioButtonIndex = categoriesGroup.indexOfChild(checkedRadioButton)
        root.hideSoftInput()
        viewModel.createInviteLink(
            firstNameInput.text.toString().trim(),
            lastNameInput.text.toString().trim(),
            phoneInput.text.toString().trim(),
            emailInput.text.toString().trim(),
            checkedRadioButtonIndex,
            memberType = selectedMembership,
            region = selectedRegion,
            parentId = selectedPresenter?.id ?: currentUserId,
            consent = approvedCheckBox.isChecked,
        )
    }
}
