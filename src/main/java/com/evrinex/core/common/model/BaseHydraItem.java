/*
 * Base class holding a string hydraId and hydraType plus a numeric id, with getters and setters,
 * marked Serializable so every subclass inherits it.
 */
package com.evrinex.core.common.model;

import java.io.Serializable;

public class BaseHydraItem implements Serializable {
    protected String hydraId;
    protected String hydraType;
    /**
     * Separate from hydraId; nothing here derives one from the other.
     */
    protected long id;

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
