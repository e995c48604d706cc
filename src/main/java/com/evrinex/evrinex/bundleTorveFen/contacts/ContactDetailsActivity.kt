/*
 * Navigator packs a user id, a contact and an optional tag into an intent for this activity, and
 * the activity passes those same extras on as the arguments of a ContactDetailsFragment that fills
 * the whole content view.
 */
package com.evrinex.evrinex.bundleTorveFen.contacts

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.evrinex.evrinex.bundleTorveFen.contacts.details.ContactDetailsFragment
import com.evrinex.evrinex.bundleTorveFen.model.ContactUIModel

/**
 * Hosts a contact's details on their own screen; the fragment reads the intent's extras as its
 * arguments and sets this activity's result.
 */
class ContactDetailsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on first creation: after recreation the fragment manager restores the fragment, and
        // replacing again would drop its restored state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, ContactDetailsFragment().apply { arguments = intent.extras })
                .commit()
        }
    }

    object Navigator {
        fun createIntent(context: Context, userId: Long, contact: ContactUIModel, tag: String?): Intent =
            Intent(context, ContactDetailsActivity::class.java)
                .putExtra("user_id_extra", userId)
                .putExtra("contact_extra", contact)
                .putExtra("tag_extra", tag)
    }
}
