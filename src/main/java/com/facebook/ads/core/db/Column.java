/*
 * Builds a table's create statement and its query projection, both ordered by each column's index.
 */
package com.facebook.ads.core.db;

/** A table column: its name, its SQL type and its index in the table's cursors. */
public class Column {
    public final String name;
    public final String type;
    public final int index;

    Column(int index, String name, String type) {
        this.index = index;
        this.name = name;
        this.type = type;
    }

    static String[] names(Column[] columns) {
        String[] names = new String[columns.length];
        for (Column column : columns) {
            // Each name lands at its own index, so cursor positions match Column.index; the
            // indices must cover 0 to length-1 once each.
            names[column.index] = column.name;
        }
        return names;
    }

    static String createTable(String table, Column[] columns) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table).append(" (");
        for (Column column : columns) {
            // Only index 0 gets no comma, which gives for tokens: CREATE TABLE IF NOT EXISTS
            // tokens (token_id TEXT PRIMARY KEY, token TEXT NOT NULL UNIQUE).
            sql.append(column.index == 0 ? "" : ", ").append(column.name).append(' ').append(column.type);
        }
        return sql.append(')').toString();
    }
}
