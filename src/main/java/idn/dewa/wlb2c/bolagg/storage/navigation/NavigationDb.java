/*
 * Creates the navigation table of titled links, and on any version change drops it with all its
 * rows and creates it empty again.
 */
package idn.dewa.wlb2c.bolagg.storage.navigation;

import android.database.sqlite.SQLiteDatabase;

public class NavigationDb {
    public static void onCreate(SQLiteDatabase db) {
        db.execSQL("create table navigation (_id integer primary key autoincrement, title text, LinkURI text)");
    }

    public static void onUpdate(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("drop table if exists navigation");
        onCreate(db);
    }
}
