/*
 * Stores, lists and removes SkinImgBean rows through Room. The constructor builds two reusable
 * statement adapters: one inserts or replaces a row from all six bean fields, and one deletes by
 * s_id. insert and delete each run their adapter inside one transaction per call. The three query
 * methods each bind one argument into a pooled statement, walk the cursor and copy every column
 * into new beans, then close the cursor and release the statement in finally, even when mapping
 * throws.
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

import com.telnolix.water_sdk.entity.SkinImgBean;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SkinImgDao_Impl implements SkinImgDao {
    // Every adapter and query runs against this database, which also supplies the transaction
    // calls that wrap insert and delete.
    private final RoomDatabase __db;

    // Built once in the constructor and reused by every insert call.
    private final EntityInsertionAdapter<SkinImgBean> __insertionAdapterOfSkinImgBean;

    private final EntityDeletionOrUpdateAdapter<SkinImgBean> __deletionAdapterOfSkinImgBean;

    public SkinImgDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // The column order in the SQL fixes the bind positions below: 1 s_id, 2 s_createTime, 3
        // s_uuid, 4 locapath, 5 imgUrl, 6 lighttype.
        this.__insertionAdapterOfSkinImgBean = new EntityInsertionAdapter<SkinImgBean>(__db) {
            @Override
            public String createQuery() {
                // nullif turns an s_id of 0 into NULL, so SQLite assigns the next row id; any
                // other s_id is written as given, and OR REPLACE then overwrites the row already
                // holding that id. For example, a fresh bean with s_id 0 becomes a new row, while
                // a bean read back with s_id 7 replaces row 7.
                return "INSERT OR REPLACE INTO `SkinImgBean` (`s_id`,`s_createTime`,`s_uuid`,`locapath`,`imgUrl`,`lighttype`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SkinImgBean value) {
                stmt.bindLong(1, value.getS_id());
                stmt.bindLong(2, value.getCreatetime());
                // The three text columns bind NULL for a null field because bindString rejects
                // null; the numeric fields are primitives and need no such check.
                if (value.getUuid() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getUuid());
                }
                if (value.getLocapath() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getLocapath());
                }
                if (value.getImgUrl() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getImgUrl());
                }
                // A bean whose lighttype was never set stores its default of -1 here.
                stmt.bindLong(6, value.getLighttype());
            }
        };
        // Only s_id is bound, so a bean deletes whatever row holds its id, whatever its other
        // fields hold. Because insert turns 0 into NULL, a bean still at s_id 0 matches no row
        // written through this DAO.
        this.__deletionAdapterOfSkinImgBean = new EntityDeletionOrUpdateAdapter<SkinImgBean>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `SkinImgBean` WHERE `s_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SkinImgBean value) {
                stmt.bindLong(1, value.getS_id());
            }
        };
    }

    @Override
    public void delete(final SkinImgBean... imgBean) {
        // Room's guard against calling this blocking method from inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        // All the beans passed share one transaction, so either every delete commits or, if one
        // throws, none does.
        __db.beginTransaction();
        try {
            __deletionAdapterOfSkinImgBean.handleMultiple(imgBean);
            // Reached only when handleMultiple returned normally; without it endTransaction rolls
            // back. An empty argument list commits a transaction that changes nothing.
            __db.setTransactionSuccessful();
        } finally {
            // Always ends the transaction, committing or rolling back depending on whether
            // setTransactionSuccessful ran.
            __db.endTransaction();
        }
    }

    @Override
    public void insert(final SkinImgBean... imgBean) {
        __db.assertNotSuspendingTransaction();
        // This is the same all-or-nothing transaction as in delete: a failure on any bean rolls
        // back the beans already inserted in this call.
        __db.beginTransaction();
        try {
            __insertionAdapterOfSkinImgBean.insert(imgBean);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public SkinImgBean quire1Limit(int i) {
        // Same SQL as quire4Limit, but only the first row is mapped. With rows s_id 3, 7 and 9 and
        // i = 2, the query yields 9 then 7, and 9 is returned.
        final String _sql = "SELECT * FROM SkinImgBean  ORDER BY s_id DESC LIMIT ?";
        // Borrows a pooled statement sized for one argument; it must go back through release in
        // finally and must not be used afterwards.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Argument indexes start at 1. An i of 0 gives LIMIT 0, so there are no rows and the
        // result is null; SQLite treats a negative limit as no limit.
        _statement.bindLong(_argIndex, i);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Each index is looked up once by name, so the mapping does not depend on the column
            // order of SELECT *; a missing column throws instead of reading the wrong one.
            final int s_idIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "s_id");
            final int s_createTimeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "s_createTime");
            final int s_uuidIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "s_uuid");
            final int locapathIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "locapath");
            final int imgUrlIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "imgUrl");
            final int lighttypeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "lighttype");
            final SkinImgBean _result;
            // moveToFirst is false on an empty table and also when LIMIT is 0; the method then
            // returns null rather than throwing, so callers must check for null.
            if (_cursor.moveToFirst()) {
                _result = new SkinImgBean();
                // s_id and lighttype are read with getInt and createtime with getLong, matching
                // the bean's field types; a text column stored as NULL comes back as null.
                _result.setS_id(_cursor.getInt(s_idIndex));
                _result.setCreatetime(_cursor.getLong(s_createTimeIndex));
                _result.setUuid(_cursor.getString(s_uuidIndex));
                _result.setLocapath(_cursor.getString(locapathIndex));
                _result.setImgUrl(_cursor.getString(imgUrlIndex));
                _result.setLighttype(_cursor.getInt(lighttypeIndex));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Runs even when mapping throws; the cursor is closed before the pooled statement is
            // handed back.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<SkinImgBean> quire4Limit(int i) {
        final String _sql = "SELECT * FROM SkinImgBean  ORDER BY s_id DESC LIMIT ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, i);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int s_idIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "s_id");
            final int s_createTimeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "s_createTime");
            final int s_uuidIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "s_uuid");
            final int locapathIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "locapath");
            final int imgUrlIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "imgUrl");
            final int lighttypeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "lighttype");
            // Presized to the row count; an empty result yields an empty list, never null.
            final List<SkinImgBean> _result = new ArrayList<SkinImgBean>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final SkinImgBean _item;
                _item = new SkinImgBean();
                _item.setS_id(_cursor.getInt(s_idIndex));
                _item.setCreatetime(_cursor.getLong(s_createTimeIndex));
                _item.setUuid(_cursor.getString(s_uuidIndex));
                _item.setLocapath(_cursor.getString(locapathIndex));
                _item.setImgUrl(_cursor.getString(imgUrlIndex));
                _item.setLighttype(_cursor.getInt(lighttypeIndex));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<SkinImgBean> quireUuid4Time(String uuid) {
        // Returns every image row whose s_uuid equals the argument; with no ORDER BY, the rows
        // come in whatever order SQLite produces.
        final String _sql = "SELECT * FROM SkinImgBean WHERE s_uuid = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null uuid binds NULL, and since s_uuid = NULL is never true in SQL, the list is then
        // empty, even for rows whose s_uuid is NULL.
        if (uuid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uuid);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int s_idIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "s_id");
            final int s_createTimeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "s_createTime");
            final int s_uuidIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "s_uuid");
            final int locapathIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "locapath");
            final int imgUrlIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "imgUrl");
            final int lighttypeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "lighttype");
            final List<SkinImgBean> _result = new ArrayList<SkinImgBean>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final SkinImgBean _item;
                _item = new SkinImgBean();
                _item.setS_id(_cursor.getInt(s_idIndex));
                _item.setCreatetime(_cursor.getLong(s_createTimeIndex));
                _item.setUuid(_cursor.getString(s_uuidIndex));
                _item.setLocapath(_cursor.getString(locapathIndex));
                _item.setImgUrl(_cursor.getString(imgUrlIndex));
                _item.setLighttype(_cursor.getInt(lighttypeIndex));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
