/*
 * Runs one UPDATE on the model's table; set arguments precede where arguments, as their ? marks
 * do.
 */
package com.activeandroid.query;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;

/**
 * Stand-in for the ActiveAndroid ORM's UPDATE builder:
 * new Update(Type.class).set("a = ?", x).where("b = ?", y).execute(), values as parameters.
 */
public class Update {
    private final Class<? extends Model> mType;
    private String mSet;
    private Object[] mSetArgs;
    private String mWhere;
    private Object[] mWhereArgs = new Object[0];

    public Update(Class<? extends Model> type) {
        mType = type;
    }

    public Update set(String clause, Object... args) {
        mSet = clause;
        mSetArgs = args;
        return this;
    }

    public Update where(String clause, Object... args) {
        mWhere = clause;
        mWhereArgs = args;
        return this;
    }

    public void execute() {
        Object[] args = new Object[mSetArgs.length + mWhereArgs.length];
        System.arraycopy(mSetArgs, 0, args, 0, mSetArgs.length);
        System.arraycopy(mWhereArgs, 0, args, mSetArgs.length, mWhereArgs.length);
        ActiveAndroid.getDatabase().execSQL("UPDATE " + Model.tableName(mType) + " SET " + mSet
                + (mWhere == null ? "" : " WHERE " + mWhere), args);
    }
}
