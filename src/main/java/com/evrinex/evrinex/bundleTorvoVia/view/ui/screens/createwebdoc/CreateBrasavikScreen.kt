package com.evrinex.evrinex.bundleTorvoVia.view.ui.screens.createwebdoc

import android.os.Bundle
import app.base2.BaseActivity
import brasavik.ComposeBrasavikFragment

/**
 * Screen for composing a new web doc in the library; it hosts the compose form.
 */
class CreateBrasavikScreen : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated screen gets its form back from the fragment manager.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, ComposeBrasavikFragment())
                .commit()
        }
    }
}
