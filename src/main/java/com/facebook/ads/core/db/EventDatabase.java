/*
 * Stores pending events in SQLite. insertEvent writes one event off the main thread inside a
 * transaction, reusing or adding its token's row, and reports the new id on the main thread. The
 * readers return cursors over tokens and over time-ordered events. The delete and clean-up methods
 * remove single events, or rows whose counterpart is gone.
 */
package com.facebook.ads.core.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.facebook.ads.event.BaseEvent;

import org.json.JSONObject;

import java.util.UUID;

/**
 * The events waiting to be sent. An event's name is its token: each distinct token is stored once in
 * the tokens table and the event refers to it by id.
 */
public class EventDatabase extends SQLiteOpenHelper {

    public EventDatabase(Context context) {
        super(context, "ad_events.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(Column.createTable(TokensTable.NAME, TokensTable.COLUMNS));
        db.execSQL(Column.createTable(EventsTable.NAME, EventsTable.COLUMNS));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Stores the event off the main thread; the callback gets the new event's id. */
    public void insertEvent(final BaseEvent event, final DatabaseCallback<String> callback) {
        // AsyncTask.execute uses the serial executor, so inserts run one after another in call
        // order, off the main thread.
        new AsyncTask<Void, Void, String>() {
            private String error;

            @Override
            protected String doInBackground(Void... params) {
                try {
                    return insert(event);
                } catch (RuntimeException e) {
                    error = e.toString();
                    return null;
                }
            }

            @Override
            protected void onPostExecute(String id) {
                // A null id means failure; callCount is always 1 because the insert is tried once.
                if (id != null) {
                    callback.onSuccess(id);
                } else {
                    callback.onError(1, error);
                }
            }
        }.execute();
    }

    private String insert(BaseEvent event) {
        SQLiteDatabase db = getWritableDatabase();
        // The token row and the event row commit together; an exception skips
        // setTransactionSuccessful, so endTransaction rolls both back.
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            String id = UUID.randomUUID().toString();
            values.put(EventsTable.ID.name, id);
            // A null or empty event name leaves token_id NULL.
            if (!TextUtils.isEmpty(event.getEventName())) {
                values.put(EventsTable.TOKEN_ID.name, tokenId(db, event.getEventName()));
            }
            values.put(EventsTable.TYPE.name, event.getName());
            values.put(EventsTable.TIME.name, event.getTimestamp());
            values.put(EventsTable.SESSION_TIME.name, event.getSessionTime());
            values.put(EventsTable.SESSION_ID.name, event.getSessionId());
            values.put(EventsTable.DATA.name, new JSONObject(event.getParams()).toString());
            db.insertOrThrow(EventsTable.NAME, null, values);
            db.setTransactionSuccessful();
            return id;
        } finally {
            db.endTransaction();
        }
    }

    private static String tokenId(SQLiteDatabase db, String token) {
        // Looking the token up first keeps the UNIQUE constraint on token from failing for a
        // repeated name, which gets the existing id back.
        Cursor cursor = db.query(TokensTable.NAME, new String[]{TokensTable.ID.name},
                TokensTable.TOKEN.name + " = ?", new String[]{token}, null, null, null);
        try {
            if (cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } finally {
            cursor.close();
        }
        // On a token's first sighting it gets a fresh random UUID as its id.
        ContentValues values = new ContentValues();
        String id = UUID.randomUUID().toString();
        values.put(TokensTable.ID.name, id);
        values.put(TokensTable.TOKEN.name, token);
        db.insertOrThrow(TokensTable.NAME, null, values);
        return id;
    }

    /**
     * The caller owns the returned cursor and must close it; its columns follow Column.index.
     */
    public Cursor getTokens() {
        return getReadableDatabase().query(TokensTable.NAME, Column.names(TokensTable.COLUMNS), null, null, null, null, null);
    }

    public Cursor getEvents() {
        // Ordered by time ascending, so the oldest event comes first.
        return getReadableDatabase().query(EventsTable.NAME, Column.names(EventsTable.COLUMNS), null, null, null, null, EventsTable.TIME.name);
    }

    public void deleteEvent(String id) {
        getWritableDatabase().delete(EventsTable.NAME, EventsTable.ID.name + " = ?", new String[]{id});
    }

    /** Drops events whose token is gone. */
    public void cleanUpEvents() {
        // An event with NULL token_id survives while any token exists, because NULL NOT IN a
        // non-empty list is not true; it is deleted only when the tokens table is empty.
        getWritableDatabase().delete(EventsTable.NAME, EventsTable.TOKEN_ID.name + " NOT IN (SELECT "
                + TokensTable.ID.name + " FROM " + TokensTable.NAME + ")", null);
    }

    /** Drops tokens that no stored event refers to. */
    public void cleanUpTokens() {
        // The IS NOT NULL filter matters: a NULL in a NOT IN list makes the test never true, so
        // one tokenless event would keep every token from being deleted.
        getWritableDatabase().delete(TokensTable.NAME, TokensTable.ID.name + " NOT IN (SELECT "
                + EventsTable.TOKEN_ID.name + " FROM " + EventsTable.NAME + " WHERE " + EventsTable.TOKEN_ID.name + " IS NOT NULL)", null);
    }
}
