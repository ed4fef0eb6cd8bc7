// Replacement for LitePal (org.litepal), not served here: only what the app calls.
package org.litepal;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.crud.Table;

import java.util.ArrayList;
import java.util.List;

/** A query being built by chained calls: where, order, limit, then find or findFirst. */
public class FluentQuery {
    private String[] conditions;
    private String order;
    private String limit;

    public FluentQuery where(String... conditions) {
        this.conditions = conditions;
        return this;
    }

    public FluentQuery order(String column) {
        this.order = column;
        return this;
    }

    public FluentQuery limit(int value) {
        this.limit = String.valueOf(value);
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        Table table = Table.of(modelClass);
        SQLiteDatabase db = LitePal.getDatabase();
        table.ensure(db);
        List<T> result = new ArrayList<>();
        try (Cursor cursor = db.query(table.name, null, LitePal.clause(conditions),
                LitePal.args(conditions), null, null, order, limit)) {
            while (cursor.moveToNext()) {
                result.add(modelClass.cast(table.read(cursor)));
            }
        }
        return result;
    }

    public <T> T findFirst(Class<T> modelClass) {
        // Limit and order stay set on this query afterwards, so a later find on it returns at most
        // one row; LitePal's findFirst restores the previous limit.
        limit = "1";
        if (order == null) {
            order = "id";
        }
        List<T> list = find(modelClass);
        return list.isEmpty() ? null : list.get(0);
    }
}
