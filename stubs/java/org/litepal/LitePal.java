/*
 * Stand-in for LitePal (org.litepal), which cannot be had here. It keeps LitePalSupport objects
 * in a SQLite database through android.database.sqlite: one table per class, named after the
 * class, with an "id" key and one column per non-static, non-transient field of a simple type
 * (String, primitives and their boxes). Tables are made on first use. Conditions are a where
 * clause with "?" placeholders followed by its values, which are bound as SQL parameters.
 */
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LitePal {

    /**
     * The name is fixed and there is no version. LitePal takes both from its litepal.xml
     * configuration.
     */
    private static final String DATABASE_NAME = "litepal.db";

    private static SQLiteDatabase database;
    private static final Set<Class<?>> madeTables = new HashSet<>();

    private LitePal() {
    }

    /**
     * Opens (or creates) the app's database, in the context's own files. Must run before any
     * other call.
     */
    public static synchronized void initialize(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        String path = app.getDatabasePath(DATABASE_NAME).getPath();
        if (database == null || !database.isOpen() || !path.equals(database.getPath())) {
            database = app.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            madeTables.clear();
        }
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    /**
     * Deletes the rows of modelClass's table that meet the conditions (all rows when none are
     * given) and returns how many went.
     */
    public static synchronized int deleteAll(Class<?> modelClass, String... conditions) {
        SQLiteDatabase db = tableFor(modelClass);
        return db.delete(quote(tableName(modelClass)), whereClause(conditions), whereArgs(conditions));
    }

    /**
     * The work of LitePalSupport.save(), which lives in another package.
     */
    public static synchronized boolean saveObject(LitePalSupport object) {
        Class<?> modelClass = object.getClass();
        SQLiteDatabase db = tableFor(modelClass);
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(modelClass)) {
                putValue(values, field.getName(), field.get(object));
            }
        } catch (IllegalAccessException e) {
            return false;
        }
        // This always inserts, and with CONFLICT_REPLACE a clash on a unique column deletes the
        // old row and adds a new one under a new id. LitePal's save updates an object that was
        // already saved and returns false on such a clash. It also writes the new id back into the
        // object, which this stub never does.
        long rowId = db.insertWithOnConflict(quote(tableName(modelClass)), null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
        return rowId != -1;
    }

    static synchronized <T> List<T> findObjects(Class<T> modelClass, String[] conditions) {
        SQLiteDatabase db = tableFor(modelClass);
        List<Field> fields = columns(modelClass);
        String[] names = new String[fields.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = quote(fields.get(i).getName());
        }
        List<T> result = new ArrayList<>();
        Cursor cursor = db.query(quote(tableName(modelClass)), names, whereClause(conditions),
                whereArgs(conditions), null, null, "id");
        try {
            while (cursor.moveToNext()) {
                T object = newInstance(modelClass);
                for (int i = 0; i < names.length; i++) {
                    readValue(cursor, i, fields.get(i), object);
                }
                result.add(object);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("Cannot fill " + modelClass.getName(), e);
        } finally {
            cursor.close();
        }
        return result;
    }

    /**
     * The open database, with modelClass's table made if this is its first use.
     */
    private static SQLiteDatabase tableFor(Class<?> modelClass) {
        if (database == null) {
            throw new IllegalStateException("LitePal.initialize(Context) has not been called");
        }
        // Tables are only ever created, never altered, so a field added to a model later gets no
        // column in an existing table. LitePal upgrades its tables when the configured version
        // rises.
        if (!madeTables.contains(modelClass)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                    .append(quote(tableName(modelClass)))
                    .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : columns(modelClass)) {
                sql.append(", ").append(quote(field.getName())).append(' ').append(sqlType(field.getType()));
                Column column = field.getAnnotation(Column.class);
                if (column != null && column.unique()) {
                    sql.append(" UNIQUE");
                }
            }
            sql.append(')');
            database.execSQL(sql.toString());
            madeTables.add(modelClass);
        }
        return database;
    }

    private static String tableName(Class<?> modelClass) {
        return modelClass.getSimpleName();
    }

    private static String quote(String name) {
        return '"' + name.replace("\"", "\"\"") + '"';
    }

    /**
     * The stored fields of modelClass and its superclasses up to LitePalSupport.
     */
    private static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != LitePalSupport.class && c != Object.class;
             c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                // Fields named id, in any letter case, are left out, so find never fills them.
                // LitePal sets a model's id field from the row.
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers)
                        || field.isSynthetic() || sqlType(field.getType()) == null
                        || "id".equalsIgnoreCase(field.getName())) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class || type == char.class || type == Character.class) {
            return "TEXT";
        }
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class
                || type == Byte.class || type == boolean.class || type == Boolean.class) {
            return "INTEGER";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        }
        // Any other type, java.util.Date among them, gets no column, so its field is neither saved
        // nor read. LitePal stores Date fields too.
        return null;
    }

    private static void putValue(ContentValues values, String key, Object value) {
        if (value == null) {
            values.putNull(key);
        } else if (value instanceof String || value instanceof Character) {
            values.put(key, value.toString());
        } else if (value instanceof Boolean) {
            values.put(key, (Boolean) value ? 1 : 0);
        } else if (value instanceof Float || value instanceof Double) {
            values.put(key, ((Number) value).doubleValue());
        } else {
            values.put(key, ((Number) value).longValue());
        }
    }

    private static void readValue(Cursor cursor, int index, Field field, Object object)
            throws IllegalAccessException {
        Class<?> type = field.getType();
        if (cursor.isNull(index)) {
            if (!type.isPrimitive()) {
                field.set(object, null);
            }
            return;
        }
        if (type == String.class) {
            field.set(object, cursor.getString(index));
        } else if (type == char.class || type == Character.class) {
            String text = cursor.getString(index);
            if (!text.isEmpty()) {
                field.set(object, text.charAt(0));
            }
        } else if (type == int.class || type == Integer.class) {
            field.set(object, cursor.getInt(index));
        } else if (type == long.class || type == Long.class) {
            field.set(object, cursor.getLong(index));
        } else if (type == short.class || type == Short.class) {
            field.set(object, cursor.getShort(index));
        } else if (type == byte.class || type == Byte.class) {
            field.set(object, (byte) cursor.getInt(index));
        } else if (type == boolean.class || type == Boolean.class) {
            field.set(object, cursor.getInt(index) != 0);
        } else if (type == float.class || type == Float.class) {
            field.set(object, cursor.getFloat(index));
        } else {
            field.set(object, cursor.getDouble(index));
        }
    }

    private static String whereClause(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    private static String[] whereArgs(String[] conditions) {
        if (conditions == null || conditions.length < 2) {
            return null;
        }
        return Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    /**
     * Makes an empty object to fill: through its no-argument constructor when it has one,
     * otherwise without running a constructor (the app's beans may only have others).
     */
    private static <T> T newInstance(Class<T> modelClass) {
        try {
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (NoSuchMethodException e) {
            return allocate(modelClass);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot make " + modelClass.getName(), e);
        }
    }

    private static <T> T allocate(Class<T> modelClass) {
        try {
            Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
            Field theUnsafe = unsafeClass.getDeclaredField("theUnsafe");
            theUnsafe.setAccessible(true);
            Method allocateInstance = unsafeClass.getMethod("allocateInstance", Class.class);
            return modelClass.cast(allocateInstance.invoke(theUnsafe.get(null), modelClass));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot make " + modelClass.getName(), e);
        }
    }
}
