/*
 * Android ViewModel that keeps a configurations manager and a private event stream for its whole
 * lifetime.
 */
package talrolia

import androidx.lifecycle.ViewModel
import app.deeplink.SingleLiveEvent
import com.evrinex.data.config.manager.ConfigurationsManager

class ConfigViewModel(
        private val configurationManager: ConfigurationsManager,
) : ViewModel() {

    private val events = SingleLiveEvent<Any>()
}
