/*
 * Shows the contact passed in the fragment arguments, with its avatar, its name and an optional
 * type badge. It offers two buttons: override the contact info or keep the existing data. Each
 * button shows its progress and calls onContactChosen with isOverride set to true or false. That
 * hook does nothing here; subclasses can override it and can call resetButtons to clear the
 * progress. The binding is inflated once and reused when the view is recreated, and setupViews
 * rebinds the texts, the contact and the listeners each time onViewCreated runs.
 */
package contacts.ui

import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment

import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.melaleuca.android.R
import com.evrinex.core.config.model.Parameters
import com.evrinex.data.config.manager.ConfigurationsManager
import com.evrinex.data.translate.manager.TranslationsManager
import com.evrinex.evrinex.bundleTorveFen.model.ContactUIModel

import app.deeplink.setSafeClickListener
import app.extensions.loadThumbnail
import thumbor.ThumborConfig
import app.ui.binding.LinkContactInfoBinding

import db.ColorRole

import org.koin.android.ext.android.inject

open class ContactSelectionFragment : Fragment() {
    protected val translations: TranslationsManager by inject()
    private val configurationsManager: ConfigurationsManager by inject()
    private val configuration by lazy { configurationsManager.configuration }
    private val parameters: Parameters? by lazy { configuration?.config?.parameters }
    private val actions: ThumborConfig by inject()

    /**
     * API 33 and newer use the typed getParcelable; older versions cast the untyped result, which
     * gives null for another type. Missing arguments or a missing contact throw
     * IllegalArgumentException on first access, which happens in bindContact.
     */
    private val contact by lazy {
        arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("contact_extra", ContactUIModel::class.java)
            } else {
                it.getParcelable<Parcelable>("contact_extra") as? ContactUIModel
            }
        } ?: throw IllegalArgumentException("Contact is not provided")
    }
    /**
     * A getter, so the parameter is looked up again on every read.
     */
    private val defaultAvatar
        get() = parameters?.torveFenUserDefaultAvatar?.value

    protected lateinit var binding: LinkContactInfoBinding

    private fun bindContact() {
        // Falls back to the configured default avatar when the contact has none.
        binding.contactAvatar.loadThumbnail(contact.avatar ?: defaultAvatar, actions)
        with(binding.contactTypeText) {
            text = contact.contactType?.title
            // The badge is shown only when contactType and its style are both non-null; otherwise
            // it is hidden, though its text is still set.
            contact.contactType?.style?.let {
                bindContactType(it)
                isVisible = true
            } ?: run {
                isGone = true
            }
        }
        binding.contactNameText.text = contact.getFullName()
    }

    /**
     * The role gives three colors: main for the text, plain for the fill and light for the stroke;
     * parameters may be null here.
     */
    private fun bindContactType(type: ColorRole) {
        val cornerRadius = binding.contactTypeText.resources.getDimension(R.dimen.opp_contact_type_radius)
        val strokeWidth = binding.contactTypeText.resources.getDimension(R.dimen.opp_man_stroke_size)
        binding.contactTypeText.setTextColor(type.getMainColor(binding.contactTypeText.context, parameters))
        val shape = ShapeAppearanceModel.Builder().setAllCorners(CornerFamily.ROUNDED, cornerRadius).build()
        MaterialShapeDrawable(shape).apply {
            setStrokeWidth(strokeWidth)
            setFillColor(ColorStateList.valueOf(type.getColor(binding.contactTypeText.context, parameters)))
            setStrokeColor(ColorStateList.valueOf(type.getLightColor(binding.contactTypeText.context, parameters)))
            binding.contactTypeText.background = this
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding outlives the view: after the first inflate, later calls return the same
        // root, so setupViews runs again on views that are already bound.
        if (!::binding.isInitialized) {
            binding = LinkContactInfoBinding.inflate(inflater, container, false)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    protected open fun setupViews() {
        binding.selectedContactText.text = translations.getTranslatedValue(R.string.label_selected_contact)
        binding.overrideContactButton.text = translations.getTranslatedValue(R.string.button_override_contact_info)
        binding.keepDataButton.text = translations.getTranslatedValue(R.string.button_keep_existing_contact_info)

        bindContact()

        binding.overrideContactButton.setSafeClickListener {
            // Progress is not hidden here; it stays until resetButtons is called.
            binding.overrideContactButton.showProgress()
            onContactChosen(contact, true)
        }
        binding.keepDataButton.setSafeClickListener {
            binding.keepDataButton.showProgress()
            onContactChosen(contact, false)
        }
    }

    protected fun resetButtons() {
        binding.overrideContactButton.hideProgress()
        binding.keepDataButton.hideProgress()
    }

    protected open fun onContactChosen(contact: ContactUIModel, isOverride: Boolean) = Unit
}
