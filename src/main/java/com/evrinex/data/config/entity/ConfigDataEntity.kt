/*
 * Holds the config body parsed from JSON and converts it to ConfigData, handing the nested assets,
 * parameters and compliance to their own toModel methods.
 */
package com.evrinex.data.config.entity

import com.evrinex.core.config.model.ConfigData

class ConfigDataEntity(
    val translation_version: Long,
    var mobile_navigation_version: String?,
    val companyId: String,
    val locales: List<String>,
    val default_locale: String,
    val assets: AssetsEntity,
    val parameters: ParametersEntity,
    val extensions: List<String>,
    val compliance: ComplianceEntity?,
) {
    /**
     * The navigation version and compliance stay nullable in the model; all other values are
     * copied or converted as they are.
     */
    fun toModel() = ConfigData(
        translationVersion = translation_version,
        navigationVersion = mobile_navigation_version,
        companyId = companyId,
        locales = locales,
        defaultLocale = default_locale,
        assets = assets.toModel(),
        parameters = parameters.toModel(),
        extensions = extensions,
        compliance = compliance?.toModel(),
    )
}
