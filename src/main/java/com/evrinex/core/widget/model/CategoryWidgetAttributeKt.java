/*
 * Holds a single int limit of three for previewed categories.
 */
package com.evrinex.core.widget.model;

public final class CategoryWidgetAttributeKt {
    public static final int MAX_PREVIEW_CATEGORY_COUNT = 3;
}
