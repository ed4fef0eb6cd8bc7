/*
 * Stores ReportBean records in the `ReportBean` SQLite table through Room and reads them back. The
 * constructor builds three statement adapters that all bind a bean's fields to numbered
 * placeholders. insert, delete and update each run their adapter over the whole varargs array
 * inside one transaction. The three query methods bind their arguments, read columns by name from
 * a cursor and rebuild beans. The images and magnifierReports lists are stored as single text
 * columns through the two converter fields, which serve both the write path and the read path.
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

import com.telnolix.water_sdk.dp.convert.ConvertProgramList;
import com.telnolix.water_sdk.dp.convert.ConvertSkinList;
import com.telnolix.water_sdk.entity.ReportBean;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class ReportDao_Impl implements ReportDao {
  /**
   * Database that every adapter and query runs against; the adapters are created with it, so they
   * share its connection and transactions.
   */
  private final RoomDatabase __db;

  /**
   * Insert adapter whose statement replaces a conflicting row instead of failing.
   */
  private final EntityInsertionAdapter<ReportBean> __insertionAdapterOfReportBean;

  /**
   * Delete adapter; only the bean's r_id is bound, so the other fields of the passed bean make no
   * difference.
   */
  private final EntityDeletionOrUpdateAdapter<ReportBean> __deletionAdapterOfReportBean;

  /**
   * Update adapter that rewrites every column of the row matched by r_id.
   */
  private final EntityDeletionOrUpdateAdapter<ReportBean> __updateAdapterOfReportBean;

  /**
   * Turns the images list into one text value for binding and back into a list when reading; using
   * this one instance both ways keeps the stored format consistent.
   */
  private final ConvertSkinList __convertSkinList = new ConvertSkinList();

  /**
   * Does the same conversion for the magnifierReports list.
   */
  private final ConvertProgramList __convertProgramList = new ConvertProgramList();

  public ReportDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReportBean = new EntityInsertionAdapter<ReportBean>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an r_id of 0 into NULL, so a bean whose r_id is still 0 is written with
        // NULL there, while r_id 7 is written as 7. The 15 placeholders must stay in the same
        // order as the bind indices below.
        return "INSERT OR REPLACE INTO `ReportBean` (`r_id`,`lonlat`,`clientid`,`uuid`,`deviceId`,`spread`,`createtime`,`iposition`,`clientName`,`moisture`,`id`,`coordinateX`,`coordinateY`,`images`,`magnifierReports`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReportBean value) {
        // The index numbers here must match the column order in createQuery; shifting one would
        // write values into the wrong columns.
        stmt.bindLong(1, value.getR_id());
        // Nullable strings are bound as NULL explicitly because bindString does not accept null on
        // Android.
        if (value.getLonlat() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLonlat());
        }
        if (value.getClientid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getClientid());
        }
        if (value.getUuid() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUuid());
        }
        if (value.getDeviceId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDeviceId());
        }
        if (value.getSpread() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSpread());
        }
        // Primitive fields such as createtime, moisture and the coordinates cannot be null, so
        // they are bound directly.
        stmt.bindLong(7, value.getCreatetime());
        if (value.getIposition() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getIposition());
        }
        if (value.getClientName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getClientName());
        }
        stmt.bindLong(10, value.getMoisture());
        if (value.getId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getId());
        }
        stmt.bindLong(12, value.getCoordinateX());
        stmt.bindLong(13, value.getCoordinateY());
        // The converted string is checked for null too, so a converter result of null is stored as
        // NULL rather than passed to bindString.
        final String _tmp = __convertSkinList.ListToString(value.getImages());
        if (_tmp == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp);
        }
        final String _tmp_1 = __convertProgramList.ListToString(value.getMagnifierReports());
        if (_tmp_1 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_1);
        }
      }
    };
    this.__deletionAdapterOfReportBean = new EntityDeletionOrUpdateAdapter<ReportBean>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched on r_id alone. A bean whose r_id matches no row deletes nothing and
        // raises no error.
        return "DELETE FROM `ReportBean` WHERE `r_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReportBean value) {
        stmt.bindLong(1, value.getR_id());
      }
    };
    this.__updateAdapterOfReportBean = new EntityDeletionOrUpdateAdapter<ReportBean>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation fail the statement. r_id appears both as the first
        // SET value and in WHERE, so it needs sixteen bound values.
        return "UPDATE OR ABORT `ReportBean` SET `r_id` = ?,`lonlat` = ?,`clientid` = ?,`uuid` = ?,`deviceId` = ?,`spread` = ?,`createtime` = ?,`iposition` = ?,`clientName` = ?,`moisture` = ?,`id` = ?,`coordinateX` = ?,`coordinateY` = ?,`images` = ?,`magnifierReports` = ? WHERE `r_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReportBean value) {
        // Bindings 1 to 15 mirror the insert adapter exactly; change both together if a column is
        // added.
        stmt.bindLong(1, value.getR_id());
        if (value.getLonlat() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLonlat());
        }
        if (value.getClientid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getClientid());
        }
        if (value.getUuid() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUuid());
        }
        if (value.getDeviceId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDeviceId());
        }
        if (value.getSpread() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSpread());
        }
        stmt.bindLong(7, value.getCreatetime());
        if (value.getIposition() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getIposition());
        }
        if (value.getClientName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getClientName());
        }
        stmt.bindLong(10, value.getMoisture());
        if (value.getId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getId());
        }
        stmt.bindLong(12, value.getCoordinateX());
        stmt.bindLong(13, value.getCoordinateY());
        final String _tmp = __convertSkinList.ListToString(value.getImages());
        if (_tmp == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp);
        }
        final String _tmp_1 = __convertProgramList.ListToString(value.getMagnifierReports());
        if (_tmp_1 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_1);
        }
        // Binding 16 is the WHERE key and uses the same r_id as binding 1, so an update never
        // moves a row to another id. A bean with an unknown r_id updates 0 rows.
        stmt.bindLong(16, value.getR_id());
      }
    };
  }

  @Override
  public void insert(final ReportBean... reports) {
    // Room's check that this blocking call is not made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // All beans in the array are written in one transaction. setTransactionSuccessful is reached
    // only if every insert returns normally, and endTransaction in finally commits or rolls back,
    // so a failure leaves none of them stored.
    __db.beginTransaction();
    try {
      __insertionAdapterOfReportBean.insert(reports);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ReportBean... reports) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per bean. Its affected-row count is discarded here,
      // unlike in update.
      __deletionAdapterOfReportBean.handleMultiple(reports);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final ReportBean... reports) {
    __db.assertNotSuspendingTransaction();
    // The total counts rows actually changed, not beans passed. For example, 3 beans where only 2
    // r_ids exist return 2.
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfReportBean.handleMultiple(reports);
      __db.setTransactionSuccessful();
      // The return value is computed before finally runs endTransaction, which commits because the
      // success flag is already set.
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public ReportBean quireUuid(final String uuid) {
    // Only the first matching row is read, so if several rows share a uuid, one is returned and
    // the rest are ignored.
    final String _sql = "SELECT * FROM ReportBean WHERE  uuid=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null uuid binds NULL. In SQL, `uuid = NULL` is never true, so null input always yields a
    // null result.
    if (uuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uuid);
    }
    __db.assertNotSuspendingTransaction();
    // The query runs without a cancellation signal and outside any transaction of its own.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once before reading; a missing column throws instead
      // of reading a wrong index.
      final int _cursorIndexOfRId = CursorUtil.getColumnIndexOrThrow(_cursor, "r_id");
      final int _cursorIndexOfLonlat = CursorUtil.getColumnIndexOrThrow(_cursor, "lonlat");
      final int _cursorIndexOfClientid = CursorUtil.getColumnIndexOrThrow(_cursor, "clientid");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfSpread = CursorUtil.getColumnIndexOrThrow(_cursor, "spread");
      final int _cursorIndexOfCreatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "createtime");
      final int _cursorIndexOfIposition = CursorUtil.getColumnIndexOrThrow(_cursor, "iposition");
      final int _cursorIndexOfClientName = CursorUtil.getColumnIndexOrThrow(_cursor, "clientName");
      final int _cursorIndexOfMoisture = CursorUtil.getColumnIndexOrThrow(_cursor, "moisture");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCoordinateX = CursorUtil.getColumnIndexOrThrow(_cursor, "coordinateX");
      final int _cursorIndexOfCoordinateY = CursorUtil.getColumnIndexOrThrow(_cursor, "coordinateY");
      final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
      final int _cursorIndexOfMagnifierReports = CursorUtil.getColumnIndexOrThrow(_cursor, "magnifierReports");
      final ReportBean _result;
      // moveToFirst returns false when no row matched, which leads to a null return instead of an
      // exception.
      if(_cursor.moveToFirst()) {
        _result = new ReportBean();
        _result.setR_id(_cursor.getInt(_cursorIndexOfRId));
        _result.setLonlat(_cursor.getString(_cursorIndexOfLonlat));
        _result.setClientid(_cursor.getString(_cursorIndexOfClientid));
        _result.setUuid(_cursor.getString(_cursorIndexOfUuid));
        _result.setDeviceId(_cursor.getString(_cursorIndexOfDeviceId));
        _result.setSpread(_cursor.getString(_cursorIndexOfSpread));
        // createtime is read as a long to match the bindLong used on write. r_id, moisture and the
        // coordinates are read with getInt.
        _result.setCreatetime(_cursor.getLong(_cursorIndexOfCreatetime));
        _result.setIposition(_cursor.getString(_cursorIndexOfIposition));
        _result.setClientName(_cursor.getString(_cursorIndexOfClientName));
        _result.setMoisture(_cursor.getInt(_cursorIndexOfMoisture));
        _result.setId(_cursor.getString(_cursorIndexOfId));
        _result.setCoordinateX(_cursor.getInt(_cursorIndexOfCoordinateX));
        _result.setCoordinateY(_cursor.getInt(_cursorIndexOfCoordinateY));
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfImages);
        // The stored text is handed back to the same converter that produced it on write.
        _result.setImages(__convertSkinList.stringToList(_tmp));
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfMagnifierReports);
        _result.setMagnifierReports(__convertProgramList.stringToList(_tmp_1));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the statement returned to Room's pool even if reading throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ReportBean quireLimit(final int limit) {
    // Rows are sorted by r_id descending and only the first is read, so any limit of 1 or more
    // returns the row with the highest r_id. A limit of 0 returns null, and a negative limit means
    // no limit in SQLite.
    final String _sql = "SELECT * FROM ReportBean  ORDER BY r_id DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRId = CursorUtil.getColumnIndexOrThrow(_cursor, "r_id");
      final int _cursorIndexOfLonlat = CursorUtil.getColumnIndexOrThrow(_cursor, "lonlat");
      final int _cursorIndexOfClientid = CursorUtil.getColumnIndexOrThrow(_cursor, "clientid");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfSpread = CursorUtil.getColumnIndexOrThrow(_cursor, "spread");
      final int _cursorIndexOfCreatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "createtime");
      final int _cursorIndexOfIposition = CursorUtil.getColumnIndexOrThrow(_cursor, "iposition");
      final int _cursorIndexOfClientName = CursorUtil.getColumnIndexOrThrow(_cursor, "clientName");
      final int _cursorIndexOfMoisture = CursorUtil.getColumnIndexOrThrow(_cursor, "moisture");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCoordinateX = CursorUtil.getColumnIndexOrThrow(_cursor, "coordinateX");
      final int _cursorIndexOfCoordinateY = CursorUtil.getColumnIndexOrThrow(_cursor, "coordinateY");
      final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
      final int _cursorIndexOfMagnifierReports = CursorUtil.getColumnIndexOrThrow(_cursor, "magnifierReports");
      final ReportBean _result;
      if(_cursor.moveToFirst()) {
        _result = new ReportBean();
        _result.setR_id(_cursor.getInt(_cursorIndexOfRId));
        _result.setLonlat(_cursor.getString(_cursorIndexOfLonlat));
        _result.setClientid(_cursor.getString(_cursorIndexOfClientid));
        _result.setUuid(_cursor.getString(_cursorIndexOfUuid));
        _result.setDeviceId(_cursor.getString(_cursorIndexOfDeviceId));
        _result.setSpread(_cursor.getString(_cursorIndexOfSpread));
        _result.setCreatetime(_cursor.getLong(_cursorIndexOfCreatetime));
        _result.setIposition(_cursor.getString(_cursorIndexOfIposition));
        _result.setClientName(_cursor.getString(_cursorIndexOfClientName));
        _result.setMoisture(_cursor.getInt(_cursorIndexOfMoisture));
        _result.setId(_cursor.getString(_cursorIndexOfId));
        _result.setCoordinateX(_cursor.getInt(_cursorIndexOfCoordinateX));
        _result.setCoordinateY(_cursor.getInt(_cursorIndexOfCoordinateY));
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfImages);
        _result.setImages(__convertSkinList.stringToList(_tmp));
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfMagnifierReports);
        _result.setMagnifierReports(__convertProgramList.stringToList(_tmp_1));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ReportBean> quireLimit(final String clientid, final int nowPage, final int count) {
    // LIMIT a,b means offset a, count b, so nowPage is used as a row offset, not a page number.
    // For example, nowPage 20 and count 10 return this client's 21st to 30th newest reports, and
    // the caller must multiply page by size itself.
    final String _sql = "SELECT * FROM ReportBean WHERE clientid =? ORDER BY r_id DESC LIMIT ?,?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null clientid binds NULL, which matches no row, so the result is an empty list.
    if (clientid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, clientid);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, nowPage);
    _argIndex = 3;
    _statement.bindLong(_argIndex, count);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRId = CursorUtil.getColumnIndexOrThrow(_cursor, "r_id");
      final int _cursorIndexOfLonlat = CursorUtil.getColumnIndexOrThrow(_cursor, "lonlat");
      final int _cursorIndexOfClientid = CursorUtil.getColumnIndexOrThrow(_cursor, "clientid");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfSpread = CursorUtil.getColumnIndexOrThrow(_cursor, "spread");
      final int _cursorIndexOfCreatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "createtime");
      final int _cursorIndexOfIposition = CursorUtil.getColumnIndexOrThrow(_cursor, "iposition");
      final int _cursorIndexOfClientName = CursorUtil.getColumnIndexOrThrow(_cursor, "clientName");
      final int _cursorIndexOfMoisture = CursorUtil.getColumnIndexOrThrow(_cursor, "moisture");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCoordinateX = CursorUtil.getColumnIndexOrThrow(_cursor, "coordinateX");
      final int _cursorIndexOfCoordinateY = CursorUtil.getColumnIndexOrThrow(_cursor, "coordinateY");
      final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
      final int _cursorIndexOfMagnifierReports = CursorUtil.getColumnIndexOrThrow(_cursor, "magnifierReports");
      // The list is presized from the cursor's row count. When nothing matches it is returned
      // empty, never null.
      final List<ReportBean> _result = new ArrayList<ReportBean>(_cursor.getCount());
      // moveToNext starts before the first row, so every row is visited in r_id-descending order.
      while(_cursor.moveToNext()) {
        final ReportBean _item;
        _item = new ReportBean();
        _item.setR_id(_cursor.getInt(_cursorIndexOfRId));
        _item.setLonlat(_cursor.getString(_cursorIndexOfLonlat));
        _item.setClientid(_cursor.getString(_cursorIndexOfClientid));
        _item.setUuid(_cursor.getString(_cursorIndexOfUuid));
        _item.setDeviceId(_cursor.getString(_cursorIndexOfDeviceId));
        _item.setSpread(_cursor.getString(_cursorIndexOfSpread));
        _item.setCreatetime(_cursor.getLong(_cursorIndexOfCreatetime));
        _item.setIposition(_cursor.getString(_cursorIndexOfIposition));
        _item.setClientName(_cursor.getString(_cursorIndexOfClientName));
        _item.setMoisture(_cursor.getInt(_cursorIndexOfMoisture));
        _item.setId(_cursor.getString(_cursorIndexOfId));
        _item.setCoordinateX(_cursor.getInt(_cursorIndexOfCoordinateX));
        _item.setCoordinateY(_cursor.getInt(_cursorIndexOfCoordinateY));
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfImages);
        _item.setImages(__convertSkinList.stringToList(_tmp));
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfMagnifierReports);
        _item.setMagnifierReports(__convertProgramList.stringToList(_tmp_1));
        // Each row becomes a new bean; no bean instance is reused between rows.
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on every exit path so the cursor and pooled statement never leak.
      _cursor.close();
      _statement.release();
    }
  }
}
