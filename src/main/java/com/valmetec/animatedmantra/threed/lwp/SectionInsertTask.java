/*
 * Writes one section of the app-data reply into the local SQLite database on a background thread,
 * then moves the splash chain forward. For AppMaster it appends each JSON row with a compiled
 * insert. For TodayTrandingMaster it first deletes every existing row and then inserts the new
 * TTID and AMID pairs, so that table holds only the latest reply. Either way the writes share one
 * transaction on the Splash's database field, which this task opens and then closes in every case.
 * Back on the main thread, AppMaster moves on to TodayTrandingMaster, and TodayTrandingMaster
 * opens Home and finishes Splash.
 */
package com.valmetec.animatedmantra.threed.lwp;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteStatement;
import android.os.AsyncTask;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

public class SectionInsertTask extends AsyncTask
{
    String sectionName;
    JSONArray items;
    final Splash splash;

    public SectionInsertTask(Splash splash, JSONArray items,String sectionName)
    {
        this.splash = splash;
        this.items = items;
        this.sectionName = sectionName;
    }

    /**
     * Runs on the worker thread and relies on the success flags AppDataListener stored. A key
     * missing from any row makes getString throw, which ends that loop.
     */
    protected String insertIntoDatabase(Object... params)
    {
        try
        {
            splash.database = splash.openOrCreateDatabase(AppDatabase.databaseName, Context.MODE_PRIVATE, null);

            if (sectionName.equalsIgnoreCase("AppMaster"))
            {
                // When the flag is not "1", no transaction begins, so setTransactionSuccessful
                // below throws into the outer catch, which only prints it; loadSection creates
                // this task only when the flag is "1".
                if (splash.appDataSuccess.equals("1"))
                {
                    String sqlInsertAppMaster = "INSERT INTO AppMaster(AMID, DAID, PackageName, AppName, IconPath, FullScreenPath, Category, Status) VALUES (?,?,?,?,?,?,?,?);";
                    // The statement is compiled once and rebound for each row, and the single
                    // transaction makes the whole batch one commit.
                    SQLiteStatement insertAppMasterStmt = splash.database.compileStatement(sqlInsertAppMaster);
                    splash.database.beginTransaction();

                    try
                    {
                        for (int i = 0; i < items.length(); i++)
                        {
                            JSONObject appObject = items.getJSONObject(i);

                            // Clears the previous row's values before all eight placeholders are
                            // bound again in column order.
                            insertAppMasterStmt.clearBindings();

                            String amid = appObject.getString("AMID");
                            String daid = appObject.getString("DAID");
                            String packageName = appObject.getString("PackageName");
                            String appName = appObject.getString("AppName");
                            String iconPath = appObject.getString("IconPath");
                            String fullscreen = appObject.getString("FullScreenPath");
                            String category = appObject.getString("Category");
                            String status = appObject.getString("Status");

                            insertAppMasterStmt.bindString(1, amid);
                            insertAppMasterStmt.bindString(2, daid);
                            insertAppMasterStmt.bindString(3, packageName);
                            insertAppMasterStmt.bindString(4, appName);
                            insertAppMasterStmt.bindString(5, iconPath);
                            insertAppMasterStmt.bindString(6, fullscreen);
                            insertAppMasterStmt.bindString(7, category);
                            insertAppMasterStmt.bindString(8, status);

                            insertAppMasterStmt.execute();
                        }

                        // For an empty array, items.length() - 1 is -1, so getJSONObject throws
                        // and no AMID is saved.
                        JSONObject appObject = items.getJSONObject(items.length() - 1);
                        // The last row's AMID becomes the value Splash.fetchAppData sends next
                        // launch; if that row's AMID is 42, the next request ends in amid=42.
                        splash.preferences.setAmid(appObject.getString("AMID"));
                        Log.e("AMID ", " :: " + splash.preferences.getAmid());
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                }

            }
            else if (sectionName.equalsIgnoreCase("TodayTrandingMaster"))
            {
                if (splash.trendingSuccess.equals("1"))
                {
                    // WHERE 1 matches every row, so the table is emptied before the new list goes
                    // in; the delete and the inserts share one transaction and commit together.
                    String sqlDeleteTrending = "DELETE FROM TodayTrandingMaster WHERE 1";
                    SQLiteStatement deleteTrendingStmt = splash.database.compileStatement(sqlDeleteTrending);

                    String sqlInsertTrending = "INSERT INTO TodayTrandingMaster(TTID, AMID) VALUES (?,?);";
                    SQLiteStatement insertTrendingStmt = splash.database.compileStatement(sqlInsertTrending);
                    splash.database.beginTransaction();

                    try
                    {
                        deleteTrendingStmt.clearBindings();
                        deleteTrendingStmt.execute();

                        for (int i = 0; i < items.length(); i++)
                        {
                            JSONObject appObject = items.getJSONObject(i);

                            insertTrendingStmt.clearBindings();

                            String ttid = appObject.getString("TTID");
                            String amid = appObject.getString("AMID");

                            insertTrendingStmt.bindString(1, ttid);
                            insertTrendingStmt.bindString(2, amid);

                            insertTrendingStmt.execute();
                        }

                        JSONObject appObject = items.getJSONObject(items.length() - 1);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                }

            }

            // Commits whatever the branch wrote, including rows inserted before an exception that
            // the inner catch printed.
            splash.database.setTransactionSuccessful();
            splash.database.endTransaction();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            System.gc();
        }
        finally
        {
            Log.e("Insert ", "Success");
            // Closes the handle on success and on failure alike, so each task opens its own at the
            // start.
            splash.database.close();
        }

        return null;
    }

    /**
     * Runs on the main thread after the insert, whatever its outcome, and decides the next step of
     * the chain.
     */
    protected void onSectionInserted(String result)
    {
        super.onPostExecute(result);

        if (sectionName.equalsIgnoreCase("AppMaster"))
        {
            // After AppMaster, the chain goes on with the trending section of the same stored
            // reply.
            splash.loadSection("TodayTrandingMaster");
        }
        else if (sectionName.equalsIgnoreCase("TodayTrandingMaster"))
        {
            // The last section opens Home and finishes Splash, so Back does not return to the
            // splash screen.
            Intent myIntent = new Intent(splash, Home.class);
            splash.startActivity(myIntent);
            splash.finish();
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        // insertIntoDatabase always returns null, so onSectionInserted also receives null.
        return insertIntoDatabase(params);
    }

    @Override
    protected void onPostExecute(Object result)
    {
        onSectionInserted((String) result);
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
    }
}
