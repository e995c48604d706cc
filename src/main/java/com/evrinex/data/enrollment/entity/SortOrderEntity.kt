/*
 * Turns each enrollment sort order into request query parameters, each key order[field] mapped to
 * ASC or DESC.
 */
package com.evrinex.data.enrollment.entity

import com.evrinex.core.enrollment.model.EnrollmentSortOrder

fun EnrollmentSortOrder.toSortQueryMap() = when (this) {
    EnrollmentSortOrder.DATE_INVITED -> hashMapOf(
        "order[date_invited]" to "DESC",
    )

    EnrollmentSortOrder.PENDING_FIRST -> {
        hashMapOf(
            "order[enrollment_status]" to "ASC",
        )
    }

    EnrollmentSortOrder.SHOPPED_FIRST -> hashMapOf(
        "order[enrollment_status]" to "DESC",
    )

    // linkedMapOf keeps expire_at ahead of enrollment_status when iterated; the other branches
    // hold one entry, so their map order does not matter.
    EnrollmentSortOrder.EXPIRATION_DATE -> linkedMapOf(
        "order[expire_at]" to "ASC",
        "order[enrollment_status]" to "ASC"
    )
}
