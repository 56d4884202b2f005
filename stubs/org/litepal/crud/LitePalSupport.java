// Stand-in for LitePal's model base class: only the members this app calls.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Field;

public class LitePalSupport {

    /** Inserts this object, or updates its row when its id is > 0; stores the new row id. */
    public boolean save() {
        Class<?> cls = getClass();
        SQLiteDatabase db = LitePal.database(cls);
        String table = LitePal.tableName(cls);
        ContentValues values = LitePal.toValues(this);
        // Reflection and database errors here and in table creation reach the caller, while
        // LitePal's save catches any exception and returns false.
        try {
            Field idField = findIdField(cls);
            Object idValue = idField == null ? null : idField.get(this);
            long id = idValue == null ? 0 : ((Number) idValue).longValue();
            if (id > 0) {
                if (db.update(table, values, "id=?", new String[]{String.valueOf(id)}) > 0) {
                    return true;
                }
                values.put("id", id);
            }
            long rowId = db.insert(table, null, values);
            if (rowId == -1) {
                return false;
            }
            if (idField != null) {
                if (idField.getType() == int.class || idField.getType() == Integer.class) {
                    idField.set(this, (int) rowId);
                } else {
                    idField.set(this, rowId);
                }
            }
            return true;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field findIdField(Class<?> cls) {
        for (Class<?> c = cls; c != null && c != LitePalSupport.class; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField("id");
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        return null;
    }
}
