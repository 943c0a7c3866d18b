/*
 * Opens and maintains an SQLite database holding one table, through Android's SQLiteOpenHelper.
 * The constructors chain down to the four-argument one, filling in the application context, a
 * decoded database name, version 4 and no cursor factory as needed. On first open the framework
 * calls onCreate, which builds a CREATE statement from decoded fragments around a table name and
 * executes it. On any version change, up or down, the helper drops the table and recreates it
 * empty, so stored rows do not survive. SQL failures are logged, not thrown.
 */
package com.vivo.mobilead.database;

import crypto.ResourceStringDecoder;
import crypto.ResourceUtils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.vivo.mobilead.util.LogUtil;

public class DatabaseHelper extends SQLiteOpenHelper {


    /**
     * Passing the application context means the helper keeps a reference only to the app-wide
     * context, not to the caller's; the name and version come from the chained constructors.
     */
    public DatabaseHelper(Context context) {
        this(context.getApplicationContext(), ResourceStringDecoder.decode(new byte[]{}, 164));
    }

    /**
     * Defaults the schema version to 4; raising this number makes the framework call onUpgrade,
     * which empties the table.
     */
    public DatabaseHelper(Context context, String dbName) {
        this(context, dbName,4);
    }

    public DatabaseHelper(Context context, String dbName, int version) {
        this(context, dbName, null, version);
    }

    /**
     * A null factory makes SQLite use its default cursors.
     */
    public DatabaseHelper(Context context, String dbName, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, dbName, factory, version);
    }

    /**
     * Errors are caught and logged so a failed table creation does not abort opening the database,
     * which can then open without the table.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            createTables(db);
        } catch (Exception e) {
            LogUtil.e(ResourceStringDecoder.decode(new byte[]{}, 2), ResourceUtils.decode(new byte[]{}, 62) + e);
        }
    }

    /**
     * Upgrades do not migrate data: the table is dropped and recreated, discarding every stored
     * row. For example, a device at version 3 opening with version 4 ends up with an empty table.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (newVersion > oldVersion) {
            dropTables(db);
            onCreate(db);
        }
    }

    /**
     * Mirrors onUpgrade for a lower version, e.g. 4 back to 3; without this override the
     * framework's default onDowngrade throws instead.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (newVersion < oldVersion){
            dropTables(db);
            onCreate(db);
        }
    }

    /**
     * Exceptions from execSQL are logged here with their message only, so they do not reach
     * onCreate's own catch.
     */
    private void createTables(SQLiteDatabase db){
        try {
            db.execSQL(buildCreateTableSql(ResourceUtils.decode(new byte[]{}, 160)));
        } catch (Exception e) {
            LogUtil.e(ResourceStringDecoder.decode(new byte[]{}, 90), ResourceUtils.decode(new byte[]{}, 195) + e.getMessage());
        }
    }

    /**
     * A failed drop is logged and swallowed, and the caller still goes on to run onCreate.
     */
    private void dropTables(SQLiteDatabase db){
        try {
            db.execSQL(buildDropTableSql(ResourceStringDecoder.decode(new byte[]{}, 246)));
        } catch (Exception e) {
            LogUtil.e(ResourceUtils.decode(new byte[]{}, 155), ResourceStringDecoder.decode(new byte[]{}, 241) + e.getMessage());
        }
    }

    /**
     * Concatenates decoded SQL fragments with the table name inserted after the first one; the
     * column definitions live entirely in the fragments, so a schema change means editing them and
     * bumping the version.
     */
    private String buildCreateTableSql(String tableName) {
        return ResourceUtils.decode(new byte[]{}, 157)
                + tableName + ResourceStringDecoder.decode(new byte[]{}, 236)
                +ResourceUtils.decode(new byte[]{}, 66)
                +ResourceStringDecoder.decode(new byte[]{}, 161)
                +ResourceStringDecoder.decode(new byte[]{}, 60)
                +ResourceUtils.decode(new byte[]{}, 176)
                +ResourceStringDecoder.decode(new byte[]{}, 35)
                +ResourceUtils.decode(new byte[]{}, 248)
                +ResourceUtils.decode(new byte[]{}, 74)
                +ResourceStringDecoder.decode(new byte[]{}, 3)
                +ResourceStringDecoder.decode(new byte[]{}, 115)
                +ResourceUtils.decode(new byte[]{}, 26)
                +ResourceStringDecoder.decode(new byte[]{}, 112)
                +ResourceUtils.decode(new byte[]{}, 249)
                +ResourceStringDecoder.decode(new byte[]{}, 252)
                +ResourceStringDecoder.decode(new byte[]{}, 197)
                +ResourceStringDecoder.decode(new byte[]{}, 205)
                +ResourceStringDecoder.decode(new byte[]{}, 227)
                +ResourceUtils.decode(new byte[]{}, 185)
                +ResourceStringDecoder.decode(new byte[]{}, 2)
                +ResourceStringDecoder.decode(new byte[]{}, 9)
                +ResourceUtils.decode(new byte[]{}, 159)
                +ResourceUtils.decode(new byte[]{}, 142)
                +ResourceUtils.decode(new byte[]{}, 95);
    }

    /**
     * Appends the table name directly to a decoded statement prefix, with no quoting or escaping.
     */
    private String buildDropTableSql(String tableName) {
        return ResourceStringDecoder.decode(new byte[]{}, 245)
                + tableName;
    }
}
