// Replacement for LitePal (org.litepal), not served here: only what the app calls.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

/**
 * Base class of the stored models. A model's row id is kept in baseObjId (and in its own "id"
 * field, if it declares one) once it was saved or loaded.
 */
public class LitePalSupport {
    long baseObjId;

    public long getBaseObjId() {
        return baseObjId;
    }

    public boolean isSaved() {
        return baseObjId > 0;
    }

    /**
     * Inserts the row, or rewrites it when this object was already saved or loaded. Null fields
     * are left out, so the column default applies to them. Returns false if the insert was
     * refused (for example by a unique column).
     */
    public boolean save() {
        Table table = Table.of(getClass());
        SQLiteDatabase db = LitePal.getDatabase();
        table.ensure(db);
        ContentValues values = table.values(this, false);
        if (isSaved()) {
            db.update(table.name, values, "id = ?", new String[]{String.valueOf(baseObjId)});
        } else {
            long rowId = db.insert(table.name, null, values);
            if (rowId == -1) {
                return false;
            }
            table.assignId(this, rowId);
        }
        table.linkAssociations(db, this, baseObjId);
        return true;
    }

    /**
     * Writes the fields that differ from a new instance's values into the row with this id;
     * fields still at their default are left as stored. Returns the number of rows changed.
     */
    public int update(long id) {
        Table table = Table.of(getClass());
        SQLiteDatabase db = LitePal.getDatabase();
        table.ensure(db);
        ContentValues values = table.values(this, true);
        int rows = values.size() == 0 ? 0
                : db.update(table.name, values, "id = ?", new String[]{String.valueOf(id)});
        table.linkAssociations(db, this, id);
        return rows;
    }
}
