package com.evrinex.core.signup.model;

/**
 * Validatable is implemented by sign up items that hold a named value
 * which can be validated and copied with changes.
 *
 * @see SignUpItem
 */
public interface Validatable {

    /**
     * The name identifies the item's value in the submitted sign up data.
     */
    String getName();
    void setName(String name);

    void setValue(Object value);
    Object getValue();

    void setError(String error);
    String getError();

    void setErrorResId(Integer resId);
    Integer getErrorResId();

    boolean isRequired();

    /**
     * Builds a new item from the given fields instead of changing this one, so required can differ
     * from the source.
     */
    SignUpItem replicate(boolean required, String name, Object value, String error, Integer errorResId);
}
