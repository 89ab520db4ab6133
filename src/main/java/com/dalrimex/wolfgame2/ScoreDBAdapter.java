/*
 * Stores rows of three integers in one SQLite table and offers insert, delete, update and query by
 * row id. The nested helper creates the table on first use. When the stored schema version is
 * lower than DATABASE_VERSION, the helper drops and recreates the table. Callers must call open
 * before any data method, because open is the only place db is assigned, and close releases the
 * database through the helper.
 */
package com.dalrimex.wolfgame2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class ScoreDBAdapter {
    
    static final String KEY_ROWID = "_id";
    static final String KEY_SKOR = "skor";
    static final String KEY_ORUZJE = "oruzje";
    static final String KEY_KUCA = "kuca";

    static final String TAG = "DBAdapter";
    
    static final String DATABASE_NAME = "MyDB";
    static final String DATABASE_TABLE = "wolf";
    /**
     * Raising this number makes onUpgrade drop and recreate the table on devices with an older
     * database, deleting every stored row.
     */
    static final int DATABASE_VERSION = 3;
    
    static final String DATABASE_CREATE =
        "create table wolf (_id integer primary key autoincrement, "
        + "skor integer not null, oruzje integer not null, kuca integer not null);";
        
    final Context context; 
    
    DatabaseHelper DBHelper;
    /**
     * Null until open is called. Every data method uses it directly, so calling one earlier throws
     * NullPointerException.
     */
    SQLiteDatabase db;

    public ScoreDBAdapter(Context ctx) 
    {
        this.context = ctx;
        DBHelper = new DatabaseHelper(context);   
    }
        
    private static class DatabaseHelper extends SQLiteOpenHelper 
    {
        DatabaseHelper(Context context)
        {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) 
        {
            // A failed create is only printed, not rethrown, so the helper finishes without the
            // table.
            try {
                db.execSQL(DATABASE_CREATE);
            } catch (SQLException e)
            {
                e.printStackTrace();
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
        {
            Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
                    + newVersion + ", which will destroy all old data");
            db.execSQL("DROP TABLE IF EXISTS wolf");
            // Recreates the table empty after the drop, so no rows carry over.
            onCreate(db);
        }
    }    

    public ScoreDBAdapter open() throws SQLException 
    {
        db = DBHelper.getWritableDatabase();
        return this;
    }

    public void close() 
    {
        DBHelper.close();
    }

   
    public long insertWolf(int skor, int oruzje, int kuca) 
    {
        ContentValues initialValues = new ContentValues();
        initialValues.put(KEY_SKOR, skor);
        initialValues.put(KEY_ORUZJE, oruzje);
        initialValues.put(KEY_KUCA, kuca);
        // db.insert returns the new row id, or -1 when the insert fails.
        return db.insert(DATABASE_TABLE, null, initialValues);
    }

   
    public boolean deleteWolf(long rowId) 
    {
        // True when a row was deleted. _id is the primary key, so at most one row can match.
        return db.delete(DATABASE_TABLE, KEY_ROWID + 
                         "=" + rowId, null) > 0;
    }

    
    public Cursor getAllWolf() 
    {
        return db.query(DATABASE_TABLE, new String[] {
        		KEY_ROWID, KEY_SKOR, KEY_ORUZJE, KEY_KUCA}, 
                null, null, null, null, null);
    }
        
    public Cursor getWolf(long rowId) throws SQLException 
    {
        // A distinct query limited to one id. moveToFirst puts the cursor on the row if it exists.
        // For an unknown id the cursor comes back empty rather than null, so callers must check
        // its count or position.
        Cursor mCursor =
                db.query(true, DATABASE_TABLE, new String[] {KEY_ROWID,
                		KEY_SKOR, KEY_ORUZJE, KEY_KUCA }, 
                		KEY_ROWID + "=" + rowId, null,
                        null, null, null, null);
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }

    public boolean updateWolf(long rowId, int skor, int oruzje, int kuca) 
    {
        ContentValues args = new ContentValues();
        args.put(KEY_SKOR, skor);
        args.put(KEY_ORUZJE, oruzje);
        args.put(KEY_KUCA, kuca);
        // Overwrites all three values of the row. The result is true only if a row with that id
        // existed and was updated.
        return db.update(DATABASE_TABLE, args, 
                         KEY_ROWID + "=" + rowId, null) > 0;
    }
}
