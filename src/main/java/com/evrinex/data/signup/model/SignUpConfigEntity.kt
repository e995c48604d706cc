/*
 * Turns the server's sign-up form description into a SignUpConfig with a flat field list. Compound
 * entries are expanded first, and each resulting field is then mapped by
 * SignUpFieldEntity.toModel.
 */
package com.evrinex.data.signup.model

import com.google.gson.annotations.SerializedName
import com.evrinex.core.signup.model.SignUpConfig

data class SignUpConfigEntity(

    @field:SerializedName("fields")
    val fields: List<SignUpFieldEntity>

) {
    fun toModel(): SignUpConfig {
        val list = mutableListOf<SignUpFieldEntity>()

        // Compound fields are flattened into their children; an empty compound field is dropped
        fields.forEach {
            if (it.type == "compound") {
                if (!it.fields.isNullOrEmpty()) {
                    // Each child takes the compound's name as its id, so a compound named
                    // "address" yields children mapped to FieldId.ADDRESS. This mutates the child
                    // entity in place, and only one level is expanded: a compound child is added
                    // as is.
                    it.fields?.forEach { field ->
                        field.id = it.name
                        list.add(field)
                    }
                }
            } else {
                list.add(it)
            }
        }

        return SignUpConfig(
            fields = list.map { it.toModel() }
        )
    }
}
