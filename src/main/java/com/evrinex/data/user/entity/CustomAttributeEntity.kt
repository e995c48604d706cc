package com.evrinex.data.user.entity

import com.evrinex.core.user.model.AttributeType
import com.evrinex.core.user.model.CustomAttribute

/**
 * A custom data attribute of a user. The type comes as a lower-case key such as
 * "custom_attribute_type_text"; an unknown key maps to [AttributeType.UNKNOWN].
 */
data class CustomAttributeEntity(
    val id: Long,
    val name: String,
    val value: Any?,
    val title: String? = null,
    val public: Boolean? = null,
    val required: Boolean? = null,
    val type: String? = null,
) {
    /**
     * The key is compared with the enum names ignoring case. A null type stays null; it does not
     * become UNKNOWN.
     */
    fun toModel() = CustomAttribute(
        id = id,
        name = name,
        value = value,
        title = title.orEmpty(),
        public = public ?: false,
        required = required ?: false,
        type = type?.let { key -> AttributeType.values().firstOrNull { it.name.equals(key, ignoreCase = true) } ?: AttributeType.UNKNOWN },
    )
}

fun CustomAttribute.toEntity() = CustomAttributeEntity(
    id = id,
    name = name,
    value = value,
    title = title,
    public = public,
    required = required,
    type = type?.name?.lowercase(),
)
