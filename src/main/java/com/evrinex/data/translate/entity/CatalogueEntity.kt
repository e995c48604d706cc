/*
 * Gson-mapped catalogue for one locale. translationVersion has no @SerializedName and is stamped
 * by the cache.
 */
package com.evrinex.data.translate.entity

import com.google.gson.annotations.SerializedName
import com.evrinex.data.common.entity.BaseHydraEntityItem

data class CatalogueEntity(@SerializedName("locale") val locale: String?, @SerializedName("domains") val domains: List<DomainEntity>?, var translationVersion: Long?): BaseHydraEntityItem()
