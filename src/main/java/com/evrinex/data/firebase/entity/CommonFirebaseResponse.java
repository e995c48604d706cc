/*
 * Holds a title and a stat UUID string, each with a final getter and setter; both are null until
 * set.
 */
package com.evrinex.data.firebase.entity;

public class CommonFirebaseResponse {

    private String title;
    private String statUuid;

    public final String getStatUuid() {
        return statUuid;
    }

    public final String getTitle() {
        return title;
    }

    public final void setStatUuid(String statUuid) {
        this.statUuid = statUuid;
    }

    public final void setTitle(String title) {
        this.title = title;
    }
}
