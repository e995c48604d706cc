/*
 * Maps the optional privacy policy path, read from the JSON key privacy_policy_page_path, into the
 * core Compliance model.
 */
package com.evrinex.data.config.entity

import com.google.gson.annotations.SerializedName
import com.evrinex.core.config.model.Compliance

data class ComplianceEntity(
    @SerializedName("privacy_policy_page_path")
    val privacyPolicyPath: String? = null,
) {
    fun toModel() = Compliance(
        privacyPolicyPage = privacyPolicyPath,
    )
}
