/*
 * Appends or strips loader rows; both return new mutable copies.
 */
package chat.items

fun List<ChatMessageItem>.addLoader() = toMutableList().apply {
    add(ChatMessageItem(isLoader = true))
}

fun List<ChatMessageItem>.removeLoaders() = filter { !it.isLoader }.toMutableList()
