package com.facebook.ads.core.db;

/** One row per distinct event token; events refer to it by id. */
public class TokensTable {
    public static final String NAME = "tokens";
    public static final Column ID = new Column(0, "token_id", "TEXT PRIMARY KEY");
    /**
     * UNIQUE makes a second insert of the same token throw.
     */
    public static final Column TOKEN = new Column(1, "token", "TEXT NOT NULL UNIQUE");
    static final Column[] COLUMNS = {ID, TOKEN};
}
