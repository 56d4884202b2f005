// Stand-in for LitePal's chainable query: only the members this app calls.
package org.litepal;

import android.database.Cursor;

import java.util.Arrays;
import java.util.List;

public class FluentQuery {

    private String orderBy;
    private String whereClause;
    private String[] whereArgs;

    public FluentQuery order(String orderBy) {
        this.orderBy = orderBy;
        return this;
    }

    public FluentQuery where(String... conditions) {
        if (conditions == null || conditions.length == 0) {
            whereClause = null;
            whereArgs = null;
        } else {
            whereClause = conditions[0];
            // The strings after the first fill the clause's ? marks in order. This stub does not
            // check that their count matches the marks, while LitePal throws when the numbers
            // differ.
            whereArgs = Arrays.copyOfRange(conditions, 1, conditions.length);
        }
        return this;
    }

    public <T> List<T> find(Class<T> cls) {
        Cursor c = LitePal.database(cls).query(LitePal.tableName(cls), null, whereClause,
                whereArgs, null, null, orderBy);
        return LitePal.readRows(c, cls);
    }
}
