/*
 * Three binding scopes; a Kotlin EnumEntries list is built from values().
 */
package app.scope;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum BindingScope {
    Singleton,
    Factory,
    Scoped;

    private static final EnumEntries scopeValues = EnumEntriesKt.enumEntries(values());
}
