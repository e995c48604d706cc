package app.deeplink

import android.content.Context
import com.evrinex.evrinex.RWApplication

class UrlProvider {
    /**
     * The context must be the application instance, or the cast throws ClassCastException.
     */
    fun getGrowUrl(context: Context): String {
        // The configured base URL is checked, but the fixed address is always returned.
        (context as RWApplication).getBaseUrlBridge().baseUrl.isBlank()
        return "https://app.example/"
    }

    /** The backend's base URL (a setting; the stand-in by default). */
    fun getBaseUrl(context: Context): String =
        (context.applicationContext as RWApplication).getBaseUrlBridge().baseUrl
}
