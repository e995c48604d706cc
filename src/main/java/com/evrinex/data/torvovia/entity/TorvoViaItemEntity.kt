/*
 * Holds an item record with snake_case fields and converts it into the core TorvoViaItem model
 * through toModel. The nested file and owner records are turned into models by their own toModel
 * methods.
 */
package com.evrinex.data.torvovia.entity

import com.evrinex.core.torvovia.model.TorvoViaItem
import com.evrinex.data.upload.refactor.entity.RWFileEntity
import com.evrinex.data.user.entity.UserEntity

/**
 * Only id, name, created_at, updated_at, owner_id and owner have no default. Owner has no default
 * even though it is nullable, so callers must pass it, null included. is_dir and sharable default
 * to false; all other fields default to null.
 */
data class TorvoViaItemEntity(
    val id: Long,
    val name: String,
    val description: String? = null,
    val is_dir: Boolean = false,
    val created_at: String,
    val updated_at: String,
    val tags: List<String>? = null,
    val file: RWFileEntity? = null,
    val owner_id: Long,
    val parent_id: Long? = null,
    val parent_name: String? = null,
    val children_count: Int? = null,
    val children_files_count: Int? = null,
    val children_directories_count: Int? = null,
    val owner: UserEntity?,
    val parent: String? = null,
    val sharable: Boolean = false,
    val cover_image_path: String? = null,
    val sales_script: String? = null,
    val og_description: String? = null,
    val og_title: String? = null,
    val public_url: String? = null,
    val property_type: String? = null,

) {
    /**
     * Copies every field one to one. Only file and owner are converted, and each stays null when
     * absent rather than failing. Any field added here must also be passed to TorvoViaItem.
     */
    fun toModel(): TorvoViaItem {
        // Several fields are renamed on the way: is_dir becomes isFolder,
        // children_directories_count becomes childrenFoldersCount, owner becomes author, parent
        // becomes parentHydraId, and cover_image_path becomes coverImage.
        return TorvoViaItem(
            id = id,
            name = name,
            description = description,
            isFolder = is_dir,
            createdAt = created_at,
            updatedAt = updated_at,
            tags = tags,
            file = file?.toModel(),
            ownerId = owner_id,
            parentId = parent_id,
            parentName = parent_name,
            childrenCount = children_count,
            childrenFilesCount = children_files_count,
            childrenFoldersCount = children_directories_count,
            author = owner?.toModel(),
            parentHydraId = parent,
            isShareable = sharable,
            coverImage = cover_image_path,
            salesScript = sales_script,
            ogDescription = og_description,
            ogTitle = og_title,
            publicUrl = public_url,
            propertyType = property_type,
        )
    }


}
