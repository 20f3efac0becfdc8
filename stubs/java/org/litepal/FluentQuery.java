/*
 * Stand-in for LitePal's query object (org.litepal), which cannot be had here. It holds the
 * conditions given to LitePal.where until find runs them.
 */
package org.litepal;

import java.util.List;

public class FluentQuery {

    private final String[] conditions;

    FluentQuery(String[] conditions) {
        this.conditions = conditions;
    }

    /**
     * The rows of modelClass's table that meet the conditions, as objects.
     */
    public <T> List<T> find(Class<T> modelClass) {
        return LitePal.findObjects(modelClass, conditions);
    }
}
