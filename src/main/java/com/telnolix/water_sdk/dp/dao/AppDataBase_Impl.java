/*
 * Implements AppDataBase on Room: it creates, validates and drops the ReportBean, SkinImgBean and
 * ProgramBean tables, tracks changes to them and hands out one DAO of each kind. Room calls
 * createOpenHelper with its configuration. The delegate inside receives SQLite lifecycle events:
 * it creates the tables on a fresh file, checks the stored schema against the expected columns on
 * open, and forwards each event to any registered callbacks. The DAO getters lock on the database
 * object, and clearAllTables empties every table in one transaction before compacting the file.
 */
package com.telnolix.water_sdk.dp.dao;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDataBase_Impl extends AppDataBase {
  // Each DAO is created at most once and published through a volatile field, so the unlocked read
  // in its getter sees a fully built object.
  private volatile ProgramDao _programDao;

  private volatile ReportDao _reportDao;

  private volatile SkinImgDao _skinImgDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 1 is the schema version. Together with the two hash strings passed after this
    // delegate, RoomOpenHelper uses it to decide whether an existing file needs migration or only
    // validation.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column types and NOT NULL flags here must match the Column entries in onValidateSchema
        // exactly, or validation fails on the next open. In ReportBean every INTEGER column is NOT
        // NULL and every TEXT column accepts null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ReportBean` (`r_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `lonlat` TEXT, `clientid` TEXT, `uuid` TEXT, `deviceId` TEXT, `spread` TEXT, `createtime` INTEGER NOT NULL, `iposition` TEXT, `clientName` TEXT, `moisture` INTEGER NOT NULL, `id` TEXT, `coordinateX` INTEGER NOT NULL, `coordinateY` INTEGER NOT NULL, `images` TEXT, `magnifierReports` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SkinImgBean` (`s_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `s_createTime` INTEGER NOT NULL, `s_uuid` TEXT, `locapath` TEXT, `imgUrl` TEXT, `lighttype` INTEGER NOT NULL)");
        // tagValue and tagNum are REAL NOT NULL, so every stored row carries a number for both. No
        // foreign key links this table to the other two, even though it shares the locapath column
        // name with SkinImgBean.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ProgramBean` (`p_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `p_createTime` INTEGER NOT NULL, `p_uuid` TEXT, `dermalogicatext` TEXT, `tagname` TEXT, `tagFlag` TEXT, `tagValue` REAL NOT NULL, `tagNum` REAL NOT NULL, `locapath` TEXT, `aiImageUrl` TEXT)");
        // room_master_table holds a single row, kept at one fixed id by INSERT OR REPLACE. It
        // stores the schema identity hash that Room reads back on later opens to detect a schema
        // that no longer matches this code.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6f6e9dbe00e2f5a55afeabcb520b0a02')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the three entity tables are dropped. room_master_table stays, and its row is
        // replaced when createAllTables runs again.
        _db.execSQL("DROP TABLE IF EXISTS `ReportBean`");
        _db.execSQL("DROP TABLE IF EXISTS `SkinImgBean`");
        _db.execSQL("DROP TABLE IF EXISTS `ProgramBean`");
        // Registered callbacks hear of the destructive migration only after all three tables are
        // gone.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Callbacks run after createAllTables, so they see an empty but complete schema.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open database is stored and the invalidation tracker is started before the callbacks
        // run, so any reads or writes a callback makes go through a ready database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes Room's full-text-search sync triggers before any migration step runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(
          SupportSQLiteDatabase _db) {
        // Builds the expected shape of each table and compares it with what TableInfo.read finds
        // in the file; the first mismatch ends the check with a message showing both. Each Column
        // gives the name, affinity, NOT NULL flag and primary-key position, which is 1 for the id
        // column and 0 otherwise.
        final HashMap<String, TableInfo.Column> _columnsReportBean = new HashMap<String, TableInfo.Column>(15);
        _columnsReportBean.put("r_id", new TableInfo.Column("r_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportBean.put("lonlat", new TableInfo.Column("lonlat", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportBean.put("clientid", new TableInfo.Column("clientid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportBean.put("uuid", new TableInfo.Column("uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportBean.put("deviceId", new TableInfo.Column("deviceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportBean.put("spread", new TableInfo.Column("spread", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportBean.put("createtime", new TableInfo.Column("createtime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportBean.put("iposition", new TableInfo.Column("iposition", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportBean.put("clientName", new TableInfo.Column("clientName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportBean.put("moisture", new TableInfo.Column("moisture", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportBean.put("id", new TableInfo.Column("id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportBean.put("coordinateX", new TableInfo.Column("coordinateX", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportBean.put("coordinateY", new TableInfo.Column("coordinateY", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportBean.put("images", new TableInfo.Column("images", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportBean.put("magnifierReports", new TableInfo.Column("magnifierReports", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReportBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReportBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReportBean = new TableInfo("ReportBean", _columnsReportBean, _foreignKeysReportBean, _indicesReportBean);
        final TableInfo _existingReportBean = TableInfo.read(_db, "ReportBean");
        // A failed result makes Room throw on open rather than use a table whose columns differ,
        // for example one where a TEXT column has been made NOT NULL in the file.
        if (! _infoReportBean.equals(_existingReportBean)) {
          return new RoomOpenHelper.ValidationResult(false, "ReportBean(com.telnolix.water_sdk.entity.ReportBean).\n"
                  + " Expected:\n" + _infoReportBean + "\n"
                  + " Found:\n" + _existingReportBean);
        }
        final HashMap<String, TableInfo.Column> _columnsSkinImgBean = new HashMap<String, TableInfo.Column>(6);
        _columnsSkinImgBean.put("s_id", new TableInfo.Column("s_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkinImgBean.put("s_createTime", new TableInfo.Column("s_createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkinImgBean.put("s_uuid", new TableInfo.Column("s_uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkinImgBean.put("locapath", new TableInfo.Column("locapath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkinImgBean.put("imgUrl", new TableInfo.Column("imgUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkinImgBean.put("lighttype", new TableInfo.Column("lighttype", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSkinImgBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSkinImgBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSkinImgBean = new TableInfo("SkinImgBean", _columnsSkinImgBean, _foreignKeysSkinImgBean, _indicesSkinImgBean);
        final TableInfo _existingSkinImgBean = TableInfo.read(_db, "SkinImgBean");
        if (! _infoSkinImgBean.equals(_existingSkinImgBean)) {
          return new RoomOpenHelper.ValidationResult(false, "SkinImgBean(com.telnolix.water_sdk.entity.SkinImgBean).\n"
                  + " Expected:\n" + _infoSkinImgBean + "\n"
                  + " Found:\n" + _existingSkinImgBean);
        }
        final HashMap<String, TableInfo.Column> _columnsProgramBean = new HashMap<String, TableInfo.Column>(10);
        _columnsProgramBean.put("p_id", new TableInfo.Column("p_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgramBean.put("p_createTime", new TableInfo.Column("p_createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgramBean.put("p_uuid", new TableInfo.Column("p_uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgramBean.put("dermalogicatext", new TableInfo.Column("dermalogicatext", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgramBean.put("tagname", new TableInfo.Column("tagname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgramBean.put("tagFlag", new TableInfo.Column("tagFlag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgramBean.put("tagValue", new TableInfo.Column("tagValue", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgramBean.put("tagNum", new TableInfo.Column("tagNum", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgramBean.put("locapath", new TableInfo.Column("locapath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgramBean.put("aiImageUrl", new TableInfo.Column("aiImageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProgramBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProgramBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProgramBean = new TableInfo("ProgramBean", _columnsProgramBean, _foreignKeysProgramBean, _indicesProgramBean);
        final TableInfo _existingProgramBean = TableInfo.read(_db, "ProgramBean");
        if (! _infoProgramBean.equals(_existingProgramBean)) {
          return new RoomOpenHelper.ValidationResult(false, "ProgramBean(com.telnolix.water_sdk.entity.ProgramBean).\n"
                  + " Expected:\n" + _infoProgramBean + "\n"
                  + " Found:\n" + _existingProgramBean);
        }
        // Reached only when all three tables match, checked in the order ReportBean, SkinImgBean,
        // ProgramBean.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "6f6e9dbe00e2f5a55afeabcb520b0a02", "857b520b9d6f0391e74ceabba006cbc3");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory taken from the builder configuration opens the SQLite file under the configured
    // name, with RoomOpenHelper receiving its lifecycle events.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, so both maps are empty. The tracker watches the three
    // entity tables, so observers of any of them are notified after writes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ReportBean","SkinImgBean","ProgramBean");
  }

  @Override
  public void clearAllTables() {
    // Clearing is refused on the main thread, even though DBInstance allows main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All three deletes share one transaction, so either every table is emptied or, if a
      // statement throws, none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ReportBean`");
      _db.execSQL("DELETE FROM `SkinImgBean`");
      _db.execSQL("DELETE FROM `ProgramBean`");
      super.setTransactionSuccessful();
    } finally {
      // The finally block ends the transaction even when a delete fails, then forces a full WAL
      // checkpoint so the deletions reach the main database file.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot run VACUUM inside a transaction, so the file is only compacted when no outer
      // transaction is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ProgramDao getProgramDao() {
    // Double-checked locking: the first read skips the lock once the DAO exists, and the second
    // read inside the lock stops two threads that both saw null from each building one.
    if (_programDao != null) {
      return _programDao;
    } else {
      synchronized(this) {
        if(_programDao == null) {
          _programDao = new ProgramDao_Impl(this);
        }
        return _programDao;
      }
    }
  }

  @Override
  public ReportDao getReportDao() {
    // Same pattern as getProgramDao, so all three getters contend for the same lock only until
    // their DAO exists.
    if (_reportDao != null) {
      return _reportDao;
    } else {
      synchronized(this) {
        if(_reportDao == null) {
          _reportDao = new ReportDao_Impl(this);
        }
        return _reportDao;
      }
    }
  }

  @Override
  public SkinImgDao getSkinDao() {
    if (_skinImgDao != null) {
      return _skinImgDao;
    } else {
      synchronized(this) {
        if(_skinImgDao == null) {
          _skinImgDao = new SkinImgDao_Impl(this);
        }
        return _skinImgDao;
      }
    }
  }
}
