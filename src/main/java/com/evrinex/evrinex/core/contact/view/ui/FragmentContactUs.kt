package com.evrinex.evrinex.core.contact.view.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.base.BaseFragment
import app.ui.binding.ContactUsBinding
import com.melaleuca.android.R
import com.evrinex.evrinex.core.widget.view.WidgetsFragment

/**
 * [BaseFragment] class for Contact Us screen
 */
class FragmentContactUs : BaseFragment(R.layout.layout_fragment_contact_us) {
    private var binding: ContactUsBinding? = null
    private var navigationEnabled = true

    /**
     * Add the widget fragment to layout
     */
    private fun addWidgetsFragment() {
        childFragmentManager.beginTransaction()
            .replace(
                R.id.fragmentContainerWidgets,
                WidgetsFragment::class.java,
                bundleOf("widget_location_extra" to "contact_us")
            )
            .commit()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        if (binding == null) {
            binding = ContactUsBinding.inflate(inflater, container, false).apply {
                // Set localized texts
                contactUsTitle.setTranslatedText(R.string.title_navigation_contact, -1)
                anyQuestionsText.setTranslatedText(R.string.title_do_you_have_any_questions_or_need_help, -1)
                contactUsChannelsText.setTranslatedText(R.string.message_contact_us_on_the_following_service_channels, -1)
                addWidgetsFragment()
            }
        }

        return requireNotNull(binding).root
    }

    override fun isScreenViewLogEnabled(): Boolean {
        return navigationEnabled
    }
}
