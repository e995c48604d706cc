/*
 * Unwraps a user search hit from the "object" key; toModel simply delegates to UserEntity.
 */
package com.evrinex.data.search.entity

import com.google.gson.annotations.SerializedName
import com.evrinex.core.user.model.User
import com.evrinex.data.user.entity.UserEntity

data class SearchResultUserEntity(
    @SerializedName("object") val user: UserEntity,
) {
    fun toModel(): User = user.toModel()
}
