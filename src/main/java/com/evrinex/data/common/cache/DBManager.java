/*
 * Android SQLite helper for the app's local database file. Each table's name, column names and
 * CREATE statement are public constants, so other classes can build queries and content values
 * from them. Every table holds JSON text under an integer _id primary key. The badge widget, badge
 * and profile tables add one INTEGER column keyed by user, and the user task table adds one keyed
 * by task id. The framework calls onCreate when the file is first created and onUpgrade when the
 * stored version is lower than DB_VERSION. The upgrade drops all twenty-three tables and rebuilds
 * them through onCreate.
 */
package com.evrinex.data.common.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

public class DBManager extends SQLiteOpenHelper {

    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on devices holding an older file,
     * which here wipes and rebuilds every table. Lowering it below an installed version triggers
     * onDowngrade instead, which this class does not override, and the framework default throws.
     */
    private static final int DB_VERSION = 7;
    /**
     * File name in the app's database directory. Changing it opens a new empty database instead of
     * upgrading the existing file.
     */
    private static final String DB_NAME = "rw_application.db";


    public static final String TABLE_COMPANY_CONFIG = "company_config";
    /**
     * BaseColumns._ID is the column name _id. Declared INTEGER PRIMARY KEY, it aliases SQLite's
     * rowid, so an insert that omits it gets the next row id automatically.
     */
    public static final String COLUMN_COMPANY_CONFIG_ID = BaseColumns._ID;
    public static final String COLUMN_COMPANY_CONFIG_JSON = "company_config_json";
    /**
     * The concatenation yields CREATE TABLE IF NOT EXISTS company_config(_id INTEGER PRIMARY KEY,
     * company_config_json TEXT); and IF NOT EXISTS makes re-running it on an existing table a
     * no-op. The JSON column is plain TEXT, so SQLite does not check that its content is valid
     * JSON.
     */
    public static final String CREATE_TABLE_COMPANY_CONFIG =
            "CREATE TABLE IF NOT EXISTS " + TABLE_COMPANY_CONFIG +
                    "(" +
                    COLUMN_COMPANY_CONFIG_ID + " INTEGER PRIMARY KEY, " +
                    COLUMN_COMPANY_CONFIG_JSON + " TEXT);";


    public static final String TABLE_TRANSLATES = "translates";
    public static final String COLUMN_TRANSLATES_ID = BaseColumns._ID;
    /**
     * The language code column has no UNIQUE constraint, so the schema lets several rows share one
     * code. Keeping one row per language is left to whoever writes the table.
     */
    public static final String COLUMN_CATALOGUE_LANG_CODE = "lang_code";
    public static final String COLUMN_CATALOGUE_JSON = "translates_json";
    public static final String CREATE_TABLE_TRANSLATES =
            "CREATE TABLE IF NOT EXISTS " + TABLE_TRANSLATES +
                    "(" +
                    COLUMN_TRANSLATES_ID + " INTEGER PRIMARY KEY, " +
                    COLUMN_CATALOGUE_LANG_CODE + " TEXT, " +
                    COLUMN_CATALOGUE_JSON + " TEXT);";


    public static final String TABLE_USER_DATA = "user_data";
    public static final String COLUMN_USER_DATA_ID = BaseColumns._ID;
    public static final String COLUMN_USER_JSON = "user_json";
    public static final String CREATE_TABLE_USER_DATA =
            "CREATE TABLE IF NOT EXISTS " + TABLE_USER_DATA +
                    "(" +
                    COLUMN_USER_DATA_ID + " INTEGER PRIMARY KEY, " +
                    COLUMN_USER_JSON + " TEXT);";

    public static final String TABLE_DIGITAL_LIBRARY_DATA = "digital_library_data";
    public static final String COLUMN_DIGITAL_LIBRARY_DATA_ID = BaseColumns._ID;
    public static final String COLUMN_DIGITAL_LIBRARY_JSON = "digital_library_json";
    public static final String CREATE_TABLE_DIGITAL_LIBRARY_DATA =
            "CREATE TABLE IF NOT EXISTS " + TABLE_DIGITAL_LIBRARY_DATA +
                    "(" +
                    COLUMN_DIGITAL_LIBRARY_DATA_ID + " INTEGER PRIMARY KEY, " +
                    COLUMN_DIGITAL_LIBRARY_JSON + " TEXT);";

    //Badges widget table
    public static final String TABLE_BADGE_WIDGETS = "badge_widgets";
    public static final String COLUMN_BADGE_WIDGETS_ID = BaseColumns._ID;
    /**
     * Holds the user id that scopes each row. The column is neither unique nor indexed, so the
     * schema does not limit how many rows one user can have.
     */
    public static final String COLUMN_BADGE_WIDGETS_USER_ID = "badge_widgets_user_id";
    public static final String COLUMN_BADGE_WIDGETS_JSON = "badge_widgets_json";
    public static final String CREATE_TABLE_BADGE_WIDGETS =
            "CREATE TABLE IF NOT EXISTS " + TABLE_BADGE_WIDGETS +
                    "(" +
                    COLUMN_BADGE_WIDGETS_ID + " INTEGER PRIMARY KEY, " +
                    COLUMN_BADGE_WIDGETS_USER_ID + " INTEGER, " +
                    COLUMN_BADGE_WIDGETS_JSON + " TEXT);";


    //Badges table
    public static final String TABLE_BADGES = "badges";
    public static final String COLUMN_BADGES_ID = BaseColumns._ID;
    public static final String COLUMN_BADGES_USER_ID = "badges_user_id";
    public static final String COLUMN_BADGES_JSON = "badges_json";
    /**
     * Builds CREATE TABLE IF NOT EXISTS badges(_id INTEGER PRIMARY KEY, badges_user_id INTEGER,
     * badges_json TEXT); and SQLite INTEGER stores signed values up to 64 bits. That means the
     * long userId used by BadgesCache fits without loss.
     */
    public static final String CREATE_TABLE_BADGES =
            "CREATE TABLE IF NOT EXISTS " + TABLE_BADGES +
                    "(" +
                    COLUMN_BADGES_ID + " INTEGER PRIMARY KEY, " +
                    COLUMN_BADGES_USER_ID + " INTEGER, " +
                    COLUMN_BADGES_JSON + " TEXT);";


    //My Profile table
    public static final String TABLE_MY_PROFILE_DATA = "my_profile_data";
    public static final String COLUMN_MY_PROFILE_DATA_ID = BaseColumns._ID;
    /**
     * Unlike the profile table below, this table has no user id column, so its rows are not tied
     * to a particular user by the schema.
     */
    public static final String COLUMN_MY_PROFILE_JSON = "my_profile_user_json";
    public static final String CREATE_TABLE_MY_PROFILE_DATA =
            "CREATE TABLE IF NOT EXISTS " + TABLE_MY_PROFILE_DATA +
                    "(" +
                    COLUMN_MY_PROFILE_DATA_ID + " INTEGER PRIMARY KEY, " +
                    COLUMN_MY_PROFILE_JSON + " TEXT);";


    //Profile table
    public static final String TABLE_PROFILE_DATA = "profile_data";
    public static final String COLUMN_PROFILE_DATA_ID = BaseColumns._ID;
    /**
     * The per-user key for profile rows. As with the badge tables, nothing in the schema stops two
     * rows from having the same user id.
     */
    public static final String COLUMN_PROFILE_DATA_USER_ID = "profile_user_id";
    public static final String COLUMN_PROFILE_JSON = "profile_user_json";
    public static final String CREATE_TABLE_PROFILE_DATA =
            "CREATE TABLE IF NOT EXISTS " + TABLE_PROFILE_DATA +
                    "(" +
                    COLUMN_PROFILE_DATA_ID + " INTEGER PRIMARY KEY, " +
                    COLUMN_PROFILE_DATA_USER_ID + " INTEGER, " +
                    COLUMN_PROFILE_JSON + " TEXT);";


    //Community table
    public static final String TABLE_MY_COMMUNITY_DATA = "my_communities_data";
    public static final String COLUMN_MY_COMMUNITY_DATA_ID = BaseColumns._ID;
    public static final String COLUMN_MY_COMMUNITY_JSON = "my_community_user_json";
    public static final String CREATE_TABLE_MY_COMMUNITY_DATA =
            "CREATE TABLE IF NOT EXISTS " + TABLE_MY_COMMUNITY_DATA +
                    "(" +
                    COLUMN_MY_COMMUNITY_DATA_ID + " INTEGER PRIMARY KEY, " +
                    COLUMN_MY_COMMUNITY_JSON + " TEXT);";

    //User Task table
    public static final String TABLE_USER_TASK_DATA = "user_task_data";
    public static final String COLUMN_USER_TASK_DATA_ID = BaseColumns._ID;
    /**
     * The only extra key column here holds a task id rather than a user id.
     */
    public static final String COLUMN_USER_TASK_DATA_USER_TASK_ID = "user_task_id";
    public static final String COLUMN_USER_TASK_JSON = "user_task_json";
    public static final String CREATE_TABLE_USER_TASK_DATA =
            "CREATE TABLE IF NOT EXISTS " + TABLE_USER_TASK_DATA +
                    "(" +
                    COLUMN_USER_TASK_DATA_ID + " INTEGER PRIMARY KEY, " +
                    COLUMN_USER_TASK_DATA_USER_TASK_ID + " INTEGER, " +
                    COLUMN_USER_TASK_JSON + " TEXT);";


    /**
     * This and each later table down to metrics share the two-column shape: an _id key plus one
     * JSON TEXT column with no secondary key.
     */
    public static final String TABLE_TAGS = "tags";
    public static final String COLUMN_TAGS_ID = BaseColumns._ID;
    public static final String COLUMN_TAGS_JSON = "tags_json";
    public static final String CREATE_TABLE_TAGS =
            "CREATE TABLE IF NOT EXISTS " + TABLE_TAGS +
                    "(" +
                    COLUMN_TAGS_ID + " INTEGER PRIMARY KEY, " +
                    COLUMN_TAGS_JSON + " TEXT);";


    public static final String TABLE_TASK_PROGRAMS = "task_programs";
    public static final String COLUMN_TASK_PROGRAMS_ID = BaseColumns._ID;
    public static final String COLUMN_TASK_PROGRAMS_JSON = "task_programs_json";
    public static final String CREATE_TABLE_TASK_PROGRAMS =
            "CREATE TABLE IF NOT EXISTS " + TABLE_TASK_PROGRAMS +
                    "(" +
                    COLUMN_TASK_PROGRAMS_ID + " INTEGER PRIMARY KEY, " +
                    COLUMN_TASK_PROGRAMS_JSON + " TEXT);";

    public static final String TABLE_FLAG_REASONS = "flag_reasons";
    public static final String COLUMN_FLAG_REASONS_ID = BaseColumns._ID;
    public static final String COLUMN_FLAG_REASONS_JSON = "flag_reasons_json";
    public static final String CREATE_TABLE_FLAG_REASONS =
            "CREATE TABLE IF NOT EXISTS " + TABLE_FLAG_REASONS +
                    "(" +
                    COLUMN_FLAG_REASONS_ID + " INTEGER PRIMARY KEY, " +
                    COLUMN_FLAG_REASONS_JSON + " TEXT);";


    /**
     * The stored table name is social_identities, which differs from the constant name, so
     * hand-written SQL must use that string.
     */
    public static final String TABLE_IDENTITIES = "social_identities";
    public static final String COLUMN_IDENTITIES_ID = BaseColumns._ID;
    public static final String COLUMN_IDENTITIES_JSON = "identities_json";
    public static final String CREATE_TABLE_IDENTITIES =
            "CREATE TABLE IF NOT EXISTS " + TABLE_IDENTITIES +
                    "(" +
                    COLUMN_IDENTITIES_ID + " INTEGER PRIMARY KEY, " +
                    COLUMN_IDENTITIES_JSON + " TEXT);";


    /**
     * The stored name is faq_reasons, not faq.
     */
    public static final String TABLE_FAQ = "faq_reasons";
    public static final String COLUMN_FAQ_ID = BaseColumns._ID;
    public static final String COLUMN_FAQ_JSON = "faq_json";
    public static final String CREATE_TABLE_FAQ =
            "CREATE TABLE IF NOT EXISTS " + TABLE_FAQ +
                    "(" +
                    COLUMN_FAQ_ID + " INTEGER PRIMARY KEY, " +
                    COLUMN_FAQ_JSON + " TEXT);";


    public static final String TABLE_CONTACT_US = "contact_us";
    public static final String COLUMN_CONTACT_US_ID = BaseColumns._ID;
    public static final String COLUMN_CONTACT_US_JSON = "contact_us_json";
    public static final String CREATE_TABLE_CONTACT_US =
            "CREATE TABLE IF NOT EXISTS " + TABLE_CONTACT_US +
                    "(" +
                    COLUMN_CONTACT_US_ID + " INTEGER PRIMARY KEY, " +
                    COLUMN_CONTACT_US_JSON + " TEXT);";


    public static final String TABLE_FEED_FILTER = "feed_filter";
    public static final String COLUMN_FEED_FILTER_ID = BaseColumns._ID;
    public static final String COLUMN_FEED_FILTER_JSON = "feed_filter_json";
    public static final String CREATE_TABLE_FEED_FILTER =
            "CREATE TABLE IF NOT EXISTS " + TABLE_FEED_FILTER +
                    "(" +
                    COLUMN_FEED_FILTER_ID + " INTEGER PRIMARY KEY, " +
                    COLUMN_FEED_FILTER_JSON + " TEXT);";


    /**
     * The stored name is notification_config, not notification.
     */
    public static final String TABLE_NOTIFICATION = "notification_config";
    public static final String COLUMN_NOTIFICATION_ID = BaseColumns._ID;
    public static final String COLUMN_NOTIFICATION_JSON = "notification_config_json";
    public static final String CREATE_TABLE_NOTIFICATION =
            "CREATE TABLE IF NOT EXISTS " + TABLE_NOTIFICATION +
                    "(" +
                    COLUMN_NOTIFICATION_ID + " INTEGER PRIMARY KEY, " +
                    COLUMN_NOTIFICATION_JSON + " TEXT);";


    public static final String TABLE_DATA_ATTRIBUTES = "data_attributes";
    public static final String COLUMN_ATTRIBUTES_ID = BaseColumns._ID;
    public static final String COLUMN_ATTRIBUTES_JSON = "data_attributes_json";
    public static final String CREATE_TABLE_DATA_ATTRIBUTES =
            "CREATE TABLE IF NOT EXISTS " + TABLE_DATA_ATTRIBUTES +
                    "(" +
                    COLUMN_ATTRIBUTES_ID + " INTEGER PRIMARY KEY, " +
                    COLUMN_ATTRIBUTES_JSON + " TEXT);";

    public static final String TABLE_NOTIFICATION_CENTER_TYPES = "notification_center_types";
    public static final String COLUMN_NOTIFICATION_CENTER_TYPES_ID = BaseColumns._ID;
    public static final String COLUMN_NOTIFICATION_CENTER_TYPES_JSON = "notification_center_types_json";
    public static final String CREATE_TABLE_NOTIFICATION_CENTER_TYPES =
            "CREATE TABLE IF NOT EXISTS " + TABLE_NOTIFICATION_CENTER_TYPES +
                    "(" +
                    COLUMN_NOTIFICATION_CENTER_TYPES_ID + " INTEGER PRIMARY KEY, " +
                    COLUMN_NOTIFICATION_CENTER_TYPES_JSON + " TEXT);";


    /**
     * These navigation names and the metrics name carry a _table suffix, which is part of the real
     * SQL name and must be kept in raw queries.
     */
    public static final String TABLE_NAVIGATION_ITEMS = "navigation_items_table";
    public static final String COLUMN_NAVIGATION_ITEMS_ID = BaseColumns._ID;
    public static final String COLUMN_NAVIGATION_ITEMS_JSON = "navigation_items_json";
    public static final String CREATE_TABLE_NAVIGATION_ITEMS =
            "CREATE TABLE IF NOT EXISTS " + TABLE_NAVIGATION_ITEMS +
                    "(" +
                    COLUMN_NAVIGATION_ITEMS_ID + " INTEGER PRIMARY KEY, " +
                    COLUMN_NAVIGATION_ITEMS_JSON + " TEXT);";


    public static final String TABLE_NAVIGATION_ATTRIBUTE_ITEMS = "navigation_attribute_items_table";
    public static final String COLUMN_NAVIGATION_ATTRIBUTE_ITEMS_ID = BaseColumns._ID;
    public static final String COLUMN_NAVIGATION_ATTRIBUTE_ITEMS_JSON = "navigation_attribute_items_json";
    public static final String CREATE_TABLE_NAVIGATION_ATTRIBUTE_ITEMS =
            "CREATE TABLE IF NOT EXISTS " + TABLE_NAVIGATION_ATTRIBUTE_ITEMS +
                    "(" +
                    COLUMN_NAVIGATION_ATTRIBUTE_ITEMS_ID + " INTEGER PRIMARY KEY, " +
                    COLUMN_NAVIGATION_ATTRIBUTE_ITEMS_JSON + " TEXT);";


    public static final String TABLE_METRICS = "metrics_table";
    public static final String COLUMN_METRICS_ID = BaseColumns._ID;
    public static final String COLUMN_METRICS_JSON = "metrics_json";
    public static final String CREATE_TABLE_METRICS =
            "CREATE TABLE IF NOT EXISTS " + TABLE_METRICS +
                    "(" +
                    COLUMN_METRICS_ID + " INTEGER PRIMARY KEY, " +
                    COLUMN_METRICS_JSON + " TEXT);";

    /**
     * A null CursorFactory selects the default cursor. The database is not opened here but on the
     * first getReadableDatabase or getWritableDatabase call, and that is when onCreate or
     * onUpgrade runs.
     */
    public DBManager(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * Runs once, inside a transaction managed by the framework, when the file is first created. A
     * table added here but left out of the drop list in onUpgrade would keep its old schema and
     * rows across upgrades, because IF NOT EXISTS would skip it.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_COMPANY_CONFIG);
        db.execSQL(CREATE_TABLE_TRANSLATES);
        db.execSQL(CREATE_TABLE_USER_DATA);
        db.execSQL(CREATE_TABLE_DIGITAL_LIBRARY_DATA);
        db.execSQL(CREATE_TABLE_BADGE_WIDGETS);
        db.execSQL(CREATE_TABLE_BADGES);
        db.execSQL(CREATE_TABLE_MY_PROFILE_DATA);
        db.execSQL(CREATE_TABLE_PROFILE_DATA);
        db.execSQL(CREATE_TABLE_MY_COMMUNITY_DATA);
        db.execSQL(CREATE_TABLE_USER_TASK_DATA);
        db.execSQL(CREATE_TABLE_TAGS);
        db.execSQL(CREATE_TABLE_TASK_PROGRAMS);
        db.execSQL(CREATE_TABLE_FLAG_REASONS);
        db.execSQL(CREATE_TABLE_IDENTITIES);
        db.execSQL(CREATE_TABLE_FAQ);
        db.execSQL(CREATE_TABLE_CONTACT_US);
        db.execSQL(CREATE_TABLE_FEED_FILTER);
        db.execSQL(CREATE_TABLE_NOTIFICATION);
        db.execSQL(CREATE_TABLE_DATA_ATTRIBUTES);
        db.execSQL(CREATE_TABLE_NOTIFICATION_CENTER_TYPES);
        db.execSQL(CREATE_TABLE_NAVIGATION_ITEMS);
        db.execSQL(CREATE_TABLE_NAVIGATION_ATTRIBUTE_ITEMS);
        db.execSQL(CREATE_TABLE_METRICS);
    }

    /**
     * oldVersion and newVersion are not read. An upgrade from 6 to 7, or from 1 to 7, takes the
     * same path: all twenty-three tables are dropped and then recreated, so stored rows are
     * discarded rather than migrated.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // IF EXISTS lets the drop succeed even when an older schema never had this table.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_COMPANY_CONFIG);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_TRANSLATES);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_USER_DATA);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_DIGITAL_LIBRARY_DATA);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_BADGE_WIDGETS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_BADGES);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_MY_PROFILE_DATA);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_PROFILE_DATA);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_MY_COMMUNITY_DATA);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_USER_TASK_DATA);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_TAGS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_TASK_PROGRAMS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_FLAG_REASONS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_IDENTITIES);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_FAQ);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CONTACT_US);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_FEED_FILTER);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NOTIFICATION);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_DATA_ATTRIBUTES);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NOTIFICATION_CENTER_TYPES);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAVIGATION_ITEMS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAVIGATION_ATTRIBUTE_ITEMS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_METRICS);
        // Rebuilding through onCreate keeps a single list of CREATE statements. It has to come
        // after every drop so that each table is created empty with the current columns.
        onCreate(db);
    }
}
