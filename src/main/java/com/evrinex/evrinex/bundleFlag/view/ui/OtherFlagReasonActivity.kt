package com.evrinex.evrinex.bundleFlag.view.ui

import android.content.Intent
import android.os.Bundle
import app.base.HomeActivity
import app.base.ToolbarHelper
import app.deeplink.setSafeClickListener
import app.ui.binding.FlagOtherBinding
import com.melaleuca.android.R

/**
 * Lets the user type their own flag reason (the "other" reason named by "flag_reason_name_extra")
 * and hands it back as "custom_flag_reason_value".
 */
class OtherFlagReasonActivity : HomeActivity() {

    private lateinit var binding: FlagOtherBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FlagOtherBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ToolbarHelper.setupToolbar(binding.toolbar.toolbar, this, false, sessionCode, -1)
        // A missing extra leaves the title empty.
        binding.toolbar.navigationTitle.text = intent?.getStringExtra("flag_reason_name_extra")
        binding.roundedButton.buttonTitle.setTranslatedText(R.string.button_send_message, -1)
        binding.roundedButton.rootLayout.setSafeClickListener {
            // Leading and trailing whitespace is dropped, so "  spam " comes back as "spam".
            val text = binding.messageEditor.text?.toString().orEmpty().trim()
            // A blank reason is not sent; the screen stays open.
            if (text.isNotEmpty()) {
                setResult(RESULT_OK, Intent().putExtra("custom_flag_reason_value", text))
                finish()
            }
        }
    }
}
