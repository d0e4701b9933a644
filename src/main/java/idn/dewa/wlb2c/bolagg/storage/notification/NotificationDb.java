/*
 * Creates the notification table, where every column but the autoincrement key holds text. On any
 * version change it drops the table, losing every stored row, and creates it empty again.
 */
package idn.dewa.wlb2c.bolagg.storage.notification;

import android.database.sqlite.SQLiteDatabase;

public class NotificationDb {
    public static void onCreate(SQLiteDatabase db) {
        db.execSQL("create table notification (_id integer primary key autoincrement, messageId text, target text, title text, body text, webbody text, isLink text, LinkURI text, type text, imgntf text, NotifMessage text, isRead text, date text)");
    }

    public static void onUpdate(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("drop table if exists notification");
        onCreate(db);
    }
}
