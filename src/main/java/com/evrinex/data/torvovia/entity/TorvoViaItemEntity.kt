package com.evrinex.data.torvovia.entity

import com.evrinex.core.torvovia.model.TorvoViaItem
import com.evrinex.data.upload.refactor.entity.RWFileEntity
import com.evrinex.data.user.entity.UserEntity

/**
 * Snake_case property names mirror the wire field names, so renaming one changes which field it is
 * read from or written to. Only id, name, created_at, updated_at, owner_id and owner lack
 * defaults, and owner must still be passed, even as null.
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
        return TorvoViaItem(
            id = id,
            name = name,
            description = description,
            is_dir = is_dir,
            created_at = created_at,
            updated_at = updated_at,
            tags = tags,
            file = file?.toModel(),
            owner_id = owner_id,
            parent_id = parent_id,
            parent_name = parent_name,
            children_count = children_count,
            children_files_count = children_files_count,
            children_directories_count = children_directories_count,
            owner = owner?.toModel(),
            parent = parent,
            sharable = sharable,
            cover_image_path = cover_image_path,
            sales_script = sales_script,
            og_description = og_description,
            og_title = og_title,
            public_url = public_url,
            property_type = property_type,
        )
    }


}
