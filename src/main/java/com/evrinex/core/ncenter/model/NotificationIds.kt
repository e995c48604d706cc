/*
 * Wraps a nullable list of long ids, where null differs from empty.
 */
package com.evrinex.core.ncenter.model

data class NotificationIds(var ids: List<Long>? = null)
