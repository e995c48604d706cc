/*
 * Carries item selections from callers of selectItem to observers such as the sheet; postValue may
 * be called from any thread and delivers on the main thread.
 */
package app.evvevex.sheet

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.deeplink.SingleLiveEvent
import com.evrinex.core.torvovia.model.TorvoViaItem

class TorvoViaItemViewModel : ViewModel() {

    private val mutableItems = SingleLiveEvent<TorvoViaItem>()
    val items: LiveData<TorvoViaItem> = mutableItems

    fun selectItem(dlTorvoViaItem: TorvoViaItem) {
        mutableItems.postValue(dlTorvoViaItem)
    }
}
