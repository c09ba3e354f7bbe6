/*
 * Room data access interface for the local cache. It reads and writes app details and game cards,
 * and it reads cached rank and index lists by joining each row's card_id onto normalgamecard, at
 * most ten rows at a time from a starting id.
 */
package com.torveria.gameplatform.data;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import com.torveria.gameplatform.data.torveria.AppDetail;
import com.torveria.gameplatform.data.torveria.CacheIndexItem;
import com.torveria.gameplatform.data.torveria.CacheRankItem;
import com.torveria.gameplatform.data.torveria.IndexItem;
import com.torveria.gameplatform.data.torveria.NormalGameCard;
import com.torveria.gameplatform.data.torveria.RankItem;

import java.util.List;

import static android.arch.persistence.room.OnConflictStrategy.REPLACE;

@Dao
public interface CacheDao {

    @Query("select * from appdetail where prefix_id=:id")
    AppDetail detail(int id);

    /**
     * REPLACE overwrites any stored AppDetail with the same prefix_id instead of failing.
     */
    @Insert(onConflict = REPLACE)
    void insertAppDetail(AppDetail... appDetail);

    /**
     * Returns at most ten rows for the slug whose rank id is at least pos, so pos 20 gives ids 20
     * and above. A rank row with no matching card still comes back, with null card columns.
     */
    @Query("select normalgamecard.* from cache_rank_item left join normalgamecard on normalgamecard.id=cache_rank_item.card_id where slug = :slug and cache_rank_item.id >= :pos limit 10")
    List<NormalGameCard> getPageCache(String slug, int pos);

    @Insert(onConflict = REPLACE)
    void insert(CacheRankItem... item);

    @Query("select normalgamecard.* from cache_index_item left join normalgamecard on normalgamecard.id = cache_index_item.card_id where cache_index_item.id >= :pos limit 10")
    List<IndexItem> getIndex(int pos);

    /**
     * key goes into LIKE as given, so callers add % wildcards themselves.
     */
    @Query("select * from normalgamecard where name like :key")
    List<NormalGameCard> searchGame(String key);

    @Insert(onConflict = REPLACE)
    void insertGameCard(List<NormalGameCard> gameCards);

    @Insert(onConflict = REPLACE)
    void insertGameCard(NormalGameCard... gameCards);

    @Insert(onConflict = REPLACE)
    void insert(CacheIndexItem... item);

    @Query("select normalgamecard.* from cache_rank_item left join normalgamecard on normalgamecard.id=cache_rank_item.card_id where slug = :slug and cache_rank_item.id >= :pos limit 10")
    List<RankItem> getRankCache(String slug, int pos);

}
