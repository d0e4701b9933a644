package idn.dewa.wlb2c.bolagg.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class BLGGDB {
    SQLiteDatabase dbase;
    private SQLiteOpenHelper _openHelper;
    private SQLiteDatabase db;
    public static final String DATABASE_NAME = "BLGGDB-1.db";
    public static final int DATABASE_VERSION = 0;
    static String userid;

    public BLGGDB(Context context){
        _openHelper = new SimpleSQLiteOpenHelper(context);
    }

    public void openDatabase()
    {
        dbase = _openHelper.getWritableDatabase();
    }

    public void close()
    {
        dbase.close();
    }

    private static String notifTable(String user){
        return "`notif_" + String.valueOf(user).replace("`", "``") + "`";
    }

    //BOLAGG NOTIFICATION HISTORY
    public void CreateNotifDb(Context context, String user){
        db = context.openOrCreateDatabase(DATABASE_NAME,Context.MODE_PRIVATE,null);
        db.execSQL("CREATE TABLE IF NOT EXISTS "+notifTable(user)+" (`id` int(255), `messageID` VARCHAR(255) not null unique ,`title` VARCHAR(255),`content` longtext,`isLink` int(2),`LinkURI` longtext, `is_read` int(2),`date` TIMESTAMP NOT NULL DEFAULT CURRENT_TIMESTAMP,PRIMARY KEY (`id`));");
        db.close();
    }

    public int CountNotif(Context context, String user){
        db = context.openOrCreateDatabase(DATABASE_NAME,Context.MODE_PRIVATE,null);
        Cursor cursor  = db.rawQuery("SELECT count(*) FROM "+notifTable(user)+" WHERE `is_read` = '0'", null);
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        db.close();
        return count;
    }

    public int CountAllNotif(Context context, String user){
        db = context.openOrCreateDatabase(DATABASE_NAME,Context.MODE_PRIVATE,null);
        Cursor cursor  = db.rawQuery("SELECT count(*) FROM "+notifTable(user)+" WHERE 1", null);
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        db.close();
        return count;
    }

    public boolean isNotifEmpty(Context context, String user){
        db = context.openOrCreateDatabase(DATABASE_NAME,Context.MODE_PRIVATE,null);
        Cursor cursor  = db.rawQuery("SELECT count(*) FROM "+notifTable(user), null);
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        db.close();
        return count <= 0;
    }

    public int getlastidnotif(Context context, String user){
        db = context.openOrCreateDatabase(DATABASE_NAME,Context.MODE_PRIVATE,null);
        Cursor cursor  = db.rawQuery("SELECT count(*) FROM "+notifTable(user), null);
        cursor.moveToFirst();
        int lastid = cursor.getInt(0);
        cursor.close();

        if(lastid > 0) {
            Cursor lastIdCursor = db.rawQuery("SELECT `id` FROM " + notifTable(user) + " WHERE 1 ORDER BY `id` DESC LIMIT 1;", null);
            lastIdCursor.moveToFirst();
            if(lastIdCursor == null)
                return 0;
            else {
                lastid = lastIdCursor.getInt(0);
                lastIdCursor.close();
                db.close();
                return lastid;
            }
        }else {
            db.close();
            return 0;
        }
    }

    public void InsertNotif(Context context, String user, int id, String title, String content, String isLink, String LinkURI, String messageID) throws Exception{
        db = context.openOrCreateDatabase(DATABASE_NAME,Context.MODE_PRIVATE,null);
        db.execSQL("INSERT INTO "+notifTable(user)+" (`id`,`title`, `content`, `isLink`, `LinkURI`, `is_read`, `messageID`) VALUES (?,?,?,?,?,'0',?)",
                new Object[] {id, String.valueOf(title), String.valueOf(content), String.valueOf(isLink), String.valueOf(LinkURI), String.valueOf(messageID)});
        db.close();
    }

    public List<String[]> readNotif(Context context, String user, int limit){
        db = context.openOrCreateDatabase(DATABASE_NAME,Context.MODE_PRIVATE,null);
        Cursor cursor  = db.rawQuery("SELECT * FROM "+notifTable(user)+" WHERE 1 ORDER BY `id` DESC LIMIT 0,"+limit+";", null);
        cursor.moveToFirst();
        List<String[]> result = new ArrayList<String[]>();
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            String[] row = new String[] {Integer.toString(cursor.getInt(0)), cursor.getString(2), cursor.getString(3), Integer.toString(cursor.getInt(4)), cursor.getString(5), Integer.toString(cursor.getInt(6)), cursor.getString(7)};
            result.add(row);
            cursor.moveToNext();
        }
        cursor.close();
        db.close();
        return result;
    }

    public List<String[]> nextNotif(Context context, String user, int limit, int offset){
        db = context.openOrCreateDatabase(DATABASE_NAME,Context.MODE_PRIVATE,null);

        Log.d("MIME", "SELECT * FROM "+notifTable(user)+" WHERE 1 ORDER BY `id` DESC LIMIT "+offset+","+limit+";");

        Cursor cursor  = db.rawQuery("SELECT * FROM "+notifTable(user)+" WHERE 1 ORDER BY `id` DESC LIMIT "+offset+","+limit+";", null);
        cursor.moveToFirst();
        List<String[]> result = new ArrayList<String[]>();
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            String[] row = new String[] {Integer.toString(cursor.getInt(0)), cursor.getString(2), cursor.getString(3), Integer.toString(cursor.getInt(4)), cursor.getString(5), Integer.toString(cursor.getInt(6)), cursor.getString(7)};
            result.add(row);
            cursor.moveToNext();
        }
        cursor.close();
        db.close();
        return result;
    }


    public String[] loadnotif(Context context, String user, int id){
        db = context.openOrCreateDatabase(DATABASE_NAME,Context.MODE_PRIVATE,null);
        String query = "SELECT `title`,`content`,`isLink`,`LinkURI` FROM "+notifTable(user)+" WHERE `id` = "+id;
        Cursor cursor = db.rawQuery(query, null);
        cursor.moveToFirst();
        String[] data = new String[] {cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3)};
        cursor.close();
        db.close();
        return data;
    }

    public void readednotif(Context context, String user, int id){
        db = context.openOrCreateDatabase(DATABASE_NAME,Context.MODE_PRIVATE,null);
        String query = "UPDATE "+notifTable(user)+" SET `is_read` = '1' WHERE `id` = "+id;
        db.execSQL(query);
        db.close();
    }



    public  Cursor getData(){
        SQLiteDatabase db = _openHelper.getReadableDatabase();
        if (db == null) return null;
        String query = "SELECT * FROM notification WHERE target = ? OR target = '' ORDER BY date DESC";
        Log.e("userrrr",userid);
        return db.rawQuery(query, new String[]{userid});
    }

    public  Cursor getCount(){
        SQLiteDatabase db = _openHelper.getReadableDatabase();
        if (db == null) return null;
        String query = "SELECT * FROM count WHERE user = ?";
        return db.rawQuery(query, new String[]{String.valueOf(userid)});
    }

    public  Cursor getCountNull(){
        SQLiteDatabase db = _openHelper.getReadableDatabase();
        if (db == null) return null;
        String query = "SELECT * FROM count WHERE user = ''";
        return db.rawQuery(query, null);
    }

    public  Cursor getUser(){
        SQLiteDatabase db = _openHelper.getReadableDatabase();
        if (db == null) return null;
        String query = "SELECT * FROM user WHERE username = ?";
        return db.rawQuery(query, new String[]{String.valueOf(userid)});
    }

    public  Cursor getAllUser(){
        SQLiteDatabase db = _openHelper.getReadableDatabase();
        if (db == null) return null;
        String query = "SELECT * FROM user";
        return db.rawQuery(query, null);
    }


    //load notif
    public ContentValues get(long id){
        SQLiteDatabase db = _openHelper.getReadableDatabase();
        if (db == null) return null;

        ContentValues val = new ContentValues();

        String query = "select _id, title, body, imgntf, date from notification where _id = ?";
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(id)});
        if (cursor.moveToNext()){
            val.put("id", cursor.getLong(0));
            val.put("title", cursor.getString(1));
            val.put("message", cursor.getString(2));
            val.put("imageurl", cursor.getString(3));
            val.put("date", cursor.getString(4));

        }
        cursor.close();
        db.close();

        return val;
    }

    public Cursor getUserFingerPrint(String username){
        SQLiteDatabase db = _openHelper.getReadableDatabase();
        if (db == null) return null;
        String query = "SELECT * FROM fingerprint WHERE username=?";
        return db.rawQuery(query, new String[]{username.toLowerCase()});
    }

    public long insertFingerprint(String username, String password, String status, String device){
        SQLiteDatabase db = _openHelper.getWritableDatabase();
        if (db == null) return 0;
        ContentValues values = new ContentValues();

        values.put("username", username.toLowerCase());
        values.put("password", password);
        values.put("status", status);
        values.put("device", device);

        long id = db.insert("fingerprint", null, values);
        db.close();
        return id;
    }

    public long updateFingerprint(int id, String username, String status){
        SQLiteDatabase db = _openHelper.getWritableDatabase();
        if (db == null) return 0;
        ContentValues values = new ContentValues();
        Log.e("status", status);
        values.put("status", status);

        String whereclause = "_id=" + id + " AND username=?";
        long rows = db.update("fingerprint", values, whereclause, new String[]{username.toLowerCase()});

        db.close();
        return rows;
    }

    public long insertData(String messageId, String target, String title, String body, String webbody, String isLink, String LinkURI, String type, String imgntf, String NotifMessage, String isRead, String date){

        SQLiteDatabase db = _openHelper.getWritableDatabase();
        if (db == null) return 0;
        ContentValues values = new ContentValues();
        values.put("messageId", messageId);
        values.put("target", target);
        values.put("title", title);
        values.put("body", body);
        values.put("webbody", webbody);
        values.put("isLink", isLink);
        values.put("LinkURI", LinkURI);
        values.put("type", type);
        values.put("imgNtf", imgntf);
        values.put("NotifMessage", NotifMessage);
        values.put("isRead", isRead);
        values.put("date", date);

        long id = db.insert("notification", null, values);
        db.close();
        return id;
    }

    public long insertCount(Integer count, String user){
        SQLiteDatabase db = _openHelper.getWritableDatabase();
        if (db == null) return 0;
        ContentValues values = new ContentValues();

        values.put("count", count);
        values.put("user", user.toLowerCase());

        long id = db.insert("count", null, values);
        db.close();
        return id;
    }

    public long insertUser(String username){
        SQLiteDatabase db = _openHelper.getWritableDatabase();
        if (db == null) return 0;
        ContentValues values = new ContentValues();

        values.put("username", username.toLowerCase());

        long id = db.insert("user", null, values);
        Log.e("userid",String.valueOf(id));
        db.close();
        return id;
    }

    public long updateCount(long id, long count, String user){
        SQLiteDatabase db = _openHelper.getWritableDatabase();
        if (db == null) return 0;
        ContentValues values = new ContentValues();

        values.put("_id",id);
        values.put("count", count);
        values.put("user", user.toLowerCase());

        String whereclause = "_id=" + id + " AND user=?";
        long rows = db.update("count", values, whereclause, new String[]{user.toLowerCase()});

        db.close();
        return rows;
    }



    //load notif
    public Cursor loadnotification(long id){
        SQLiteDatabase db = _openHelper.getWritableDatabase();
        if (db == null) return null;
        String query = "SELECT * FROM notification WHERE _id = '"+id+"'";
        Cursor cursor = db.rawQuery(query, null);

        return cursor;
    }


    public long readnotification(long id, String isread){
        SQLiteDatabase db = _openHelper.getWritableDatabase();
        if (db == null) return 0;
        ContentValues values = new ContentValues();
        values.put("isRead", isread);

        long rows = db.update("notification", values, "_id = ?", new String[]{String.valueOf(id)});

        db.close();
        return rows;
    }

    public long readallnotification(String isread){
        SQLiteDatabase db = _openHelper.getWritableDatabase();
        if (db == null) return 0;
        ContentValues values = new ContentValues();
        values.put("isRead", isread);

        long rows = db.update("notification", values, null, null);
        db.close();
        return rows;
    }

    //delete notification
    public void delete(long id){
        SQLiteDatabase db = _openHelper.getWritableDatabase();
        if(db == null) return;
        db.delete("notification","_id = ?", new String[]{String.valueOf(id)});
        db.close();
    }

    //delete all notification
    public void deleteAll(){
        SQLiteDatabase db = _openHelper.getWritableDatabase();
        if(db == null) return;
        db.delete("notification",null,null);
        db.close();
    }

    class SimpleSQLiteOpenHelper extends  SQLiteOpenHelper{

        SimpleSQLiteOpenHelper(Context context){
            super(context, "notification.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("create table notification (_id integer primary key autoincrement, messageId text, target text, title text, body text, webbody text, isLink text, LinkURI text, type text, imgntf text, NotifMessage text, isRead text, date text)");   //notification tbl
            db.execSQL("create table count (_id integer primary key autoincrement, count integer, user text)");
            db.execSQL("create table user (_id integer primary key autoincrement, username text)");
            db.execSQL("create table fingerprint (_id integer primary key autoincrement, username text, password text, status text, device text)");
            dbase = db;
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }
    }

    public static void getUser(String user){
        userid = user.toLowerCase();
    }

}
