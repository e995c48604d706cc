/*
 * Fills only the first placeholder kind found, in the order %count%, %n%, %d%, %number%, replacing
 * all its occurrences: "%n% of %count%" with 3 becomes "%n% of 3".
 */
package com.evrinex.data.translate.manager.ext

fun String.replaceKeyWithValue(value: Int): String {
    var result = this

    result = if (result.contains("%count%")) {
        result.replace("%count%".toRegex(), value.toString())
    } else if (result.contains("%n%")) {
        result.replace("%n%".toRegex(), value.toString())
    } else if (result.contains("%d%")) {
        result.replace("%d%".toRegex(), value.toString())
    } else if (result.contains("%number%")) {
        result.replace("%number%".toRegex(), value.toString())
    } else {
        result
    }

    return result
}
