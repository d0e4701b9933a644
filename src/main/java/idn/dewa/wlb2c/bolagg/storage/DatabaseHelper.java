package idn.dewa.wlb2c.bolagg.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import idn.dewa.wlb2c.bolagg.storage.navigation.NavigationDb;
import idn.dewa.wlb2c.bolagg.storage.notification.NotificationDb;

public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "bolagg.db";
    private static final int DATABASE_VERSION = 1;

    public DatabaseHelper(Context context){
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        NotificationDb.onCreate(db);
        NavigationDb.onCreate(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        NotificationDb.onUpdate(db, oldVersion, newVersion);
        NavigationDb.onUpdate(db, oldVersion, newVersion);
    }
}
