/*
 * Sets up a WebView (JavaScript, DOM storage, no cache, transparent background) with the shared
 * AppWebViewClient, and turns its download requests into a download bottom sheet. Each request
 * stores its URL and length in fields. Below API 29 it first asks for write-storage permission and
 * shows the sheet only when the permission is granted; from API 29 it shows the sheet at once.
 * attach must run before any download for the sheet to appear. After init alone, pre-29 requests
 * are dropped and the sheet is never shown, because the fragment manager is null.
 */
package app.deeplink;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.FragmentManager;

import com.evrinex.core.upload.refactor.model.RWFile;
import app.web.PageListener;
import app.permission.PermissionGroup;
import app.permission.PermissionRequester;
import kotlin.Unit;
import app.library.dialogs.DownloadDialog;

public final class DownloadController {

    private FragmentManager fragmentManager;
    /**
     * Length of the latest download request; showDownloadSheet reads it later, after any
     * permission prompt.
     */
    private long contentLength;
    private final AppWebViewClient webViewClient;
    private PermissionRequester permissionRequester;

    public DownloadController(AppWebViewClient webViewClient) {
        this.webViewClient = webViewClient;
    }

    private void configureWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDefaultFontSize(14);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setWebViewClient(webViewClient);
        // Every download the page starts comes here with its five arguments passed through
        // unchanged.
        webView.setDownloadListener((url, userAgent, disposition, mimetype, contentLength) -> onDownloadRequested(url, userAgent, disposition, mimetype, contentLength));
    }

    public void init(WebView webView) {
        configureWebView(webView);
    }

    /**
     * Replaces the LOAD_NO_CACHE mode set in configureWebView with LOAD_DEFAULT.
     */
    public void disableCache(WebView webView) {
        webView.getSettings()
            .setCacheMode(WebSettings.LOAD_DEFAULT);
    }

    public void attach(WebView webView, PermissionRequester permissionRequester, FragmentManager fragmentManager) {
        configureWebView(webView);
        this.permissionRequester = permissionRequester;
        this.fragmentManager = fragmentManager;
    }

    public void setPageListener(PageListener listener) {
        this.webViewClient.setPageListener(listener);
    }

    public void setRedirectEnabled(boolean enabled) {
        this.webViewClient.setRedirectEnabled(enabled);
    }

    /**
     * URL of the latest download request. It stays null if showDownloadSheet is called before any
     * download.
     */
    private String url;

    /**
     * A second request made while a permission prompt is open overwrites url and contentLength, so
     * the sheet shows the newer one.
     */
    private void onDownloadRequested(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        this.url = url;
        this.contentLength = contentLength;
        // below Android 10 writing the download needs the storage permission
        if (Build.VERSION.SDK_INT < 29) {
            if (permissionRequester == null) return;
            permissionRequester.withPermissions(PermissionGroup.WriteStoragePermission.INSTANCE)
                .launch(granted -> onPermissionResult((Boolean) granted));
        } else {
            showDownloadSheet();
        }
    }

    /**
     * Returns Unit so it can be the result of the Kotlin callback passed to launch. A denied
     * permission does nothing and shows no message.
     */
    private Unit onPermissionResult(Boolean granted) {
        if (granted) {
            showDownloadSheet();
        }
        return Unit.INSTANCE;
    }

    public void showDownloadSheet() {
        // Only contentLength and url come from the request; every other field is a fixed literal
        // or null.
        RWFile fileToDownload = new RWFile(
            "hydraIdMock",
            "idMock",
            "fileNameMock",
            "mimeTypeMock",
            contentLength,
            url,
            null,
            null,
            null,
            "createdMock",
            0L
        );

        DownloadDialog downloadDialog = new DownloadDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("download_file_extra", fileToDownload);
        downloadDialog.setArguments(bundle);

        // Showing the dialog after the fragment manager has saved its state would throw, so in
        // that case, or with no manager, the request is silently dropped.
        if (fragmentManager != null && !fragmentManager.isStateSaved()) {
            downloadDialog.show(fragmentManager, "download_file_bottom_sheet");
        }
    }
}
