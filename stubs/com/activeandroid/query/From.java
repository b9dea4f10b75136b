package com.activeandroid.query;

import android.database.Cursor;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ActiveAndroid ORM's FROM clause: one where clause with ? parameters, an
 * order, and execute (all rows), executeSingle (first row or null) or count.
 */
public class From {
    private final Class<? extends Model> mType;
    private String mWhere;
    private String[] mArgs = new String[0];
    private String mOrderBy;

    From(Class<? extends Model> type) {
        mType = type;
    }

    public From where(String clause, Object... args) {
        mWhere = clause;
        mArgs = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            // A Boolean argument becomes the text "true" or "false" here, whereas ActiveAndroid
            // binds it as 1 or 0.
            mArgs[i] = String.valueOf(args[i]);
        }
        return this;
    }

    public From orderBy(String orderBy) {
        mOrderBy = orderBy;
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T extends Model> List<T> execute() {
        return (List<T>) query(null);
    }

    @SuppressWarnings("unchecked")
    public <T extends Model> T executeSingle() {
        List<? extends Model> rows = query("1");
        return rows.isEmpty() ? null : (T) rows.get(0);
    }

    public int count() {
        Cursor cursor = ActiveAndroid.getDatabase().rawQuery("SELECT COUNT(*) FROM "
                + Model.tableName(mType) + (mWhere == null ? "" : " WHERE " + mWhere), mArgs);
        try {
            cursor.moveToFirst();
            return cursor.getInt(0);
        } finally {
            cursor.close();
        }
    }

    private List<? extends Model> query(String limit) {
        Cursor cursor = ActiveAndroid.getDatabase().query(Model.tableName(mType), null,
                mWhere, mArgs, null, null, mOrderBy, limit);
        List<Model> rows = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                rows.add(Model.load(mType, cursor));
            }
        } finally {
            cursor.close();
        }
        return rows;
    }
}
