/*
 * Keeps a navigator's back stack as an ordered list and the set of entries currently visible, and
 * publishes both as read-only StateFlows. The plain operations (push, popBackStackUntil,
 * replaceBackStackEntry) change only the back stack, under a fair lock. The transition variants
 * first add the entries on both ends of the move to the visible set and then call the plain
 * operation, so during a transition both the leaving and the arriving entry show up in
 * visibleEntries. Entries leave the visible set only through removeVisibleEntry.
 */
package app.navigation3

import android.os.Bundle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

internal abstract class NavigatorState {
    private val lock = ReentrantLock(true)
    private val mutableBackStack: MutableStateFlow<List<NavBackStackEntry>> =
        MutableStateFlow(emptyList())
    private val mutableVisibleEntries: MutableStateFlow<Set<NavBackStackEntry>> =
        MutableStateFlow(emptySet())
    val backStack: StateFlow<List<NavBackStackEntry>> = mutableBackStack.asStateFlow()
    val visibleEntries: StateFlow<Set<NavBackStackEntry>> = mutableVisibleEntries.asStateFlow()

    var isTransitioning: Boolean = false

    abstract fun createBackStackEntry(destination: NavDestination, arguments: Bundle?): NavBackStackEntry

    open fun removeVisibleEntry(entry: NavBackStackEntry) {
        mutableVisibleEntries.value = mutableVisibleEntries.value - entry
    }

    /**
     * Replaces the last entry whose id matches, keeping its position, and emits a new list rather
     * than mutating the old one. If no id matches, indexOfLast gives -1 and the assignment throws
     * IndexOutOfBoundsException.
     */
    open fun replaceBackStackEntry(backStackEntry: NavBackStackEntry) {
        lock.withLock {
            mutableBackStack.value = mutableBackStack.value.toMutableList().also {
                val index = it.indexOfLast { entry -> entry.id == backStackEntry.id }
                it[index] = backStackEntry
            }
        }
    }

    /**
     * Precondition: an entry with the same id must already be on the back stack, or last() throws
     * NoSuchElementException. Both the old and the new instance are added to the visible set
     * before the back stack is swapped.
     */
    open fun replaceVisibleEntry(backStackEntry: NavBackStackEntry) {
        val oldEntry = backStack.value.last { entry -> entry.id == backStackEntry.id }
        with(mutableVisibleEntries) {
            value = (value + oldEntry)
            .plus(backStackEntry)
        }
        replaceBackStackEntry(backStackEntry)
    }

    /**
     * Keeps only the entries before the first one equal to popUpTo, so popUpTo and everything
     * after it are removed whatever inclusive is. If popUpTo is absent, the whole stack is kept.
     */
    open fun popBackStackUntil(popUpTo: NavBackStackEntry, inclusive: Boolean) {
        lock.withLock {
            val resultBackStack = mutableListOf<NavBackStackEntry>()
            for (entry in mutableBackStack.value) {
                if (entry == popUpTo) {
                    break
                }
                resultBackStack.add(entry)
            }
            mutableBackStack.value = resultBackStack
        }
    }

    open fun popWithTransition(popUpTo: NavBackStackEntry, inclusive: Boolean) {
        // Returns early only when popUpTo is already visible and no longer on the back stack,
        // meaning this pop has already happened.
        if (mutableVisibleEntries.value.any { it === popUpTo }) {
            if (mutableBackStack.value.none { it === popUpTo }) {
                return
            }
        }

        // mark the popped entry as visible
        mutableVisibleEntries.value = mutableVisibleEntries.value.plus(popUpTo)

        // get whatever entry is before this one (that's the entry that will be popped to)
        val entryBefore =
            mutableBackStack.value.findLast { it != popUpTo && mutableBackStack.value.lastIndexOf(it) < mutableBackStack.value.lastIndexOf(popUpTo) }
        if (entryBefore != null) {
            // mark the entry before the current one as visible
            mutableVisibleEntries.value = mutableVisibleEntries.value.plus(entryBefore)
        }

        popBackStackUntil(popUpTo, inclusive)
    }

    open fun markEntryVisible(entry: NavBackStackEntry) {
        mutableVisibleEntries.value = mutableVisibleEntries.value.plus(entry)
    }

    open fun push(backStackEntry: NavBackStackEntry) {
        lock.withLock {
            mutableBackStack.value = mutableBackStack.value.plus(backStackEntry)
        }
    }

    /**
     * Skipped only when the same instance is both visible and on the stack. Identity (===) is
     * used, so an equal but different instance is still pushed.
     */
    open fun pushWithTransition(backStackEntry: NavBackStackEntry) {
        if (mutableVisibleEntries.value.any { it === backStackEntry } && mutableBackStack.value.any { it === backStackEntry }) {
            return
        }

        val initialBackStack = mutableBackStack.value.lastOrNull()
        if (initialBackStack != null) {
            // mark the current top entry as visible
            mutableVisibleEntries.value = mutableVisibleEntries.value.plus(initialBackStack)
        }

        mutableVisibleEntries.value = mutableVisibleEntries.value.plus(backStackEntry)

        push(backStackEntry)
    }
}
