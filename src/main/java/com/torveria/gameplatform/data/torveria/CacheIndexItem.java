/*
 * Room entity for the cache_index_item table. Each row is keyed by an id that the caller supplies,
 * since autoGenerate is false, and carries an indexed card_id column for lookups by card.
 */
package com.torveria.gameplatform.data.torveria;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Index;
import android.arch.persistence.room.PrimaryKey;

@Entity(tableName = "cache_index_item",
        indices = {@Index("card_id")},
        foreignKeys = {})
public class CacheIndexItem extends SuperType{
    @ColumnInfo(name = "card_id")
    public int cardId;
    @PrimaryKey(autoGenerate = false)
    public Long id;

    public CacheIndexItem() { }

    public CacheIndexItem(Long id, int cardId) {
        this.id = id;
        this.cardId = cardId;
    }
}
