/*
 * Shows a unit in a web view: onCreate inflates the layout, setupViews sets up the toolbar and
 * loads the URL from the intent, and onPageFinished, which the injected controller calls back as
 * the PageListener, reveals the page and stops the shimmer.
 */
package com.evrinex.evrinex.core.task.view.ui.details

import android.os.Bundle
import android.view.View
import app.base.HomeActivity
import app.base.ToolbarHelper
import app.deeplink.DownloadController
import app.deeplink.setFullscreenChromeClient
import app.deeplink.setSafeClickListener
import app.deeplink.setShimmerActive
import app.ui.binding.ScormViewBinding
import app.web.PageListener
import org.koin.android.ext.android.inject

class ScormViewScreen : HomeActivity(),
    PageListener {
    private lateinit var binding: ScormViewBinding

    private val playerViewModel: DownloadController by inject()

    private fun loadScormUnit() {
        // Without the URL extra the method returns before the listener is set or anything loads.
        val unitUrl =
            intent.getStringExtra("scorm_unit_url_extra") ?: return

        binding.videoView.setFullscreenChromeClient(binding.webViewFullScreen, this)

        playerViewModel.setPageListener(this)
        playerViewModel.attach(binding.videoView, screenViewHelper, supportFragmentManager)

        val authHeaders = HashMap<String, String>()
        // The header is added only when the result extra is present; otherwise the map stays
        // empty.
        intent.getStringExtra("scorm_unit_result_extra")?.let {
            authHeaders["X-App-ScormPlayer-UnitResult"] = it
        }
        // Joins with & if the URL already has a query, else ?; e.g. a.html?x=1 becomes
        // a.html?x=1&access_token=T, and a missing user gives an empty token.
        val url = "$unitUrl${if (unitUrl.contains("?")) "&" else "?"}access_token=${userDataManager.currentUser?.accessToken.orEmpty()}"
        binding.videoView.loadUrl(url, authHeaders)
    }

    private fun setupViews() {
        ToolbarHelper.setupSimpleToolbar(binding.toolbar, this, false, sessionStore.getPrimaryColor())
        loadScormUnit()
        binding.closeIcon.setSafeClickListener { onBackPressedDispatcher.onBackPressed() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ScormViewBinding.inflate(layoutInflater)

        setContentView(binding.root)

        setupViews()
    }

    override fun onPageFinished() {
        binding.videoView.visibility = View.VISIBLE
        binding.loadingScreen.setShimmerActive(false)
    }
}
