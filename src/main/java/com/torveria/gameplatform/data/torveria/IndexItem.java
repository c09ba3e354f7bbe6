/*
 * Wraps a NormalGameCard whose fields Room flattens into the enclosing row through @Embedded.
 */
package com.torveria.gameplatform.data.torveria;

import android.arch.persistence.room.Embedded;

public class IndexItem extends SuperType {
    @Embedded
    public NormalGameCard basic;

    public IndexItem() { }

    public IndexItem(NormalGameCard basic) {
        this.basic = basic;
    }
}
