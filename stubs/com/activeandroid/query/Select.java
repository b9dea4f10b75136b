package com.activeandroid.query;

import com.activeandroid.Model;

/**
 * Stand-in for the ActiveAndroid ORM's SELECT builder: new Select().from(Type.class)...
 */
public class Select {
    public From from(Class<? extends Model> table) {
        return new From(table);
    }
}
