/*
 * Shows a full-screen dialog listing the flag reasons passed in its arguments and reports the
 * user's choice as a FlagBody through a settable listener. Tapping any reason but the last sends
 * that reason's hydraId and closes the dialog. Tapping the last opens OtherFlagReasonActivity for
 * free text, whose result comes back through an activity-result launcher. Cancel closes without
 * reporting.
 */
package flag.ui

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.DialogFragment
import app.ui.binding.ReasonPopupBinding
import com.melaleuca.android.R
import com.evrinex.core.flag.model.FlagBody
import com.evrinex.core.flag.model.FlagReason
import com.evrinex.evrinex.bundleFlag.view.ui.OtherFlagReasonActivity
import flag.ui2.FlagReasonAdapter

class FlagReasonDialogFragment : DialogFragment() {

    /**
     * This is nullable, so a choice made with no listener set only dismisses the dialog.
     */
    private var reasonSelectedListener: ((FlagBody) -> Unit)? = null
    private lateinit var binding: ReasonPopupBinding
    /**
     * Read once on first use. API 33+ needs the typed getter, and missing arguments or a missing
     * list give an empty list.
     */
    private val flagReasons by lazy {
        arguments?.let { bundle ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                bundle.getParcelableArrayList("flag_reasons_list_extra", FlagReason::class.java)
            else
                bundle.getParcelableArrayList<FlagReason>("flag_reasons_list_extra")
        } ?: emptyList<FlagReason>()
    }
    private val reasonsAdapter by lazy { FlagReasonAdapter(this::onReasonClicked) }

    /**
     * Registered in a field initializer because activity-result launchers must be registered
     * before the fragment is started.
     */
    private val otherReasonLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            it.data?.getStringExtra("custom_flag_reason_value")?.let {
                // A typed reason is sent with the last reason's hydraId, or a null id when the
                // list is empty. A cancelled result or a missing extra leaves the dialog open.
                reasonSelectedListener?.invoke(FlagBody(flagReasons.lastOrNull()?.hydraId, it))
                dismiss()
            }
        }
    }

    fun setOnReasonSelectedListener(listener: ((FlagBody) -> Unit)?) {
        reasonSelectedListener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The title feature must be requested before the dialog's content is set, which happens
        // later.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ReasonPopupBinding.inflate(inflater, container, false)

        setupViews()

        return binding.root
    }

    private fun setupViews() {
        with(binding) {
            titleText.setTranslatedText(R.string.label_flag_reasons, -1)
            titleCancelText.setTranslatedText(R.string.button_cancel, -1)

            reasonsList.adapter = reasonsAdapter

            // The adapter receives copies, so its items are separate objects from the entries in
            // flagReasons.
            val itemList = flagReasons.map {
                it.copy()
            }

            reasonsAdapter.submitList(itemList)

            cardCancel.setOnClickListener(this@FlagReasonDialogFragment::dismissOnClick)
        }
    }

    override fun onStart() {
        super.onStart()

        dialog?.window?.let {
            // Fills the screen with a transparent window background (color 0), so only the
            // inflated layout draws the popup.
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            it.setBackgroundDrawable(ColorDrawable(0))
        }
    }

    private fun dismissOnClick(view: View?) {
        dismiss()
    }

    private fun openOtherReasonScreen(flagReason: FlagReason) {
        val intent = Intent(requireContext(), OtherFlagReasonActivity::class.java)
        // The chosen reason's title goes to the custom-reason screen under this extra key.
        intent.putExtra("flag_reason_name_extra", flagReason.title)
        otherReasonLauncher.launch(intent)
    }

    private fun onReasonClicked(position: Int) {
        // The last reason lets the user type a custom one
        if (position == flagReasons.lastIndex) {
            openOtherReasonScreen(flagReasons[position])
        } else {
            // With four reasons, for example, positions 0 to 2 land here and send only the
            // hydraId, while position 3 opens the text screen.
            reasonSelectedListener?.invoke(FlagBody(flagReasons[position].hydraId))
            dismiss()
        }
    }
}
