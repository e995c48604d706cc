/*
 * Shows a screen with a toolbar header and a list of a user-info widget's custom attributes. The
 * widget and profile are read lazily from the fragment arguments, and the profile falls back to
 * the signed-in user. onCreateView sets the binding first, because bindHeader and setupRecycler
 * both read it. Tapping an attribute opens a browser for URL types or the dialer for phone types.
 * Other types, and cases where no app handles the intent, show the attribute in an
 * InfoDialogFragment.
 */
package com.evrinex.evrinex.core.widget.view

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import app.profile.edit.AttributeListType
import app.profile.edit.CustomAttributeAdapter
import app.base.BaseFragment
import com.melaleuca.android.R
import com.evrinex.core.profile.model.Profile
import com.evrinex.core.user.model.AttributeType
import com.evrinex.core.user.model.CustomAttribute
import com.evrinex.core.widget.model.Widget
import com.evrinex.data.profile.CurrentProfileManager
import app.ui.binding.AttributesFragmentBinding
import app.profile.InfoDialogFragment
import app.deeplink.addDivider
import app.deeplink.dpToPx
import app.deeplink.formatAttributeValue
import app.deeplink.setSafeClickListener
import org.koin.android.ext.android.inject

class AttributesFragment : BaseFragment(R.layout.fragment_attributes) {
    private lateinit var binding: AttributesFragmentBinding
    private val profileManager: CurrentProfileManager by inject()
    /**
     * The widget is null when there are no arguments or "widget_extra" is missing or of another
     * type. In that case the title is empty and the list is empty.
     */
    private val userInfoWidget by lazy { resolveWidget() }
    private val profile by lazy { resolveProfile() }
    private val adapter by lazy {
        CustomAttributeAdapter(
            listType = AttributeListType.LIST,
            onAttributeClick = { openAttribute(it) }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AttributesFragmentBinding.inflate(inflater, container, false)
        bindHeader()
        setupRecycler()
        return binding.root
    }

    /**
     * The profile falls back to the current user both when arguments are absent and when
     * "profile_extra" is missing or not a Profile, because the elvis applies to either null.
     */
    private fun resolveProfile(): Profile? {
        return arguments?.let {
            // API 33 and later use the typed getParcelable overload. Older versions use the
            // untyped call with a safe cast, so a wrong type gives null instead of throwing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("profile_extra", Profile::class.java)
            } else {
                it.getParcelable<Parcelable>("profile_extra") as? Profile
            }
        } ?: profileManager.getCurrentUser()
    }

    private fun setupRecycler() = with(binding.attributesList) {
        adapter = this@AttributesFragment.adapter
        // The same 16 dp pixel value is passed as both divider arguments.
        val spacing = 16.dpToPx()
        addDivider(spacing, spacing)
        this@AttributesFragment.adapter.submitList(
            userInfoWidget?.data?.attributes ?: emptyList()
        )
    }

    private fun bindHeader() = with(binding) {
        (requireActivity() as? AppCompatActivity)?.apply {
            setSupportActionBar(toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }

        title.text = userInfoWidget?.title

        // The owner's name is shown only when viewing someone else's attributes
        subtitle.apply {
            // For example, when the profile came from the current-user fallback, both ids match
            // and the subtitle stays hidden. A blank or null name also hides it.
            visibility = if (!profile?.fullName.isNullOrBlank() && profile?.id != profileManager.getCurrentUser()?.id) View.VISIBLE else View.GONE
            text = profile?.fullName
        }

        infoIcon.apply {
            visibility = if (!userInfoWidget?.descriptionHtml.isNullOrBlank()) View.VISIBLE else View.GONE
            setSafeClickListener { showDescriptionDialog() }
        }
    }

    private fun resolveWidget(): Widget.UserInfoWidget? {
        return arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("widget_extra", Widget.UserInfoWidget::class.java)
            } else {
                it.getParcelable<Parcelable>("widget_extra") as? Widget.UserInfoWidget
            }
        }
    }

    private fun showDescriptionDialog() {
        val dialog = InfoDialogFragment()
        dialog.arguments = bundleOf(
            "description_html_extra" to userInfoWidget?.descriptionHtml
        )
        dialog.show(
            childFragmentManager,
            InfoDialogFragment::class.java.simpleName
        )
    }

    private fun showAttributeDialog(attribute: CustomAttribute) {
        val dialog = InfoDialogFragment()
        // The attribute title goes under "widget_extra" and the formatted value under
        // "description_extra". formatAttributeValue depends on the translation and configuration
        // managers.
        dialog.arguments = bundleOf(
            "widget_extra" to attribute.title,
            "description_extra" to attribute.formatAttributeValue(
                translationsManager, configurationsManager
            )
        )
        dialog.show(
            childFragmentManager,
            InfoDialogFragment::class.java.simpleName
        )
    }

    private fun openAttribute(attribute: CustomAttribute) {
        // A null value becomes a null string, so null and blank values both return here without
        // opening any screen or dialog.
        if (attribute.value?.toString().isNullOrBlank()) {
            return
        }

        when (attribute.type) {
            AttributeType.CUSTOM_ATTRIBUTE_TYPE_URL -> {
                // Calling toString() here cannot give "null", because the check above has already
                // returned for a null value.
                val intent = Intent(Intent.ACTION_VIEW, attribute.value.toString().toUri())
                try {
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    showAttributeDialog(attribute)
                }
            }

            AttributeType.CUSTOM_ATTRIBUTE_TYPE_TEL -> {
                // The raw value gets a tel: prefix. ACTION_DIAL only fills in the number in the
                // dialer and does not place the call.
                val intent = Intent(Intent.ACTION_DIAL, "tel:${attribute.value}".toUri())
                try {
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    showAttributeDialog(attribute)
                }
            }

            else -> showAttributeDialog(attribute)
        }
    }
}
