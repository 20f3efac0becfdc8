/*
 * Stand-in for LitePal's LitePalSupport (org.litepal.crud), which cannot be had here. A subclass
 * is stored in its own SQLite table, one column per field (see LitePal).
 */
package org.litepal.crud;

import org.litepal.LitePal;

public class LitePalSupport {

    /**
     * Writes this object's fields as one row of its class's table. A row with the same value in a
     * unique column is replaced. Returns false when the row could not be written.
     */
    public boolean save() {
        return LitePal.saveObject(this);
    }
}
