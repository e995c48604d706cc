/*
 * Provides the edit screen for an existing contact as a dismissable fragment built on the shared
 * contact form. The contact comes from the fragment arguments, and the screen renders whatever
 * states the view model's live state emits. The delete and unlink controls open confirmation
 * dialogs, and each confirmation calls the view model. The caller learns the outcome through
 * listeners it sets with chainable setters. Those listeners are dropped once a closing state has
 * been handled.
 */
package app.contact.edit

import app.contacts.create.BaseContactFragment
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.widget.HorizontalScrollView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.google.android.material.chip.ChipGroup
import com.melaleuca.android.R
import com.evrinex.core.analytics.model.InteractionParamValue
import com.evrinex.core.torvefen.model.Contact
import com.evrinex.data.user.manager.PermissionsManager
import com.evrinex.evrinex.bundleTorveFen.model.ContactUIModel
import com.evrinex.evrinex.bundleTorveFen.model.ContactTypeUIModel
import app.settings.model.PreferredLanguageUI
import contacts.state.ContactEditState
import app.deeplink.setSafeClickListener
import app.extensions.showToast
import app.extensions.setTextAndMoveCursor
import app.extensions.loadThumbnail
import app.dialogs.UnlinkContactDialog
import app.dialogs.DeleteContactDialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.android.ext.android.inject

/**
 * Each setter returns this fragment, so a caller can chain all three before showing it.
 */
class EditContactFragment : BaseContactFragment() {

    override val viewModel: ContactEditViewModel by viewModel()
    private val permissionsManager: PermissionsManager by inject()
    /**
     * The permission is read once, on the first bind that needs it, and the same value is reused
     * for the rest of this instance's life.
     */
    private val canLinkContacts: Boolean by lazy { canLinkContacts() }
    /**
     * Holds the last list shown and is compared with equals, so a repeated equal list neither
     * rebuilds the chips nor scrolls again.
     */
    private var contactTypes: List<ContactTypeUIModel>? = null
    private var languages: List<PreferredLanguageUI>? = null
    /**
     * The listeners are plain fields of this instance. Any that were never set are simply skipped
     * by the safe calls.
     */
    private var onUpdated: ((contact: ContactUIModel) -> Unit)? = null
    private var onDeleted: (() -> Unit)? = null
    private var onContactLinked: ((Contact) -> Unit)? = null

    fun setOnUpdated(listener: (contact: ContactUIModel) -> Unit): EditContactFragment {
        onUpdated = listener
        return this
    }

    fun setOnDeleted(listener: () -> Unit): EditContactFragment {
        onDeleted = listener
        return this
    }

    fun setOnContactLinked(listener: (Contact) -> Unit): EditContactFragment {
        onContactLinked = listener
        return this
    }

    override fun loadInitialData() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onViewCreated starts observing, so the view model already holds the argument
        // data when the first state arrives.
        viewModel.restoreFromBundle(arguments)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        postDeleteButtonSetup()
    }

    private fun canLinkContacts() = permissionsManager.getCanLinkContactsToUser()

    override fun applyTitle() {
        binding.tvTitle.text = translations.getTranslatedValue(R.string.title_edit_contact)
    }

    private fun handleState(state: ContactEditState) {
        binding.flProgress.visibility = when (state) {
            is ContactEditState.Loading -> View.VISIBLE
            else -> View.GONE
        }

        // Only Edited, Removed and Unlinked close the screen; an Error keeps it open and just shows
        // a toast, so the user can retry.
        when (state) {
            is ContactEditState.Edited -> {
                // An edit reports the state's contact through the linked-contact listener. The
                // listeners are then cleared before dismissing, so no later state can reach them.
                onContactLinked?.invoke(state.contact)
                clearCallbacks()
                dismiss()
            }

            is ContactEditState.Removed -> {
                // Dismissing with state loss allowed lets the close go through even after the
                // fragment's state is saved. The caller is told only after that.
                dismissAllowingStateLoss()
                onDeleted?.invoke()
                clearCallbacks()
            }

            is ContactEditState.Unlinked -> {
                dismiss()
                onUpdated?.invoke(state.contactUIModel)
                clearCallbacks()
            }

            is ContactEditState.Error -> context?.showToast(state.message)
            ContactEditState.Loading -> Unit
            is ContactEditState.Details -> bindContact(state.contactUIModel)
        }
    }

    private fun bindContact(contact: ContactUIModel) = with(binding) {
        setContactBirthday(contact.birthDate)
        // The unlink row appears only when the contact has a related user and the permission
        // allows linking.
        showUnlinkButton(contact.relatedUserId != null && canLinkContacts)
        // A contact without an avatar gets the default avatar URL.
        ivAvatar.loadThumbnail(contact.avatar ?: getDefaultAvatarUrl(), imageConfig)
        etFirstName.setTextAndMoveCursor(contact.firstName)
        etLastName.setTextAndMoveCursor(contact.lastName)
        etAddress.setTextAndMoveCursor(contact.address)
        etDescription.setTextAndMoveCursor(contact.description)
        etBirthday.setText(contact.formatBirthday(locale))
    }

    override fun showContactTypes(contactTypes: List<ContactTypeUIModel>) {
        // The base chips are rebuilt only when the list differs, for example the first delivery or
        // a changed list.
        if (this.contactTypes != contactTypes) {
            this.contactTypes = contactTypes
            super.showContactTypes(contactTypes)
            val chip = binding.cgContactType
            val scroll = binding.svTypeContainer
            scrollChipToChecked(chip, scroll)
        }
    }

    override fun showLanguages(languages: List<PreferredLanguageUI>) {
        if (this.languages != languages) {
            this.languages = languages
            super.showLanguages(languages)
            val chip = binding.cgLanguage
            val scroll = binding.svLanguageContainer
            scrollChipToChecked(chip, scroll)
        }
    }

    private fun scrollChipToChecked(chipGroup: ChipGroup, scrollView: HorizontalScrollView) {
        // If no chip is checked, the lookup finds no view and nothing scrolls. The scroll is
        // posted so the chip's position is read after layout.
        chipGroup.findViewById<View?>(chipGroup.checkedChipId)?.let { checkedView ->
            chipGroup.post { scrollToChip(scrollView, checkedView, chipGroup) }
        }
    }

    private fun scrollToChip(scrollView: HorizontalScrollView, checkedView: View, chipGroup: ChipGroup) {
        // Subtracting the group's start padding lines the chip's start edge up with where the
        // padding begins. For example, a chip at x 240 with padding 16 scrolls to 224.
        scrollView.scrollTo(checkedView.x.toInt() - chipGroup.paddingStart, checkedView.top)
    }

    private fun observeViewModel() {
        viewModel.liveState.observe(viewLifecycleOwner, ::handleState)
    }

    private fun postDeleteButtonSetup() {
        // Posted so the styling runs once the view is attached, after the first layout pass.
        view?.post {
            with(binding) {
                flDeleteUser.visibility = View.VISIBLE

                tvDeleteUser.apply {
                    val drawable = ContextCompat.getDrawable(context, R.drawable.ic_delete_24dp)
                    val iconSize = resources.getDimensionPixelSize(R.dimen.dimen_20)
                    // The size comes from the dimension resource. The relative setter below draws
                    // with these bounds as given, so the icon is 0 by 0 without them.
                    drawable?.setBounds(0, 0, iconSize, iconSize)

                    setCompoundDrawablesRelative(drawable, null, null, null)
                    this.setTextColor(colorProvider.getError())
                    // The text and the icon share the error colour.
                    TextViewCompat.setCompoundDrawableTintList(this, ColorStateList.valueOf(colorProvider.getError()))
                    text = translations.getTranslatedValue(R.string.button_delete_contact)
                    // This opens the dialog whose confirmation calls deleteContact. The view model
                    // is then expected to emit Removed.
                    setSafeClickListener { onDeleteButtonClicked(it) }
                }
            }
        }
    }

    private fun onDeleteButtonClicked(view: View) = showUnlinkDialog()

    private fun showUnlinkButton(visible: Boolean) {
        view?.post {
            // A false value hides the row. So a later Details for a contact with no related user
            // removes a row that was shown before.
            binding.flUnlinkContact.visibility = if (visible) View.VISIBLE else View.GONE
            if (visible) {
                with(binding) {
                    tvUnlinkMessage.text = translations.getTranslatedValue(R.string.label_info_unlink_contact_details)
                    tvUnlink.apply {
                        this.setTextColor(colorProvider.getError())
                        TextViewCompat.setCompoundDrawableTintList(this, ColorStateList.valueOf(colorProvider.getError()))
                        text = translations.getTranslatedValue(R.string.label_unlink_contact)
                    }

                    // This opens the dialog whose confirmation calls unlinkContact, which leads to
                    // the Unlinked state.
                    llUnlinkContact.setSafeClickListener { onUnlinkButtonClicked(it) }
                }
            }
        }
    }

    private fun onUnlinkButtonClicked(view: View) = showDeleteDialog()

    // UnlinkContactDialog asks "Delete"; DeleteContactDialog asks to unlink: each confirms what it asks.
    private fun showUnlinkDialog() {
        UnlinkContactDialog()
            .setOnConfirmListener { viewModel.deleteContact() }
            .show(childFragmentManager, UnlinkContactDialog::class.java.simpleName)
    }

    private fun showDeleteDialog() {
        DeleteContactDialog()
            .setOnConfirmListener { viewModel.unlinkContact() }
            .show(childFragmentManager, DeleteContactDialog::class.java.simpleName)
    }

    override fun logScreenView(screenName: InteractionParamValue) {
        // The name passed in is ignored, and this screen always logs as the edit-contact screen.
        super.logScreenView(InteractionParamValue.SCREEN_NAME_EDIT_CONTACT)
    }

    /**
     * Nulling all three makes each listener fire at most once. It also stops the fragment holding
     * the caller's lambdas after it closes.
     */
    private fun clearCallbacks() {
        onContactLinked = null
        onDeleted = null
        onUpdated = null
    }
}
