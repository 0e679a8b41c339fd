/*
 * Stores app entries in a private SQLite file and reads them back as lists of AppItem. Run
 * createTables before either query. Otherwise the query fails on the missing table, the error is
 * printed, and an empty list comes back. Every method opens the shared static handle itself and
 * closes it in finally, so no connection stays open between calls. The context is static too, so
 * the last constructor argument serves all instances.
 */
package com.valmetec.animatedmantra.threed.lwp;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;

public class AppDatabase {
    static SQLiteDatabase database;
    public static String databaseName = "Gear.db";
    private static Context context;
    public String logTag = "DatabaseAdapter";

    public AppDatabase(Context con) {
        context = con;
    }

    public void createTables() {
        try {
            // Opening creates the file on first use, and CREATE TABLE IF NOT EXISTS makes repeat
            // calls harmless.
            database = context.openOrCreateDatabase(databaseName, Context.MODE_PRIVATE, null);
            Log.e(logTag, "Step 1");
            database.execSQL("CREATE TABLE IF NOT EXISTS AppMaster(AMID INTEGER, DAID INTEGER ,"
                    + "PackageName Text, AppName Text, IconPath Text, FullScreenPath Text, "
                    + "Category Text, Status Text);");
            database.execSQL("CREATE TABLE IF NOT EXISTS TodayTrandingMaster(TTID INTEGER, AMID INTEGER);");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.close();
        }
    }

    public ArrayList getApps() {
        String query = "";
        ArrayList appList = new ArrayList();
        // The category id is appended as SQL text, so with categoryId "11" the query ends in WHERE
        // DAID=11.
        query = "SELECT * FROM AppMaster WHERE DAID=" + AppConfig.categoryId;
        try {
            database = context.openOrCreateDatabase(databaseName, Context.MODE_PRIVATE, null);
            Cursor cur = database.rawQuery(query, null);
            while (cur.moveToNext()) {
                // Columns are read by position 0 to 7, in the order the AppMaster schema declares
                // them, so adding or reordering columns shifts every AppItem argument.
                AppItem itm = new AppItem(cur.getString(0), cur.getString(1), cur.getString(2),
                        cur.getString(3), cur.getString(4), cur.getString(5),
                        cur.getString(6), cur.getString(7));
                appList.add(itm);
            }
            cur.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.close();
        }
        return appList;
    }

    public ArrayList getTodayTrendingApps() {
        ArrayList appList = new ArrayList();
        try {
            database = context.openOrCreateDatabase(databaseName, Context.MODE_PRIVATE, null);
            // Inner join: an app appears once for each matching TodayTrandingMaster row, so a
            // repeated AMID there gives duplicate items, and ids with no AppMaster row are
            // dropped.
            Cursor cur = database.rawQuery("SELECT a.* FROM AppMaster a, TodayTrandingMaster t WHERE a.AMID=t.AMID", null);
            while (cur.moveToNext()) {
                AppItem itm = new AppItem(cur.getString(0), cur.getString(1), cur.getString(2),
                        cur.getString(3), cur.getString(4), cur.getString(5),
                        cur.getString(6), cur.getString(7));
                appList.add(itm);
            }
            cur.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.close();
        }
        return appList;
    }
}
