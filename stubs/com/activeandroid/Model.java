package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ActiveAndroid ORM's Model: a row of the table named by @Table, with its
 * @Column fields. The row id lives in the column "Id"; a subclass that declares a public field
 * "Id" (int, Integer, long or Long) sees it there, kept in step on load and save.
 */
public abstract class Model implements Serializable {
    private Long mId;

    public void save() {
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(getClass())) {
                values.putObject(field.getAnnotation(Column.class).name(), field.get(this));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        String table = tableName(getClass());
        Long id = readId();
        if (id != null && ActiveAndroid.getDatabase().update(table, values, "Id = ?",
                new String[]{String.valueOf(id)}) > 0) {
            return;
        }
        if (id != null) {
            values.put("Id", id);
        }
        // Unlike ActiveAndroid, which runs an update whenever the id is set, this stub inserts a
        // new row under the old id when no row with that id is left to update.
        writeId(ActiveAndroid.getDatabase().insert(table, null, values));
    }

    public void delete() {
        Long id = readId();
        if (id != null) {
            ActiveAndroid.getDatabase().delete(tableName(getClass()), "Id = ?",
                    new String[]{String.valueOf(id)});
            writeId(null);
        }
    }

    public static String tableName(Class<?> type) {
        return type.getAnnotation(Table.class).name();
    }

    /**
     * Builds a model from the cursor's current row.
     */
    public static <T extends Model> T load(Class<T> type, Cursor cursor) {
        try {
            T model = type.getDeclaredConstructor().newInstance();
            ((Model) model).writeId(cursor.getLong(cursor.getColumnIndexOrThrow("Id")));
            for (Field field : columns(type)) {
                int index = cursor.getColumnIndexOrThrow(field.getAnnotation(Column.class).name());
                // Unlike ActiveAndroid, which also reads booleans, dates, blobs and references to
                // other models, this stub fills any non-numeric field from the column's text.
                Class<?> t = field.getType();
                if (cursor.isNull(index)) {
                    if (!t.isPrimitive()) {
                        field.set(model, null);
                    }
                } else if (t == int.class || t == Integer.class) {
                    field.set(model, cursor.getInt(index));
                } else if (t == long.class || t == Long.class) {
                    field.set(model, cursor.getLong(index));
                } else if (t == float.class || t == Float.class) {
                    field.set(model, cursor.getFloat(index));
                } else if (t == double.class || t == Double.class) {
                    field.set(model, cursor.getDouble(index));
                } else {
                    field.set(model, cursor.getString(index));
                }
            }
            return model;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != Model.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(Column.class)) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private Field idField() {
        try {
            return getClass().getField("Id");
        } catch (NoSuchFieldException e) {
            return null;
        }
    }

    /**
     * The row id, or null when the model is not stored yet (an int Id of 0 counts as not stored).
     */
    private Long readId() {
        Field field = idField();
        if (field == null) {
            return mId;
        }
        try {
            Number id = (Number) field.get(this);
            return id == null || id.longValue() == 0 ? null : id.longValue();
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private void writeId(Long id) {
        mId = id;
        Field field = idField();
        if (field == null) {
            return;
        }
        try {
            Class<?> t = field.getType();
            if (t == int.class) {
                field.setInt(this, id == null ? 0 : id.intValue());
            } else if (t == Integer.class) {
                field.set(this, id == null ? null : id.intValue());
            } else if (t == long.class) {
                field.setLong(this, id == null ? 0 : id);
            } else {
                field.set(this, id);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
