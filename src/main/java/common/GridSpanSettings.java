package common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The digital library's list/grid choice: 1 column is the list, 2 the grid. Kept in preferences so
 * the root list, the folder screens and later visits all show the layout last chosen.
 */
public class GridSpanSettings {

    private static final String PREFERENCES = "digital_library_layout";
    private static final String KEY_SPAN_COUNT = "span_count";
    private static final int GRID_SPAN_COUNT = 2;

    private final SharedPreferences preferences;

    public GridSpanSettings(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public int getSpanCount() {
        // Defaults to 2, so the grid is shown until the user picks the list.
        return preferences.getInt(KEY_SPAN_COUNT, GRID_SPAN_COUNT);
    }

    public void setSpanCount(int spanCount) {
        // apply() writes in the background, but getSpanCount already returns the new value.
        preferences.edit().putInt(KEY_SPAN_COUNT, spanCount).apply();
    }
}
