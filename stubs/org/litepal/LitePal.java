// Stand-in for LitePal's entry point: only the members this app calls.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LitePal {

    private static Context appContext;
    private static SQLiteOpenHelper helper;
    private static final Set<String> createdTables = new HashSet<>();

    public static synchronized void initialize(Context context) {
        Context app = context.getApplicationContext();
        appContext = app != null ? app : context;
        helper = null;
        createdTables.clear();
    }

    public static <T> List<T> findAll(Class<T> cls) {
        return new FluentQuery().find(cls);
    }

    public static FluentQuery order(String orderBy) {
        return new FluentQuery().order(orderBy);
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery().where(conditions);
    }

    public static int delete(Class<?> cls, long id) {
        return database(cls).delete(tableName(cls), "id=?", new String[]{String.valueOf(id)});
    }

    // ---- shared helpers for FluentQuery and LitePalSupport ----

    /** Opens litepal.db and makes sure the table of {@code cls} exists. */
    public static synchronized SQLiteDatabase database(Class<?> cls) {
        if (appContext == null) {
            throw new IllegalStateException("LitePal is not initialized: call LitePal.initialize(context) first");
        }
        if (helper == null) {
            // The database name and version are fixed here and both callbacks are empty, unlike
            // LitePal, which reads name and version from litepal.xml and upgrades tables when the
            // version rises.
            helper = new SQLiteOpenHelper(appContext, "litepal.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        String table = tableName(cls);
        // Each table is created on first use of its class and never altered afterwards, so a field
        // added later gets no column and later inserts that name it fail.
        if (!createdTables.contains(table)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table)
                    .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field f : columns(cls)) {
                if (!f.getName().equals("id")) {
                    sql.append(", ").append(f.getName()).append(' ').append(sqlType(f.getType()));
                }
            }
            db.execSQL(sql.append(")").toString());
            createdTables.add(table);
        }
        return db;
    }

    public static String tableName(Class<?> cls) {
        return cls.getSimpleName().toLowerCase(java.util.Locale.ROOT);
    }

    /** The class's own declared non-static, non-transient fields of a supported type. */
    public static List<Field> columns(Class<?> cls) {
        List<Field> list = new ArrayList<>();
        for (Field f : cls.getDeclaredFields()) {
            int mod = f.getModifiers();
            if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()
                    || sqlType(f.getType()) == null) {
                continue;
            }
            f.setAccessible(true);
            list.add(f);
        }
        return list;
    }

    /**
     * Only String, int, long, boolean, float and double, boxed or not, get a column; fields of
     * other types such as Date or byte arrays are skipped, though LitePal stores those too.
     */
    private static String sqlType(Class<?> t) {
        if (t == String.class) return "TEXT";
        if (t == int.class || t == long.class || t == boolean.class || t == Integer.class
                || t == Long.class || t == Boolean.class) return "INTEGER";
        if (t == float.class || t == double.class || t == Float.class || t == Double.class) return "REAL";
        return null;
    }

    /** Fills values from the object's column fields (the id field is left out). */
    public static ContentValues toValues(Object obj) {
        ContentValues values = new ContentValues();
        try {
            for (Field f : columns(obj.getClass())) {
                if (f.getName().equals("id")) continue;
                Object v = f.get(obj);
                String name = f.getName();
                if (v == null) values.putNull(name);
                else if (v instanceof String) values.put(name, (String) v);
                else if (v instanceof Boolean) values.put(name, (Boolean) v ? 1 : 0);
                else if (v instanceof Integer) values.put(name, (Integer) v);
                else if (v instanceof Long) values.put(name, (Long) v);
                else if (v instanceof Float) values.put(name, (Float) v);
                else if (v instanceof Double) values.put(name, (Double) v);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    /** Reads every row of the cursor into a new instance of {@code cls}. */
    public static <T> List<T> readRows(Cursor c, Class<T> cls) {
        List<T> result = new ArrayList<>();
        List<Field> fields = columns(cls);
        try {
            java.lang.reflect.Constructor<T> ctor = cls.getDeclaredConstructor();
            ctor.setAccessible(true);
            while (c.moveToNext()) {
                T obj = ctor.newInstance();
                for (Field f : fields) {
                    int i = c.getColumnIndex(f.getName());
                    if (i < 0 || c.isNull(i)) continue;
                    Class<?> t = f.getType();
                    if (t == String.class) f.set(obj, c.getString(i));
                    else if (t == int.class || t == Integer.class) f.set(obj, c.getInt(i));
                    else if (t == long.class || t == Long.class) f.set(obj, c.getLong(i));
                    else if (t == boolean.class || t == Boolean.class) f.set(obj, c.getInt(i) != 0);
                    else if (t == float.class || t == Float.class) f.set(obj, c.getFloat(i));
                    else if (t == double.class || t == Double.class) f.set(obj, c.getDouble(i));
                }
                result.add(obj);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot read rows into " + cls.getName(), e);
        } finally {
            c.close();
        }
        return result;
    }
}
