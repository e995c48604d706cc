/*
 * Ignores taps that arrive within minIntervalMillis of the last accepted tap.
 */
package com.evrinex.evrinex.core.common.customs.listeners

import android.os.SystemClock
import android.view.View

class SafeClickListener(
    private var minIntervalMillis: Int = 1000,
    private val onSafeCLick: (View) -> Unit,
) : View.OnClickListener {
    private var lastClickTime: Long = 0

    override fun onClick(v: View) {
        // Rejected taps do not update lastClickTime, so with 1000 ms, taps at 5000, 5600 and 6100
        // fire, skip, fire.
        if (SystemClock.elapsedRealtime() - lastClickTime < minIntervalMillis) {
            return
        }
        lastClickTime = SystemClock.elapsedRealtime()
        onSafeCLick.invoke(v)
    }
}
