/*
 * A Koin qualifier whose identity is its string value: instances with equal values compare equal,
 * share a hash code, and print as that value, so separately created qualifiers match.
 */
package app.ids

import org.koin.core.qualifier.Qualifier

class StringIdentifier(override val value: String) : Qualifier {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StringIdentifier) return false
        if (value != other.value) return false
        return true
    }

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = value
}
