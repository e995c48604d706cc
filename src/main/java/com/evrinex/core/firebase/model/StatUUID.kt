/*
 * Request body carrying a nullable list of ids under statUuid.
 */
package com.evrinex.core.firebase.model

data class StatUUID (var statUuid:List<String>? = null)
