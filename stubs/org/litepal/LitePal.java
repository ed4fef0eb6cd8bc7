// Replacement for LitePal (org.litepal), not served here: only what the app calls.
package org.litepal;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.litepal.crud.LitePalSupport;
import org.litepal.crud.Table;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Static entry to the SQLite store of LitePalSupport models: one table per model class, built
 * from its fields.
 */
public class LitePal {
    /** Database file name (what litepal.xml would name). */
    public static final String DB_NAME = "litepal.db";
    /**
     * Model classes whose tables are made when the database is opened (what litepal.xml's mapping
     * list would hold), so the foreign-key columns of their associations exist before any query.
     * Other LitePalSupport classes get their table on first use.
     */
    static final String[] MODELS = {
            "com.moor.imkf.model.InfoModel",
            "com.moor.imkf.model.SettingModel",
            "com.moor.imkf.model.GlobalConfig",
            "com.moor.imkf.model.GlobalsetBean",
            "com.moor.imkf.model.PeersBean",
            "com.moor.imkf.model.ImCsrConfig",
            "com.moor.imkf.model.CsrDicBean",
            "com.moor.imkf.model.SocketMessage",
            "com.moor.imkf.model.CardInfo",
    };

    private static Context context;
    private static SQLiteOpenHelper helper;

    /** Sets the context the database lives in; a different context than before reopens it. */
    public static synchronized void initialize(Context ctx) {
        Context app = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        if (app != context) {
            context = app;
            if (helper != null) {
                helper.close();
            }
            helper = null;
            Table.reset();
        }
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (helper == null) {
            if (context == null) {
                throw new IllegalStateException("LitePal.initialize(Context) was not called");
            }
            helper = new SQLiteOpenHelper(context, DB_NAME, null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
            SQLiteDatabase db = helper.getWritableDatabase();
            for (String name : MODELS) {
                Class<?> c;
                try {
                    c = Class.forName(name, true, LitePal.class.getClassLoader());
                } catch (ClassNotFoundException e) {
                    continue;
                }
                if (LitePalSupport.class.isAssignableFrom(c)) {
                    Table.of(c).ensure(db);
                }
            }
            return db;
        }
        return helper.getWritableDatabase();
    }

    /** conditions[0] is the where clause with ? placeholders, the rest are its arguments. */
    public static FluentQuery where(String... conditions) {
        return new FluentQuery().where(conditions);
    }

    public static <T> T findFirst(Class<T> modelClass) {
        return new FluentQuery().findFirst(modelClass);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return new FluentQuery().find(modelClass);
    }

    public static boolean isExist(Class<?> modelClass, String... conditions) {
        Table table = Table.of(modelClass);
        SQLiteDatabase db = getDatabase();
        table.ensure(db);
        return DatabaseUtils.queryNumEntries(db, table.name, clause(conditions), args(conditions)) > 0;
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        Table table = Table.of(modelClass);
        SQLiteDatabase db = getDatabase();
        table.ensure(db);
        return db.delete(table.name, clause(conditions), args(conditions));
    }

    /** Saves every model in one transaction; false if any of them was not saved. */
    public static <T extends LitePalSupport> boolean saveAll(Collection<T> models) {
        if (models == null) {
            return true;
        }
        SQLiteDatabase db = getDatabase();
        boolean all = true;
        db.beginTransaction();
        try {
            for (T model : models) {
                all &= model.save();
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return all;
    }

    static String clause(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    static String[] args(String[] conditions) {
        return conditions == null || conditions.length < 2
                ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }
}
