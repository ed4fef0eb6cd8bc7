// Replacement for LitePal (org.litepal), not served here: only what the app calls.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.annotation.Column;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Table mapping of one model class, made by reflection: the table is named after the class, the
 * primary key is "id" (copied into the model's own id field when it has one), every field of a
 * plain type (numbers, boolean, char, String, Date, byte[]) is a column of the same name, and a
 * field holding another model adds an "owner_id" column to that model's table.
 */
public final class Table {
    private static final Map<Class<?>, Table> TABLES = new HashMap<>();

    public final String name;
    private final Class<?> modelClass;
    private final Field idField;
    private final List<Field> columns = new ArrayList<>();
    private final List<Field> associations = new ArrayList<>();
    private boolean ensured;

    private Table(Class<?> modelClass) {
        this.modelClass = modelClass;
        this.name = modelClass.getSimpleName().toLowerCase();
        Field id = null;
        for (Class<?> c = modelClass; c != null && c != LitePalSupport.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()) {
                    continue;
                }
                f.setAccessible(true);
                String n = f.getName();
                if ((n.equalsIgnoreCase("id") || n.equalsIgnoreCase("_id"))
                        && (f.getType() == int.class || f.getType() == long.class)) {
                    id = f;
                } else if (f.getType() == List.class ? isStringList(f) : sqlType(f.getType()) != null) {
                    columns.add(f);
                } else if (LitePalSupport.class.isAssignableFrom(f.getType())) {
                    associations.add(f);
                }
            }
        }
        this.idField = id;
    }

    public static synchronized Table of(Class<?> modelClass) {
        Table t = TABLES.get(modelClass);
        if (t == null) {
            t = new Table(modelClass);
            TABLES.put(modelClass, t);
        }
        return t;
    }

    /** Forgets the tables made so far (the database was replaced). */
    public static synchronized void reset() {
        TABLES.clear();
    }

    /** A List<String> field is one text column holding the strings as a JSON array. */
    private static boolean isStringList(Field f) {
        return f.getType() == List.class && f.getGenericType() instanceof java.lang.reflect.ParameterizedType
                && ((java.lang.reflect.ParameterizedType) f.getGenericType()).getActualTypeArguments()[0] == String.class;
    }

    private static String sqlType(Class<?> type) {
        if (type == List.class) {
            return "text";
        }
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class
                || type == boolean.class || type == Boolean.class || type == Date.class) {
            return "integer";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "real";
        }
        if (type == String.class || type == char.class || type == Character.class) {
            return "text";
        }
        if (type == byte[].class) {
            return "blob";
        }
        return null;
    }

    private static String quote(String identifier) {
        return "\"" + identifier + "\"";
    }

    /** Creates the table if missing, adds missing columns, and the foreign-key columns of associations. */
    public synchronized void ensure(SQLiteDatabase db) {
        if (ensured) {
            return;
        }
        StringBuilder sql = new StringBuilder("create table if not exists ").append(quote(name))
                .append(" (id integer primary key autoincrement");
        for (Field f : columns) {
            sql.append(", ").append(columnDef(f));
        }
        db.execSQL(sql.append(")").toString());
        Set<String> existing = existingColumns(db);
        // Missing columns are added whenever a table is first ensured, with no schema version;
        // LitePal changes existing tables only when the version in litepal.xml goes up.
        for (Field f : columns) {
            if (!existing.contains(f.getName().toLowerCase())) {
                // SQLite cannot add a unique column to an existing table, so it is added plain.
                db.execSQL("alter table " + quote(name) + " add column " + quote(f.getName()) + " "
                        + sqlType(f.getType()));
            }
        }
        ensured = true;
        for (Field f : associations) {
            of(f.getType()).ensureForeignKey(db, name + "_id");
        }
    }

    private synchronized void ensureForeignKey(SQLiteDatabase db, String column) {
        ensure(db);
        if (!existingColumns(db).contains(column)) {
            db.execSQL("alter table " + quote(name) + " add column " + quote(column) + " integer");
        }
    }

    private String columnDef(Field f) {
        StringBuilder def = new StringBuilder(quote(f.getName())).append(' ').append(sqlType(f.getType()));
        Column column = f.getAnnotation(Column.class);
        if (column != null) {
            if (column.unique()) {
                def.append(" unique");
            }
            if (!column.defaultValue().isEmpty()) {
                def.append(" default ").append(DatabaseUtils.sqlEscapeString(column.defaultValue()));
            }
        }
        return def.toString();
    }

    private Set<String> existingColumns(SQLiteDatabase db) {
        Set<String> names = new HashSet<>();
        try (Cursor c = db.rawQuery("pragma table_info(" + quote(name) + ")", null)) {
            int index = c.getColumnIndex("name");
            while (c.moveToNext()) {
                names.add(c.getString(index).toLowerCase());
            }
        }
        return names;
    }

    /**
     * Column values of a model, without the id. Null fields are left out; with onlyChanged, so are
     * fields equal to those of a new instance.
     */
    ContentValues values(Object model, boolean onlyChanged) {
        Object fresh = onlyChanged ? newInstance() : null;
        ContentValues values = new ContentValues();
        for (Field f : columns) {
            Object v = get(f, model);
            if (v == null || (fresh != null && v.equals(get(f, fresh)))) {
                continue;
            }
            String key = f.getName();
            if (v instanceof Boolean) {
                values.put(key, (Boolean) v ? 1 : 0);
            } else if (v instanceof Date) {
                values.put(key, ((Date) v).getTime());
            } else if (v instanceof Character) {
                values.put(key, v.toString());
            } else if (v instanceof byte[]) {
                values.put(key, (byte[]) v);
            } else if (v instanceof List) {
                // LitePal stores a List<String> field in a separate table with one row per string;
                // this stub puts the whole list into the model's own column instead.
                values.put(key, new org.json.JSONArray((List<?>) v).toString());
            } else if (v instanceof Number) {
                Number n = (Number) v;
                if (v instanceof Float || v instanceof Double) {
                    values.put(key, n.doubleValue());
                } else {
                    values.put(key, n.longValue());
                }
            } else {
                values.put(key, v.toString());
            }
        }
        return values;
    }

    /** Builds a model from the cursor's current row. */
    public Object read(Cursor cursor) {
        Object model = newInstance();
        assignId(model, cursor.getLong(cursor.getColumnIndexOrThrow("id")));
        for (Field f : columns) {
            int i = cursor.getColumnIndex(f.getName());
            if (i < 0 || cursor.isNull(i)) {
                continue;
            }
            Class<?> t = f.getType();
            Object v;
            if (t == int.class || t == Integer.class) {
                v = cursor.getInt(i);
            } else if (t == long.class || t == Long.class) {
                v = cursor.getLong(i);
            } else if (t == short.class || t == Short.class) {
                v = cursor.getShort(i);
            } else if (t == byte.class || t == Byte.class) {
                v = (byte) cursor.getInt(i);
            } else if (t == boolean.class || t == Boolean.class) {
                v = cursor.getInt(i) != 0;
            } else if (t == float.class || t == Float.class) {
                v = cursor.getFloat(i);
            } else if (t == double.class || t == Double.class) {
                v = cursor.getDouble(i);
            } else if (t == char.class || t == Character.class) {
                String s = cursor.getString(i);
                if (s.isEmpty()) {
                    continue;
                }
                v = s.charAt(0);
            } else if (t == Date.class) {
                v = new Date(cursor.getLong(i));
            } else if (t == byte[].class) {
                v = cursor.getBlob(i);
            } else if (t == List.class) {
                List<String> list = new ArrayList<>();
                try {
                    org.json.JSONArray array = new org.json.JSONArray(cursor.getString(i));
                    for (int k = 0; k < array.length(); k++) {
                        list.add(array.getString(k));
                    }
                } catch (org.json.JSONException e) {
                    continue;
                }
                v = list;
            } else {
                v = cursor.getString(i);
            }
            set(f, model, v);
        }
        return model;
    }

    void assignId(Object model, long id) {
        ((LitePalSupport) model).baseObjId = id;
        if (idField != null) {
            set(idField, model, idField.getType() == int.class ? (Object) (int) id : (Object) id);
        }
    }

    /** Points the saved models held by this model's fields at the row ownerId. */
    void linkAssociations(SQLiteDatabase db, Object model, long ownerId) {
        for (Field f : associations) {
            LitePalSupport other = (LitePalSupport) get(f, model);
            if (other != null && other.isSaved() && ownerId > 0) {
                Table otherTable = of(f.getType());
                ContentValues values = new ContentValues();
                values.put(name + "_id", ownerId);
                db.update(otherTable.name, values, "id = ?", new String[]{String.valueOf(other.baseObjId)});
            }
        }
    }

    private Object newInstance() {
        try {
            Constructor<?> c = modelClass.getDeclaredConstructor();
            c.setAccessible(true);
            return c.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(modelClass.getName() + " needs a no-argument constructor", e);
        }
    }

    private static Object get(Field f, Object model) {
        try {
            return f.get(model);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field f, Object model, Object value) {
        try {
            f.set(model, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
