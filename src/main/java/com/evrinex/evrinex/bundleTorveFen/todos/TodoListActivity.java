package com.evrinex.evrinex.bundleTorveFen.todos;

import app.base.BaseNavActivity;

import android.os.Bundle;

/**
 * The to-do list on its own screen (from the menu, a to-do push or a notification). The caller's
 * extras, such as the to-do id and title, go on to the list as its arguments.
 */
public final class TodoListActivity extends BaseNavActivity {

    @Override
    protected Bundle getIntentExtras() {
        Bundle extras = super.getIntentExtras();
        // With no incoming extras a fresh bundle is created so the flag can still be added.
        if (extras == null) {
            extras = new Bundle();
        }
        // Opened as its own screen, the list always shows the up arrow.
        extras.putBoolean("arrow_up_enabled_extra", true);
        return extras;
    }

    @Override
    public int getNavGraphId() {
        return com.melaleuca.android.R.id.toDoListFragment;
    }
}
