/*
 * Prints results instead of asserting. The per-user history is created before any insert. The
 * inbox is opened and given a signed-in user before rows are added and read, then closed. Last,
 * the DatabaseHelper database is opened to list which of its two tables exist.
 */
package idn.dewa.wlb2c.bolagg.storage;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Runs the main storage jobs the way the app does, with Robolectric as the Android host. */
@RunWith(RobolectricTestRunner.class)
public class StorageExample {

    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        BLGGDB store = new BLGGDB(context);

        store.CreateNotifDb(context, "ana");
        store.InsertNotif(context, "ana", 1, "Welcome", "Thanks for joining", "0", "", "msg-1");
        // Only this row carries flag "1" and a link.
        store.InsertNotif(context, "ana", 2, "Promo", "Open the promo page", "1", "app://promo", "msg-2");
        store.InsertNotif(context, "ana", 3, "Reminder", "Your match starts soon", "0", "", "msg-3");
        for (String[] row : store.readNotif(context, "ana", 10)) {
            System.out.println("history row: " + Arrays.toString(row));
        }
        System.out.println("unread: " + store.CountNotif(context, "ana") + " of " + store.CountAllNotif(context, "ana"));
        System.out.println("open #2: " + Arrays.toString(store.loadnotif(context, "ana", 2)));
        // Marking #2 read drops the unread count from 3 to 2.
        store.readednotif(context, "ana", 2);
        System.out.println("unread after reading #2: " + store.CountNotif(context, "ana"));

        store.openDatabase();
        // Mixed case "Ana" still selects rows targeted at "ana".
        BLGGDB.getUser("Ana");
        long id = store.insertData("inbox-1", "ana", "Your ticket", "Seat 12B is booked", "<p>Seat 12B</p>", "0", "", "ticket", "ticket.png", "Seat 12B is booked", "0", "2026-12-16 10:00");
        // The empty target makes this row visible to every user. Its earlier date puts it after
        // inbox-1 in the newest-first list.
        store.insertData("inbox-2", "", "News", "The season starts", "<p>News</p>", "0", "", "news", "news.png", "The season starts", "0", "2026-12-15 09:00");
        // try-with-resources closes the cursor before the store is closed below.
        try (Cursor inbox = store.getData()) {
            while (inbox.moveToNext()) {
                System.out.println("inbox: " + inbox.getString(inbox.getColumnIndexOrThrow("title")) + " (" + inbox.getString(inbox.getColumnIndexOrThrow("date")) + ")");
            }
        }
        System.out.println("inbox #" + id + ": " + store.get(id));
        store.close();

        SQLiteDatabase app = new DatabaseHelper(context).getWritableDatabase();
        // Only these two table names are listed, in alphabetical order, so navigation prints
        // before notification.
        try (Cursor tables = app.rawQuery("select name from sqlite_master where type = 'table' and name in ('notification', 'navigation') order by name", null)) {
            while (tables.moveToNext()) {
                System.out.println("bolagg.db table: " + tables.getString(0));
            }
        }
        app.close();
    }
}
