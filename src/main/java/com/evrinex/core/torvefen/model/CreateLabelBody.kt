/*
 * Request body that wraps a single label string for creating a label.
 */
package com.evrinex.core.torvefen.model

data class CreateLabelBody(val label: String)
