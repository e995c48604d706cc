/*
 * Holds the JSON-LD identity fields shared by Hydra entities; Gson fills them by the keys in the
 * annotations, and subclasses inherit Serializable.
 */
package com.evrinex.data.common.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BaseHydraEntityItem implements Serializable {

    @SerializedName("@id")
    private String hydraId;

    @SerializedName("@type")
    private String hydraType;

    @SerializedName("id")
    private long id;

    public String getHydraId() {
        return hydraId;
    }

    public String getHydraType() {
        return hydraType;
    }

    public long getId() {
        return id;
    }

    public void setHydraId(String hydraId) {
        this.hydraId = hydraId;
    }

    public void setHydraType(String hydraType) {
        this.hydraType = hydraType;
    }

    public void setId(long id) {
        this.id = id;
    }
}
