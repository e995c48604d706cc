/*
 * Maps a server property path to a sign-up field key by substring match, testing cases top to
 * bottom so the first hit wins; a path matching none yields "unknown".
 */
package app.signup

fun String.toSignUpFieldId(): String {
    return when {
        this.contains("password_first") -> "PASSWORD_FIRST".lowercase()
        this.contains("password_second") -> "PASSWORD_SECOND".lowercase()
        this.contains("email") -> "EMAIL".lowercase()
        this.contains("first_name") -> "FIRST_NAME".lowercase()
        this.contains("last_name") -> "LAST_NAME".lowercase()
        // For example "custom_attributes[size]" becomes "size", the bare attribute key.
        this.contains("custom_attributes") ->
            this.replace("custom_attributes", "").replace("[", "").replace("]", "")

        this.contains("country") -> "COUNTRY".lowercase()
        this.contains("communities") ->
            this.replace("communities", "").replace("[", "").replace("]", "")

        this.contains("address") -> "ADDRESS".lowercase()
        this.contains("is_rules_agreed") -> "IS_RULES_AGREED".lowercase()
        else -> "UNKNOWN".lowercase()
    }
}
