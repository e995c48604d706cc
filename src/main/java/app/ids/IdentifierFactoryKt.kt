/*
 * Both functions wrap the given string unchanged in a StringIdentifier; they differ only in name.
 */
package app.ids

fun ofName(name: String): StringIdentifier {
    return StringIdentifier(name)
}

fun ofTitle(name: String): StringIdentifier {
    return StringIdentifier(name)
}
