/*
 * Room entity for cache_rank_item, where a row is identified by the composite of id, card_id and
 * slug. The same card can therefore appear under several slugs, and card_id also has its own
 * index.
 */
package com.torveria.gameplatform.data.torveria;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Index;
import android.support.annotation.NonNull;

@Entity(tableName = "cache_rank_item",
        indices = {@Index("card_id")},
        primaryKeys = {"id", "card_id", "slug"},
        foreignKeys = {})
public class CacheRankItem extends SuperType {
    @NonNull
    @ColumnInfo(name = "card_id")
    public int cardId;

    @NonNull
    public String slug;
    @NonNull
    public Long id;

    public CacheRankItem() { }

    public CacheRankItem(Long id, int cardId, String slug) {
        this.id = id;
        this.cardId = cardId;
        this.slug = slug;
    }
}
