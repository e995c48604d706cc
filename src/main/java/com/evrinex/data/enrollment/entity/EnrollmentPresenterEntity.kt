/*
 * Holds presenter data in which only id is required, and maps it to the core EnrollmentPresenter.
 */
package com.evrinex.data.enrollment.entity

import com.evrinex.core.enrollment.model.EnrollmentPresenter

data class EnrollmentPresenterEntity(
    val id: Long,
    val first_name: String? = null,
    val last_name: String? = null,
    val market: String? = null,
    val display_name: String? = null,
    val avatar: String? = null,
) {
    /**
     * market is left out, so the model gets only the id, names, display name and avatar.
     */
    fun toModel() = EnrollmentPresenter(id, first_name, last_name, display_name, avatar)
}
