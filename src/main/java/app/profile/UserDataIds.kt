package app.profile

// Turns a key such as "user_data_attributes[12].value" into its numeric id; other keys give null.
fun String.parseUserAttributeId(): Int? {
    // Only the marker, brackets and ".value" are stripped, so any other leftover text makes
    // toIntOrNull return null.
    return if (this.contains("user_data_attributes")) {
        this
            .replace("user_data_attributes", "")
            .replace("[", "")
            .replace("]", "")
            .replace(".value", "")
            .toIntOrNull()
    } else null
}
