/*
 * Typed card with a title, count fields and a list of V2NiceCard entries, compared by value over
 * its own fields.
 */
package com.torveria.gameplatform.data.torveria;

import java.util.List;

public class SimpleTypedCard extends TypedCard {
    public String title;
    public String count_all;
    public int count;
    public List<V2NiceCard> data;

    /**
     * Compares count, title, count_all and data, but not the inherited term_id and stype. title,
     * count_all and data are dereferenced directly, so they must be non-null on this object.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof SimpleTypedCard)) return false;
        SimpleTypedCard target = (SimpleTypedCard) obj;
        if (count != target.count) return false;
        if (!title.equals(target.title)) return false;
        if (!count_all.equals(target.count_all)) return false;
        if (!data.equals(target.data)) return false;
        return true;
    }

    /**
     * Combines the same four fields as equals with the multiply-by-31 scheme, so cards that are
     * equal hash equally.
     */
    @Override
    public int hashCode() {
        int result = title.hashCode();
        result = 31 * result + count_all.hashCode();
        result = 31 * result + count;
        result = 31 * result + data.hashCode();
        return result;
    }
}
