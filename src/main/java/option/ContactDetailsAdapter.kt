package option

/**
 * One row of the media picker sheet: a stable id, the translated title shown, and what picking it
 * does.
 */
data class ContactDetailsAdapter(
    val id: String,
    val title: String,
    val type: OptionType,
)
