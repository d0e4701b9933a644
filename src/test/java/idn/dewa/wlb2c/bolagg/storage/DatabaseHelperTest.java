/*
 * Checks that DatabaseHelper's database holds both the notification and navigation tables, and
 * that onUpgrade from version 1 to 2 rebuilds them so every earlier row is gone.
 */
package idn.dewa.wlb2c.bolagg.storage;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    @Test
    public void opensBothTablesAndRebuildsThemOnUpgrade() {
        DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication());
        SQLiteDatabase db = helper.getWritableDatabase();
        // Only title and body are set here; the other text columns stay null.
        db.execSQL("insert into notification (title, body) values ('hello', 'world')");
        db.execSQL("insert into navigation (title, LinkURI) values ('home', 'app://home')");
        assertEquals("world", first(db, "select body from notification where title = 'hello'"));
        assertEquals("app://home", first(db, "select LinkURI from navigation where title = 'home'"));

        helper.onUpgrade(db, 1, 2);
        assertEquals("0", first(db, "select count(*) from notification"));
        assertEquals("0", first(db, "select count(*) from navigation"));
        helper.close();
    }

    /**
     * Returns the first column of the first row as text, so count(*) comes back as "0". The query
     * must return a row, because getString on an empty cursor throws.
     */
    private static String first(SQLiteDatabase db, String query) {
        try (Cursor cursor = db.rawQuery(query, null)) {
            cursor.moveToFirst();
            return cursor.getString(0);
        }
    }
}
