/*
 * Holds the top-level configuration: available locales plus a default one, assets, parameters,
 * extensions, and an optional navigation version and compliance block.
 */
package com.evrinex.core.config.model

data class ConfigData(
    val translationVersion: Long,
    val navigationVersion: String?,
    val companyId: String,
    val locales: List<String>,
    val defaultLocale: String,
    val assets: Assets,
    val parameters: Parameters,
    val extensions: List<String>,
    val compliance: Compliance?,
)
