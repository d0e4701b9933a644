/*
 * Exercises BLGGDB on a Robolectric SQLite host across several stores. One is a per-user
 * notification history addressed by context and user name. Another is an inbox filtered by the
 * user set through the static getUser. The rest are tables for counters, users and fingerprints.
 * Each test gets a fresh BLGGDB from setUp. The history helper creates a user's store before
 * inserting numbered rows, while the inbox helper derives every column from one title so
 * assertions can match rows by title. Tests that depend on the signed-in user call the static
 * getUser before reading.
 */
package idn.dewa.wlb2c.bolagg.storage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BLGGDBTest {
    private Context context;
    private BLGGDB db;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        db = new BLGGDB(context);
    }

    /**
     * The store is created first, then rows with ids 1 up to count are inserted, with title,
     * content, link and message id all built from the id and the flag fixed at "1". A count of 0
     * only creates the store, and a later call starts again at id 1.
     */
    private void history(String user, int count) throws Exception {
        db.CreateNotifDb(context, user);
        for (int id = 1; id <= count; id++) {
            db.InsertNotif(context, user, id, "title" + id, "content" + id, "1", "app://" + id, "msg" + id);
        }
    }

    /**
     * Drains the cursor from its current position and closes it, so each cursor can be read once
     * only. A column name the cursor lacks throws.
     */
    private static List<String> column(Cursor cursor, String name) {
        List<String> values = new ArrayList<>();
        while (cursor.moveToNext()) {
            values.add(cursor.getString(cursor.getColumnIndexOrThrow(name)));
        }
        cursor.close();
        return values;
    }

    /**
     * The title is reused as the message id suffix, body, web body, image name and NotifMessage,
     * and isRead starts at "0". The returned value is what the tests pass back as the row id.
     */
    private long inbox(String target, String title, String date) {
        return db.insertData("m-" + title, target, title, "body " + title, "<p>" + title + "</p>", "0", "", "info", "img-" + title, title, "0", date);
    }

    @Test
    public void historyStartsEmptyAndRefusesADuplicateMessageId() throws Exception {
        history("ana", 0);
        assertEquals(0, db.getlastidnotif(context, "ana"));
        assertTrue(db.isNotifEmpty(context, "ana"));

        history("ana", 2);
        assertEquals(2, db.getlastidnotif(context, "ana"));
        // A third row reusing message id msg1 must throw and leave the count at 2, so message ids
        // cannot repeat within one user's history.
        assertThrows(Exception.class, () -> db.InsertNotif(context, "ana", 3, "t", "c", "0", "", "msg1"));
        assertEquals(2, db.CountAllNotif(context, "ana"));
    }

    @Test
    public void historyCountsOnlyUnreadAsUnread() throws Exception {
        history("ana", 3);
        // Marking id 2 read out of ids 1 to 3 leaves 2 unread among 3 rows.
        db.readednotif(context, "ana", 2);
        assertEquals(2, db.CountNotif(context, "ana"));
        assertEquals(3, db.CountAllNotif(context, "ana"));
        assertFalse(db.isNotifEmpty(context, "ana"));
    }

    @Test
    public void historyListsNewestFirstPageByPage() throws Exception {
        history("ana", 3);
        // With a page size of 2 over ids 1 to 3, the first page returns 3 and then 2. A row's
        // first six fields are id, title, content, flag, link and read state, and the read state
        // is "0" for new rows.
        List<String[]> first = db.readNotif(context, "ana", 2);
        assertEquals(2, first.size());
        assertEquals(Arrays.asList("3", "title3", "content3", "1", "app://3", "0"), Arrays.asList(first.get(0)).subList(0, 6));
        assertEquals("2", first.get(1)[0]);
        // The call with 2 and 2 yields only the one row left, id 1.
        List<String[]> next = db.nextNotif(context, "ana", 2, 2);
        assertEquals(1, next.size());
        assertEquals("1", next.get(0)[0]);
    }

    @Test
    public void historyOpensOneAndMarksItRead() throws Exception {
        history("ana", 2);
        assertArrayEquals(new String[]{"title1", "content1", "1", "app://1"}, db.loadnotif(context, "ana", 1));
        db.readednotif(context, "ana", 1);
        List<String[]> rows = db.readNotif(context, "ana", 2);
        // Rows come newest first, so index 0 is id 2, still unread, and index 1 is id 1, now read.
        assertEquals("0", rows.get(0)[5]);
        assertEquals("1", rows.get(1)[5]);
    }

    @Test
    public void inboxListsTheSignedInUsersAndEveryonesRowsNewestFirst() {
        db.openDatabase();
        // "Ana" is given here while the row below targets "ana", yet that row is listed, so the
        // user match ignores case.
        BLGGDB.getUser("Ana");
        long mine = inbox("ana", "mine", "2026-01-01 10:00");
        inbox("", "everyone", "2026-01-03 10:00");
        inbox("budi", "other", "2026-01-02 10:00");
        // The row for budi is left out, and the empty target is shown to everyone. "everyone"
        // comes before "mine" because the list runs newest first.
        assertEquals(Arrays.asList("everyone", "mine"), column(db.getData(), "title"));
        assertEquals(Arrays.asList("body mine"), column(db.loadnotification(mine), "body"));
        db.close();
    }

    @Test
    public void getReturnsTheStoredNotification() {
        inbox("", "first", "2026-01-01 10:00");
        long id = inbox("ana", "second", "2026-01-02 10:00");
        // The ContentValues keys differ from the column names: the body is returned under
        // "message" and the image name under "imageurl".
        ContentValues values = db.get(id);
        assertEquals(Long.valueOf(id), values.getAsLong("id"));
        assertEquals("second", values.getAsString("title"));
        assertEquals("body second", values.getAsString("message"));
        assertEquals("img-second", values.getAsString("imageurl"));
        assertEquals("2026-01-02 10:00", values.getAsString("date"));
    }

    @Test
    public void inboxMarksOneOrAllRead() {
        BLGGDB.getUser("ana");
        long first = inbox("ana", "first", "2026-01-01 10:00");
        inbox("ana", "second", "2026-01-02 10:00");
        // The call returns the number of rows changed. Because getData lists newest first, "0","1"
        // means second is still unread and first is now read.
        assertEquals(1, db.readnotification(first, "1"));
        assertEquals(Arrays.asList("0", "1"), column(db.getData(), "isRead"));
        // Both of the user's rows change, so the call returns 2.
        assertEquals(2, db.readallnotification("1"));
        assertEquals(Arrays.asList("1", "1"), column(db.getData(), "isRead"));
    }

    @Test
    public void inboxDeletesOneOrAll() {
        BLGGDB.getUser("ana");
        long first = inbox("ana", "first", "2026-01-01 10:00");
        inbox("ana", "second", "2026-01-02 10:00");
        inbox("", "third", "2026-01-03 10:00");
        // Deleting first leaves third, the row for everyone, ahead of second. deleteAll then
        // leaves nothing to list.
        db.delete(first);
        assertEquals(Arrays.asList("third", "second"), column(db.getData(), "title"));
        db.deleteAll();
        assertTrue(column(db.getData(), "title").isEmpty());
    }

    @Test
    public void countersAreKeptPerUserAndUpdatedOnlyWhereIdAndUserMatch() {
        // The row for "Ana" is read through getCount after getUser("ANA"), and the row with an
        // empty user through getCountNull. An update with user budi changes 0 rows, while "aNa"
        // with the same id changes 1.
        long id = db.insertCount(3, "Ana");
        db.insertCount(1, "");
        BLGGDB.getUser("ANA");
        assertEquals(Arrays.asList("3"), column(db.getCount(), "count"));
        assertEquals(Arrays.asList("1"), column(db.getCountNull(), "count"));
        assertEquals(0, db.updateCount(id, 7, "budi"));
        assertEquals(1, db.updateCount(id, 5, "aNa"));
        assertEquals(Arrays.asList("5"), column(db.getCount(), "count"));
    }

    @Test
    public void usersAreStoredLowerCaseAndFoundForTheSignedInUser() {
        // "Ana" is read back as "ana", so names are stored lower case. getAllUser lists every
        // user, not only the signed-in one.
        db.insertUser("Ana");
        db.insertUser("Budi");
        BLGGDB.getUser("ANA");
        assertEquals(Arrays.asList("ana"), column(db.getUser(), "username"));
        assertEquals(Arrays.asList("ana", "budi"), column(db.getAllUser(), "username"));
    }

    @Test
    public void fingerprintIsFoundInAnyCaseAndUpdatedOnlyWhereIdAndUserMatch() {
        // The row stored as "Ana" is found by "ANA". The id is narrowed to int for
        // updateFingerprint, and a mismatched user changes 0 rows, leaving budi's status "on".
        long id = db.insertFingerprint("Ana", "secret", "on", "phone");
        db.insertFingerprint("budi", "other", "on", "tablet");
        assertEquals(Arrays.asList("phone"), column(db.getUserFingerPrint("ANA"), "device"));
        assertEquals(0, db.updateFingerprint((int) id, "budi", "off"));
        assertEquals(1, db.updateFingerprint((int) id, "Ana", "off"));
        assertEquals(Arrays.asList("off"), column(db.getUserFingerPrint("ana"), "status"));
        assertEquals(Arrays.asList("on"), column(db.getUserFingerPrint("budi"), "status"));
    }
}
