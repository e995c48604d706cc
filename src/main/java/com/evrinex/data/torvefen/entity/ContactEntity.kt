/*
 * Holds a contact in snake_case fields and converts it into the core Contact model. Each nested
 * entity is converted by its own mapper.
 */
package com.evrinex.data.torvefen.entity

import com.evrinex.core.torvefen.model.Contact
import com.evrinex.data.enrollment.entity.InviteLinkEntity
import com.evrinex.data.oppmantodos.entity.ToDoItemEntity

/**
 * Only uuid is non-nullable. Every other field may be null, and the fields from labels onward
 * default to null when absent.
 */
data class ContactEntity(
    val uuid: String,
    val vcard_id: String?,
    val avatar: String?,
    val type: ContactTypeEntity?,
    val first_name: String?,
    val last_name: String?,
    val address: String?,
    val description: String?,
    val birth_date: String?,
    val birthday: ContactBirthdayEntity?,
    val labels: List<ContactLabelEntity>? = null,
    val communication_methods: List<CommunicationMethodEntity>? = null,
    val preferred_language_code: String? = null,
    val avatar_id: String? = null,
    val enrollment_link: InviteLinkEntity? = null,
    val related_user_id: Long? = null,
    val todo: ToDoItemEntity? = null
) {
    /**
     * Null nested objects and null lists stay null in the model through safe calls, and an empty
     * list maps to an empty list. vcard_id is not carried over.
     */
    fun toContactModel(): Contact {
        // The string birth_date fills the model's birthday, while the structured birthday entity
        // fills birthDate.
        return Contact(
            id = this.uuid,
            firstName = this.first_name,
            lastName = this.last_name,
            address = this.address,
            description = this.description,
            contactType = this.type?.toContactTypeModel(),
            avatar = this.avatar,
            birthday = this.birth_date,
            birthDate = this.birthday?.toModel(),
            labels = labels?.map { it.toContactLabelModel() },
            communicationMethods = communication_methods?.map { it.toContactMethodModel() },
            preferredLanguage = preferred_language_code,
            avatarId = avatar_id,
            inviteLink = enrollment_link?.toModel(),
            relatedUserId = related_user_id,
            relatedTodoModel = todo?.toModel()
        )
    }
}
