/*
 * Column layout of the events table; indices 0 to 6 are cursor positions for getEvents and must
 * stay unique and contiguous.
 */
package com.facebook.ads.core.db;

/** Stored events waiting to be sent. */
public class EventsTable {
    public static final String NAME = "events";
    public static final Column ID = new Column(0, "event_id", "TEXT PRIMARY KEY");
    public static final Column TOKEN_ID = new Column(1, "token_id", "TEXT");
    public static final Column TYPE = new Column(2, "type", "TEXT NOT NULL");
    public static final Column TIME = new Column(3, "time", "REAL NOT NULL");
    public static final Column SESSION_TIME = new Column(4, "session_time", "REAL NOT NULL");
    public static final Column SESSION_ID = new Column(5, "session_id", "TEXT");
    public static final Column DATA = new Column(6, "data", "TEXT");
    /**
     * Column.names and createTable walk this array, so a new column belongs here with the next
     * free index.
     */
    static final Column[] COLUMNS = {ID, TOKEN_ID, TYPE, TIME, SESSION_TIME, SESSION_ID, DATA};
}
