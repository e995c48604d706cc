package app.scope;

import ti.EnumEntries;
import ti.EnumEntriesKt;

public enum BindingScope {
    Singleton,
    Factory,
    Scoped;

    /**
     * Entries list built once from values() for the three scopes.
     */
    private static final EnumEntries scopeValues = EnumEntriesKt.enumEntries(values());
}
