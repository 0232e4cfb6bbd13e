package event.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The event store's open helper: keeps the database it last opened in {@link #sqlite}, so the
 * subclass works on it after getWritableDatabase()/getReadableDatabase().
 */
public abstract class DatabaseHelper extends SQLiteOpenHelper {
    private static final String NAME = "report_events.db";
    private static final int VERSION = 1;

    protected SQLiteDatabase sqlite;

    public DatabaseHelper(Context context) {
        super(context, NAME, null, VERSION);
    }

    @Override
    public synchronized SQLiteDatabase getWritableDatabase() {
        sqlite = super.getWritableDatabase();
        return sqlite;
    }

    @Override
    public synchronized SQLiteDatabase getReadableDatabase() {
        sqlite = super.getReadableDatabase();
        return sqlite;
    }

    /** True once a database is open. */
    protected boolean isReady() {
        return sqlite != null && sqlite.isOpen();
    }
}
