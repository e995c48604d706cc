/*
 * Gson-mapped page of a Hydra JSON-LD collection: the member list, the view block used for paging
 * and the total count, plus an expiry time, with @id, @type and id inherited from
 * BaseHydraEntityItem.
 */
package com.evrinex.data.common.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BaseHydraEntityCollection<T> extends BaseHydraEntityItem {

    /**
     * Has no SerializedName, so Gson reads and writes it under the key expiresAt; it stays 0
     * unless set.
     */
    private long expiresAt;

    @SerializedName("hydra:member")
    private List<T> hydraCollection;

    @SerializedName("hydra:view")
    private PaginationEntity pagination;

    @SerializedName("hydra:totalItems")
    private int totalItemsCount;

    public long getExpiresAt() {
        return expiresAt;
    }

    public List<T> getHydraCollection() {
        return hydraCollection;
    }

    public PaginationEntity getPagination() {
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

    public void setPagination(PaginationEntity pagination) {
        this.pagination = pagination;
    }

    public void setTotalItemsCount(int totalItemsCount) {
        this.totalItemsCount = totalItemsCount;
    }
}
