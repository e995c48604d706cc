/*
 * Hosts a navigation screen keyed by the enrollmentListFragment id and always turns the up-arrow
 * flag on in the extras it hands back to the base class.
 */
package com.evrinex.evrinex.bundleTorveFen.enrollments;

import app.base.BaseNavActivity;

import android.os.Bundle;

public final class EnrollmentsListActivity extends BaseNavActivity {

    @Override
    protected Bundle getIntentExtras() {
        Bundle extras = super.getIntentExtras();
        // A null result gets an empty bundle so the flag can still be put.
        if (extras == null) {
            extras = androidx.core.os.BundleKt.bundleOf();
        }
        extras.putBoolean("arrow_up_enabled_extra", true);
        return extras;
    }

    @Override
    public int getNavGraphId() {
        return com.melaleuca.android.R.id.enrollmentListFragment;
    }
}
