/*
 * Room database declaration over four cached entity tables at schema version 1, with no exported
 * schema. cacheDao is its single access point, and AppDetail.StringListConverter is registered for
 * field conversions.
 */
package com.torveria.gameplatform.data;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.TypeConverters;

import com.torveria.gameplatform.data.torveria.AppDetail;
import com.torveria.gameplatform.data.torveria.CacheIndexItem;
import com.torveria.gameplatform.data.torveria.CacheRankItem;
import com.torveria.gameplatform.data.torveria.NormalGameCard;

@Database(entities = {AppDetail.class, NormalGameCard.class, CacheIndexItem.class, CacheRankItem.class}, version = 1, exportSchema = false)
@TypeConverters(AppDetail.StringListConverter.class)
public abstract class CacheDatabase extends RoomDatabase {

    public abstract CacheDao cacheDao();
}
