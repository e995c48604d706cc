/*
 * Memoizes a ColorScheme built from the configuration's parameters and rebuilds it only when they
 * no longer equal the last ones used.
 */
package app.config

import android.content.Context
import com.evrinex.core.config.model.Parameters
import com.evrinex.data.config.manager.ConfigurationsManager

class ParametersCache(
    private val configurationsManager: ConfigurationsManager,
) {
    private var lastParameters: Parameters? = null
    private var cachedState: ColorScheme? = null

    fun resolve(context: Context): ColorScheme {
        val currentParameters = configurationsManager.configuration?.config?.parameters
        val cached = cachedState
        // On a cache hit the passed context is not used. A null cachedState forces the first build
        // even when both parameter values are null.
        return if (cached != null && lastParameters == currentParameters) {
            cached
        } else {
            val state = ColorScheme.create(currentParameters, context)
            lastParameters = currentParameters
            cachedState = state
            state
        }
    }
}
