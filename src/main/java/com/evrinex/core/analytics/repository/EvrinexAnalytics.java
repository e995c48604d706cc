/*
 * Contract for sending one interaction event with a Bundle of parameters.
 */
package com.evrinex.core.analytics.repository;

import android.os.Bundle;

import com.evrinex.core.analytics.model.InteractionEvent;

public interface EvrinexAnalytics {
    void sendInteractionEvent(InteractionEvent event, Bundle params);
}
