/*
 * Routes every URL the WebView is about to navigate to through a DeepLinkHandler2 built from the
 * constructor's context, and returns its answer; a true result tells the WebView not to load the
 * URL itself. When a page finishes, it tells the page listener if one is set. The setters pass the
 * redirect flag and the page-change listener on to the router.
 */
package app.deeplink;

import android.content.Context;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.popup.PageChangedListener;
import app.web.PageListener;

public class AppWebViewClient extends WebViewClient {

    private PageListener listener;
    private DeepLinkHandler2 urlRouter;

    public AppWebViewClient(Context context) {
        urlRouter = new DeepLinkHandler2(context);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return urlRouter.handleUrl(url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Newer overload: the request's Uri is turned back into a string so both overloads go
        // through the same handleUrl path.
        Uri requestUri = request.getUrl();
        String url = requestUri.toString();
        return urlRouter.handleUrl(url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The listener stays null until setPageListener is called, so early page loads notify
        // nobody.
        if (listener != null) {
            listener.onPageFinished();
        }
    }

    public void setPageListener(PageListener listener) {
        this.listener = listener;
    }

    public void setRedirectEnabled(boolean enabled) {
        urlRouter.setExternalLinksEnabled(enabled);
    }

    public void setSettingsProvider(PageChangedListener settingsProvider) {
        urlRouter.setOnPageChangedListener(settingsProvider);
    }
}
