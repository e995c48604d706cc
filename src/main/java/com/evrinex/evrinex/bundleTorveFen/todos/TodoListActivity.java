package com.evrinex.evrinex.bundleTorveFen.todos;

import app.base.BaseNavActivity;

import android.os.Bundle;

/**
 * The to-do list on its own screen (from the menu, a to-do push or a notification). A push or
 * notification names one to-do (todo_item_id_extra): its details open over the list, so back
 * returns to the list.
 */
public final class TodoListActivity extends BaseNavActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        // Only on first creation. After recreation the nav controller restores its back stack, and
        // navigating again would stack a second details screen.
        if (savedInstanceState == null && extras != null && extras.getString("todo_item_id_extra") != null) {
            // The whole extras bundle becomes the details arguments, so the details screen reads
            // the id from it.
            getNavController().navigate(com.melaleuca.android.R.id.toDoItemDetailsFragment, extras);
        }
    }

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
        // Opening the list directly leaves it at the bottom of the stack, under any details pushed
        // in onCreate.
        return com.melaleuca.android.R.id.toDoListFragment;
    }
}
