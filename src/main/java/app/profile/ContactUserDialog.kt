/*
 * Shows a bottom sheet grid of contact methods taken from the fragment arguments under
 * "communication_methods_extra", and acts on the one the user taps. A tap first goes to an
 * optional callback. It then branches on the channel type to SMS, dialling, email, an in-app chat,
 * or a view intent for a deep link. External actions go through launchFirstResolvableIntent, which
 * starts the first intent some activity can handle or shows a translated error toast. Chat asks
 * ConversationViewModel for a conversation, and observeEvents opens MessagingActivity with its id
 * and closes the sheet.
 */
package app.profile

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.telephony.PhoneNumberUtils
import android.telephony.TelephonyManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import db.CommunicationChannel
import app.contact.adapters.CommunicationMethodAdapter
import app.deeplink.dpToPx
import app.deeplink.observeFragment
import app.deeplink.resolveColor
import app.deeplink.setSafeClickListener
import app.deeplink.showErrorToast
import app.extensions.showToast
import app.common.state.UiState
import app.ui.binding.ContactMethodsBinding
import app.util.FileIntents
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melaleuca.android.R
import com.evrinex.core.chat.model.Conversation
import com.evrinex.core.config.model.Parameters
import com.evrinex.data.config.manager.ConfigurationsManager
import com.evrinex.data.translate.manager.TranslationsManager
import com.evrinex.evrinex.bundleChat.view.MessagingActivity
import com.evrinex.evrinex.bundleTorveFen.model.CommunicationMethodUI
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Locale
import ui.decoration.GridSpacingItemDecoration

class ContactUserDialog : BottomSheetDialogFragment() {
    private val conversationViewModel: ConversationViewModel by viewModel()
    private lateinit var binding: ContactMethodsBinding
    private val translations: TranslationsManager by inject()
    private val configurationsManager: ConfigurationsManager by inject()
    /**
     * Held only on this instance, so it stays null unless setOnMethodSelected was called on this
     * same object.
     */
    private var onMethodSelected: ((CommunicationChannel) -> Unit)? = null

    /**
     * Null when no configuration is loaded; resolveColor then receives null together with
     * R.color.brand_secondary.
     */
    private val parameters: Parameters? by lazy {
        configurationsManager.configuration?.config?.parameters
    }

    /**
     * Uses requireContext, so it must first be read while attached; creating the adapter in
     * setupRecyclerView is what triggers it.
     */
    private val secondaryColor: Int by lazy {
        resolveColor(parameters?.colorSecondary, requireContext(), R.color.brand_secondary)
    }

    private val adapter: CommunicationMethodAdapter by lazy {
        CommunicationMethodAdapter(translations, secondaryColor) {
            handleCommunicationMethodClick(it)
        }
    }

    /**
     * Read once on first access; missing arguments or a missing key give an empty list, so the
     * grid shows nothing.
     */
    private val communicationMethods: List<CommunicationMethodUI> by lazy {
        arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelableArrayList(
                    "communication_methods_extra",
                    CommunicationMethodUI::class.java
                )
            } else {
                // Before API 33 only the untyped, deprecated overload is available.
                @Suppress("DEPRECATION")
                it.getParcelableArrayList("communication_methods_extra")
            }
        } ?: emptyList()
    }

    /**
     * Returns this so the setter can be chained right after construction.
     */
    fun setOnMethodSelected(callback: (CommunicationChannel) -> Unit): ContactUserDialog {
        onMethodSelected = callback
        return this
    }

    /**
     * setStyle only takes effect if called before the dialog is created, hence onCreate rather
     * than onCreateView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NORMAL,
            R.style.AppBottomSheetDialogTheme
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_contact_user, container, false)
        // The setup calls below all read binding, so it must be assigned first.
        binding = ContactMethodsBinding.bind(view)

        setupDoneButton()
        setupTitle()
        setupRecyclerView()
        observeEvents()
        return binding.root
    }

    private fun handleCommunicationMethodClick(communicationMethod: CommunicationMethodUI) {
        // The callback fires for every tap, before the action and even when the action later does
        // nothing, such as INTERNAL_CHAT with null data.
        onMethodSelected?.invoke(communicationMethod.type)
        when (communicationMethod.type) {
            CommunicationChannel.PHONE -> {
                sendText(communicationMethod)
            }

            CommunicationChannel.CALL -> {
                dialPhone(communicationMethod)
            }

            CommunicationChannel.EMAIL -> {
                sendEmail(communicationMethod)
            }

            CommunicationChannel.INTERNAL_CHAT -> {
                val userId = communicationMethod.data ?: return
                conversationViewModel.startConversation(userId)
            }

            else -> {
                // Any channel not matched above is treated as a link and needs deepLink; data is
                // ignored here.
                openLink(communicationMethod)
            }
        }
    }

    private fun dialPhone(communicationMethod: CommunicationMethodUI) {
        // Null data becomes an empty string, so the dial URI is "tel:" plus whatever normalization
        // returns for it.
        val phoneNumber = communicationMethod.data.orEmpty()
        launchFirstResolvableIntent(
            listOf(
                Intent(
                    Intent.ACTION_DIAL, Uri.parse("tel:${normalizePhoneNumber(phoneNumber)}")
                )
            )
        )
    }

    private fun sendEmail(communicationMethod: CommunicationMethodUI) {
        launchFirstResolvableIntent(
            FileIntents.createEmailIntents(communicationMethod.data.orEmpty(), null)
        )
    }

    private fun openLink(communicationMethod: CommunicationMethodUI) {
        // Every literal "?text={text}" is removed, so a link ending in that placeholder is opened
        // without it; a null deepLink returns with no intent and no toast.
        val url = communicationMethod.deepLink?.let { raw ->
            raw.replace("?text={text}", "")
        } ?: return
        launchFirstResolvableIntent(listOf(Intent(Intent.ACTION_VIEW, Uri.parse(url))))
    }

    private fun sendText(communicationMethod: CommunicationMethodUI) {
        launchFirstResolvableIntent(
            FileIntents.createSmsIntents(communicationMethod.data.orEmpty(), null)
        )
    }

    private fun launchFirstResolvableIntent(intents: List<Intent>) {
        // Candidates are tried in list order; the first one with a resolving activity wins.
        val intent = intents.firstOrNull { candidateIntent ->
            candidateIntent.resolveActivity(requireContext().packageManager) != null
        }

        if (intent != null) {
            // Assigning flags replaces any flags the intent already had; NEW_TASK with CLEAR_TASK
            // starts the target in a fresh task.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
        } else {
            // When the fragment is already detached, context is null and the failure passes
            // silently.
            context?.let {
                showToast(
                    it, translations.getTranslationValueByKey(
                        R.string.error_something_went_wrong
                    )
                )
            }
        }
    }

    // Formats to E.164 using the SIM, network or locale country; falls back to the raw number.
    private fun normalizePhoneNumber(phoneNumber: String): String {
        return runCatching {
            val telephonyManager =
                requireContext().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // An empty SIM country falls back to the network country, and then to the default
            // locale's country.
            val simCountryIso = telephonyManager.simCountryIso
                .takeUnless { it.isEmpty() }
                ?: telephonyManager.networkCountryIso
                    .takeUnless { it.isEmpty() }
                ?: Locale.getDefault().country
            // The ISO code is uppercased, so "us" becomes "US". A null result from formatting or
            // any thrown exception falls back to the raw number.
            PhoneNumberUtils.formatNumberToE164(phoneNumber, simCountryIso.uppercase(Locale.ROOT))
        }.getOrNull() ?: phoneNumber
    }

    private fun observeEvents() {
        conversationViewModel.conversations.observeFragment(this) { event ->
            when (event) {
                is UiState.Success -> {
                    val intent = Intent(
                        requireContext(), MessagingActivity::class.java
                    )
                    // The cast assumes the success payload is a Conversation; only its id is
                    // passed on.
                    intent.putExtra("intent_extra_conversation_id", (event.data as Conversation).id)
                    startActivity(intent)
                    // The sheet closes only after a chat opens; on error it stays open so the user
                    // can pick another method.
                    dismiss()
                }

                is UiState.Error -> {
                    showErrorToast(event.message)
                }

                else -> Unit
            }
        }
    }

    private fun setupDoneButton() {
        binding.doneButton.run {
            setTranslatedText(R.string.label_done, -1)
            setSafeClickListener {
                dismiss()
            }
        }
    }

    private fun setupTitle() {
        binding.titleView.setTranslatedText(R.string.label_contact, -1)
    }

    private fun setupRecyclerView() = with(binding.contactMethodsList) {
        // Throws ClassCastException unless the layout gives this RecyclerView a GridLayoutManager;
        // its span count drives the spacing decoration.
        val lm = layoutManager as GridLayoutManager
        val spanCount = lm.spanCount
        val horizontalSpacing = 16.dpToPx()
        addItemDecoration(GridSpacingItemDecoration(spanCount, horizontalSpacing, false))
        // Inside with, a bare adapter would mean RecyclerView.adapter, so the qualified name
        // reaches the lazy property and creates it here.
        adapter = this@ContactUserDialog.adapter
        this@ContactUserDialog.adapter.submitList(communicationMethods)
    }
}
