/*
 * Extends BaseHydraItem with a typed item list, a Pagination value, an expiry time and a total
 * count, all held as plain mutable fields.
 */
package com.evrinex.core.common.model;

import java.util.List;

public class BaseHydraCollection<T> extends BaseHydraItem {
    private long expiresAt;
    private List<T> hydraCollection;
    private Pagination pagination;
    /**
     * Stored apart from the list, so it can differ from hydraCollection.size(); nothing in this
     * class keeps the two in step.
     */
    private int totalItemsCount;

    public long getExpiresAt() {
        return expiresAt;
    }
    public List<T> getHydraCollection() {
        return hydraCollection;
    }
    public Pagination getPagination() {
        return pagination;
    }
    public int getTotalItemsCount() {
        return totalItemsCount;
    }
    public void setExpiresAt(long expiresAt) {
        this.expiresAt = expiresAt;
    }
    public void setHydraCollection(List<T> hydraCollection) {
        this.hydraCollection = hydraCollection;
    }
    public void setPagination(Pagination pagination) {
        this.pagination = pagination;
    }
    public void setTotalItemsCount(int totalItemsCount) {
        this.totalItemsCount = totalItemsCount;
    }
}
