/*
 * Implements ProgramDao with Room, moving ProgramBean objects to and from the ProgramBean table.
 * Writes go through two adapters built once in the constructor and reused for every call: one
 * inserts or replaces whole rows, the other deletes by p_id. Each write call handles all the beans
 * it is given inside a single transaction. Each read binds one parameter into a pooled query, runs
 * it against the shared RoomDatabase, finds the ten column positions by name and copies rows into
 * new ProgramBean objects. It then closes the cursor and releases the statement. The two limit
 * reads use the same SQL, newest p_id first; one returns only the first row and the other returns
 * all rows.
 */
package com.telnolix.water_sdk.dp.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telnolix.water_sdk.entity.ProgramBean;

import java.util.ArrayList;
import java.util.List;

public final class ProgramDao_Impl implements ProgramDao {
    /**
     * The one database behind every adapter and query; the write methods also use its transaction
     * calls.
     */
    private final RoomDatabase __db;

    /**
     * Its SQL column list and its bind order must stay in step with each other and with the
     * ProgramBean columns.
     */
    private final EntityInsertionAdapter<ProgramBean> __insertionAdapterOfProgramBean;

    /**
     * Keyed on p_id alone, so the other fields of a passed bean do not affect which row is
     * removed.
     */
    private final EntityDeletionOrUpdateAdapter<ProgramBean> __deletionAdapterOfProgramBean;

    /**
     * Both adapters are tied to the given database, so their statements take part in the
     * transactions that insert and delete open.
     */
    public ProgramDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfProgramBean = new EntityInsertionAdapter<ProgramBean>(__db) {
            @Override
            public String createQuery() {
                // nullif turns a p_id of 0 into NULL, so with an integer primary key SQLite picks
                // a fresh key for an unsaved bean. OR REPLACE makes a bean whose p_id already
                // exists overwrite that row instead of failing.
                return "INSERT OR REPLACE INTO `ProgramBean` (`p_id`,`p_createTime`,`p_uuid`,`dermalogicatext`,`tagname`,`tagFlag`,`tagValue`,`tagNum`,`locapath`,`aiImageUrl`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ProgramBean value) {
                // Placeholders are 1-based and follow the column list: 1 is p_id, 2 is the create
                // time, 3 is the uuid, and so on up to 10 for the image URL.
                stmt.bindLong(1, value.getP_id());
                stmt.bindLong(2, value.getCreatetime());
                // Each nullable string field is bound as SQL NULL when it is absent, because
                // bindString rejects a null value.
                if (value.getUuid() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getUuid());
                }
                if (value.getDermalogicatext() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getDermalogicatext());
                }
                if (value.getTagname() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getTagname());
                }
                if (value.getTagFlag() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getTagFlag());
                }
                // The two numeric tag fields are bound directly as doubles, with no null branch.
                stmt.bindDouble(7, value.getTagValue());
                stmt.bindDouble(8, value.getTagNum());
                if (value.getLocapath() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getLocapath());
                }
                if (value.getAiImageUrl() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getAiImageUrl());
                }
            }
        };
        this.__deletionAdapterOfProgramBean = new EntityDeletionOrUpdateAdapter<ProgramBean>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `ProgramBean` WHERE `p_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ProgramBean value) {
                stmt.bindLong(1, value.getP_id());
            }
        };
    }

    @Override
    public void delete(final ProgramBean... p) {
        __db.assertNotSuspendingTransaction();
        // All the deletes share one transaction. If any statement throws, setTransactionSuccessful
        // is skipped and endTransaction rolls back every deletion in the call; an empty array
        // commits nothing.
        __db.beginTransaction();
        try {
            // Rebinds and runs the DELETE once for each bean; a p_id that matches no row changes
            // nothing and raises no error.
            __deletionAdapterOfProgramBean.handleMultiple(p);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insert(final ProgramBean... p) {
        __db.assertNotSuspendingTransaction();
        // Follows the same all-or-nothing pattern as delete, so a failure partway through the
        // array also rolls back the beans already inserted.
        __db.beginTransaction();
        try {
            // Rebinds the shared INSERT statement for each bean; the new row ids are not passed
            // back to the caller.
            __insertionAdapterOfProgramBean.insert(p);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public ProgramBean quire1Limit(int limit) {
        // Orders by p_id, newest first. In SQLite a negative LIMIT means no limit, and LIMIT 0
        // returns no rows.
        final String _sql = "SELECT * FROM ProgramBean  ORDER BY p_id DESC LIMIT ?";
        // Borrows a pooled statement with one argument slot; the finally block below must release
        // it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, limit);
        __db.assertNotSuspendingTransaction();
        // false leaves the cursor unbuffered, and null means no cancellation signal is passed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before any row is read; a missing
            // column throws instead of reading the wrong field.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "p_id");
            final int _cursorIndexOfCreatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "p_createTime");
            final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "p_uuid");
            final int _cursorIndexOfDermalogicatext = CursorUtil.getColumnIndexOrThrow(_cursor, "dermalogicatext");
            final int _cursorIndexOfTagname = CursorUtil.getColumnIndexOrThrow(_cursor, "tagname");
            final int _cursorIndexOfTagFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "tagFlag");
            final int _cursorIndexOfTagValue = CursorUtil.getColumnIndexOrThrow(_cursor, "tagValue");
            final int _cursorIndexOfTagNum = CursorUtil.getColumnIndexOrThrow(_cursor, "tagNum");
            final int _cursorIndexOfLocapath = CursorUtil.getColumnIndexOrThrow(_cursor, "locapath");
            final int _cursorIndexOfAiImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "aiImageUrl");
            final ProgramBean _result;
            // Only the first row is read. With limit 5 and ids 1 to 10, the cursor holds 10, 9, 8,
            // 7 and 6, and the bean for id 10 is returned. An empty table or limit 0 gives null.
            if(_cursor.moveToFirst()) {
                _result = new ProgramBean();
                _result.setP_id(_cursor.getInt(_cursorIndexOfId));
                _result.setCreatetime(_cursor.getLong(_cursorIndexOfCreatetime));
                _result.setUuid(_cursor.getString(_cursorIndexOfUuid));
                _result.setDermalogicatext(_cursor.getString(_cursorIndexOfDermalogicatext));
                _result.setTagname(_cursor.getString(_cursorIndexOfTagname));
                _result.setTagFlag(_cursor.getString(_cursorIndexOfTagFlag));
                _result.setTagValue(_cursor.getDouble(_cursorIndexOfTagValue));
                _result.setTagNum(_cursor.getDouble(_cursorIndexOfTagNum));
                _result.setLocapath(_cursor.getString(_cursorIndexOfLocapath));
                _result.setAiImageUrl(_cursor.getString(_cursorIndexOfAiImageUrl));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Runs on every path, including an exception while mapping, so the cursor is always
            // closed and the statement goes back to the pool.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<ProgramBean> quireLimit(int limit) {
        // Same query as quire1Limit, but every returned row is mapped into the list.
        final String _sql = "SELECT * FROM ProgramBean  ORDER BY p_id DESC LIMIT ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, limit);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "p_id");
            final int _cursorIndexOfCreatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "p_createTime");
            final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "p_uuid");
            final int _cursorIndexOfDermalogicatext = CursorUtil.getColumnIndexOrThrow(_cursor, "dermalogicatext");
            final int _cursorIndexOfTagname = CursorUtil.getColumnIndexOrThrow(_cursor, "tagname");
            final int _cursorIndexOfTagFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "tagFlag");
            final int _cursorIndexOfTagValue = CursorUtil.getColumnIndexOrThrow(_cursor, "tagValue");
            final int _cursorIndexOfTagNum = CursorUtil.getColumnIndexOrThrow(_cursor, "tagNum");
            final int _cursorIndexOfLocapath = CursorUtil.getColumnIndexOrThrow(_cursor, "locapath");
            final int _cursorIndexOfAiImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "aiImageUrl");
            // The capacity is preset to the row count; when nothing matches, the list is empty,
            // never null.
            final List<ProgramBean> _result = new ArrayList<ProgramBean>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits each row exactly once,
            // in the query order.
            while(_cursor.moveToNext()) {
                final ProgramBean _item;
                _item = new ProgramBean();
                _item.setP_id(_cursor.getInt(_cursorIndexOfId));
                _item.setCreatetime(_cursor.getLong(_cursorIndexOfCreatetime));
                _item.setUuid(_cursor.getString(_cursorIndexOfUuid));
                _item.setDermalogicatext(_cursor.getString(_cursorIndexOfDermalogicatext));
                _item.setTagname(_cursor.getString(_cursorIndexOfTagname));
                _item.setTagFlag(_cursor.getString(_cursorIndexOfTagFlag));
                _item.setTagValue(_cursor.getDouble(_cursorIndexOfTagValue));
                _item.setTagNum(_cursor.getDouble(_cursorIndexOfTagNum));
                _item.setLocapath(_cursor.getString(_cursorIndexOfLocapath));
                _item.setAiImageUrl(_cursor.getString(_cursorIndexOfAiImageUrl));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<ProgramBean> quireUuid6Time(String uuid) {
        // There is no ORDER BY, so rows come back in whatever order SQLite chooses.
        final String _sql = "SELECT * FROM ProgramBean  WHERE p_uuid = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null uuid binds NULL, and p_uuid = NULL is never true in SQL, so the result is then an
        // empty list rather than the rows whose uuid is null.
        if (uuid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uuid);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "p_id");
            final int _cursorIndexOfCreatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "p_createTime");
            final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "p_uuid");
            final int _cursorIndexOfDermalogicatext = CursorUtil.getColumnIndexOrThrow(_cursor, "dermalogicatext");
            final int _cursorIndexOfTagname = CursorUtil.getColumnIndexOrThrow(_cursor, "tagname");
            final int _cursorIndexOfTagFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "tagFlag");
            final int _cursorIndexOfTagValue = CursorUtil.getColumnIndexOrThrow(_cursor, "tagValue");
            final int _cursorIndexOfTagNum = CursorUtil.getColumnIndexOrThrow(_cursor, "tagNum");
            final int _cursorIndexOfLocapath = CursorUtil.getColumnIndexOrThrow(_cursor, "locapath");
            final int _cursorIndexOfAiImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "aiImageUrl");
            final List<ProgramBean> _result = new ArrayList<ProgramBean>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final ProgramBean _item;
                _item = new ProgramBean();
                // Maps rows the same way as the other reads; a NULL string column becomes a null
                // field.
                _item.setP_id(_cursor.getInt(_cursorIndexOfId));
                _item.setCreatetime(_cursor.getLong(_cursorIndexOfCreatetime));
                _item.setUuid(_cursor.getString(_cursorIndexOfUuid));
                _item.setDermalogicatext(_cursor.getString(_cursorIndexOfDermalogicatext));
                _item.setTagname(_cursor.getString(_cursorIndexOfTagname));
                _item.setTagFlag(_cursor.getString(_cursorIndexOfTagFlag));
                _item.setTagValue(_cursor.getDouble(_cursorIndexOfTagValue));
                _item.setTagNum(_cursor.getDouble(_cursorIndexOfTagNum));
                _item.setLocapath(_cursor.getString(_cursorIndexOfLocapath));
                _item.setAiImageUrl(_cursor.getString(_cursorIndexOfAiImageUrl));
                _result.add(_item);
            }
            return _result;
        } finally {
            // Cleanup mirrors the other reads and runs even if mapping fails.
            _cursor.close();
            _statement.release();
        }
    }
}
