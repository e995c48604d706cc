/*
 * Holds a single property name string for user data attributes.
 */
package com.evrinex.core.user.model;

public final class CustomAttributeKt {
    public static final String USER_DATA_ATTRIBUTES_PROPERTY_NAME = "user_data_attributes";
}
