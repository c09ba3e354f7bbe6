/*
 * Persists game-catalog data in a Room-managed SQLite database and reads it back into the same
 * object shapes. Each entity has an insertion adapter, built once in the constructor, that
 * supplies an INSERT OR REPLACE statement and binds one object's fields, flattening nested objects
 * into columns. The insert methods run those adapters inside a transaction. The query methods bind
 * their arguments to a pooled RoomSQLiteQuery, walk the cursor, rebuild nested objects from groups
 * of columns, and close the cursor and release the statement in a finally block. The index and
 * rank caches store card ids, and their queries join those ids against normalgamecard to return up
 * to ten full cards.
 */
package com.torveria.gameplatform.data;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.torveria.gameplatform.data.torveria.AppDetail;
import com.torveria.gameplatform.data.torveria.CacheIndexItem;
import com.torveria.gameplatform.data.torveria.CacheRankItem;
import com.torveria.gameplatform.data.torveria.IndexItem;
import com.torveria.gameplatform.data.torveria.NormalGameCard;
import com.torveria.gameplatform.data.torveria.RankItem;

import java.util.ArrayList;
import java.util.List;

public class CacheDao_Impl implements CacheDao {
  /**
   * Database that owns the transactions and queries; each adapter is built on this same instance,
   * so its writes run inside the transaction that the insert methods open on it.
   */
  private final RoomDatabase __db;
  /**
   * One adapter per table, each used only by the matching insert method; its createQuery text and
   * bind method must agree on column count and order.
   */
  private final EntityInsertionAdapter __insertionAdapterOfAppDetail;
  private final EntityInsertionAdapter __insertionAdapterOfNormalGameCard;
  private final EntityInsertionAdapter __insertionAdapterOfCacheIndexItem;
  private final EntityInsertionAdapter __insertionAdapterOfCacheRankItem;
  /**
   * Builds all four adapters once, so the SQL text and bind logic are set up here rather than on
   * every insert call.
   */
  public CacheDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // AppDetail is stored as one wide row: two string lists, then the embedded card as prefix_
    // columns, its provider, the ReviewStats with five rating counts, the text info and the detail
    // items, for 27 placeholders in the order bind fills them.
    this.__insertionAdapterOfAppDetail = new EntityInsertionAdapter<AppDetail>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE makes an insert that collides with an existing key overwrite that row
        // instead of failing. Column order here must match the indexes in bind one for one, so
        // adding a column means renumbering every index after it.
        return "INSERT OR REPLACE INTO `AppDetail`(`atlas`,`feature_items`,`prefix_id`,`prefix_packageX`,`prefix_name`,`prefix_create_date`,`prefix_modified_date`,`prefix_content`,`prefix_excerpt`,`prefix_thumbnail`,`prefix_logo`,`prefix_pro_provider_id`,`prefix_pro_provider_name`,`prefix_pro_provider_avatar`,`reviews_count`,`reviews_average_rating`,`h5`,`h4`,`h3`,`h2`,`h1`,`text_details`,`text_update`,`file_size`,`version_name`,`version_code`,`modified_date`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppDetail value) {
        // The atlas list is turned into one string by StringListConverter.fromList; a null result
        // is stored as SQL NULL, and detail() turns the text back into a list with fromString.
        final String _tmp;
        _tmp = AppDetail.StringListConverter.fromList(value.getAtlas());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        final String _tmp_1;
        // feature_items is converted and bound the same way as atlas, into the second placeholder.
        _tmp_1 = AppDetail.StringListConverter.fromList(value.getFeature_items());
        if (_tmp_1 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp_1);
        }
        // Embedded card: a null card writes NULL into all twelve placeholders 3 to 14, while a
        // non-null card always binds its id into prefix_id with no null check. So prefix_id is
        // non-null whenever a card was present, which matters because detail() finds rows by
        // prefix_id.
        final NormalGameCard _tmpBasic = value.getBasic();
        if (_tmpBasic != null) {
          stmt.bindLong(3, _tmpBasic.getId());
          if (_tmpBasic.getPackageX() == null) {
            stmt.bindNull(4);
          } else {
            stmt.bindString(4, _tmpBasic.getPackageX());
          }
          if (_tmpBasic.getName() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmpBasic.getName());
          }
          if (_tmpBasic.getCreate_date() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmpBasic.getCreate_date());
          }
          if (_tmpBasic.getModified_date() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmpBasic.getModified_date());
          }
          if (_tmpBasic.getContent() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpBasic.getContent());
          }
          if (_tmpBasic.getExcerpt() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpBasic.getExcerpt());
          }
          if (_tmpBasic.getThumbnail() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpBasic.getThumbnail());
          }
          if (_tmpBasic.getLogo() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpBasic.getLogo());
          }
          // Provider nested in the card: when the card exists but has no provider, only
          // placeholders 12 to 14 become NULL. For example a card with id 7 and a null provider
          // writes 7 and its strings into 3 to 11 and NULL into 12, 13 and 14.
          final NormalGameCard.Provider _tmpBasicProvider = _tmpBasic.getProvider();
          if (_tmpBasicProvider != null) {
            stmt.bindLong(12, _tmpBasicProvider.getProvider_id());
            if (_tmpBasicProvider.getProvider_name() == null) {
              stmt.bindNull(13);
            } else {
              stmt.bindString(13, _tmpBasicProvider.getProvider_name());
            }
            if (_tmpBasicProvider.getProvider_avatar() == null) {
              stmt.bindNull(14);
            } else {
              stmt.bindString(14, _tmpBasicProvider.getProvider_avatar());
            }
          } else {
            stmt.bindNull(12);
            stmt.bindNull(13);
            stmt.bindNull(14);
          }
        } else {
          // Each path through bind gives every one of the 27 placeholders a value, so a missing
          // card still sets its columns explicitly to NULL for this row.
          stmt.bindNull(3);
          stmt.bindNull(4);
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
        }
        // ReviewStats: reviews_count is bound with no null check, and the five buckets h5 to h1
        // are bound only when the counts object exists. Stats present with counts null write the
        // count and average rating into 15 and 16 and NULL into 17 to 21.
        final AppDetail.ReviewStats _tmpReview_stats = value.getReview_stats();
        if (_tmpReview_stats != null) {
          stmt.bindLong(15, _tmpReview_stats.getReviews_count());
          if (_tmpReview_stats.getReviews_average_rating() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpReview_stats.getReviews_average_rating());
          }
          final AppDetail.ReviewStats.RatingReviewCounts _tmpReview_statsRating_review_counts = _tmpReview_stats.getRating_review_counts();
          if (_tmpReview_statsRating_review_counts != null) {
            stmt.bindLong(17, _tmpReview_statsRating_review_counts.h5);
            stmt.bindLong(18, _tmpReview_statsRating_review_counts.h4);
            stmt.bindLong(19, _tmpReview_statsRating_review_counts.h3);
            stmt.bindLong(20, _tmpReview_statsRating_review_counts.h2);
            stmt.bindLong(21, _tmpReview_statsRating_review_counts.h1);
          } else {
            stmt.bindNull(17);
            stmt.bindNull(18);
            stmt.bindNull(19);
            stmt.bindNull(20);
            stmt.bindNull(21);
          }
        } else {
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
        }
        // TextInfo holds two strings only. One whose fields are both null is written as two NULLs
        // and therefore comes back from detail() as a null TextInfo rather than an empty one.
        final AppDetail.TextInfo _tmpText_info = value.getText_info();
        if (_tmpText_info != null) {
          if (_tmpText_info.getText_details() == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, _tmpText_info.getText_details());
          }
          if (_tmpText_info.getText_update() == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindString(23, _tmpText_info.getText_update());
          }
        } else {
          stmt.bindNull(22);
          stmt.bindNull(23);
        }
        // DetailItems has four string columns; its modified_date column is separate from the
        // card's prefix_modified_date. As with TextInfo, an object with all four fields null reads
        // back as null.
        final AppDetail.DetailItems _tmpDetail_items = value.getDetail_items();
        if (_tmpDetail_items != null) {
          if (_tmpDetail_items.getFile_size() == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindString(24, _tmpDetail_items.getFile_size());
          }
          if (_tmpDetail_items.getVersion_name() == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindString(25, _tmpDetail_items.getVersion_name());
          }
          if (_tmpDetail_items.getVersion_code() == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindString(26, _tmpDetail_items.getVersion_code());
          }
          if (_tmpDetail_items.getModified_date() == null) {
            stmt.bindNull(27);
          } else {
            stmt.bindString(27, _tmpDetail_items.getModified_date());
          }
        } else {
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
        }
      }
    };
    // Cards stored on their own use the same layout as the embedded card without the prefix, which
    // is why getIndex, getRankCache, getPageCache and searchGame read them by plain column names.
    this.__insertionAdapterOfNormalGameCard = new EntityInsertionAdapter<NormalGameCard>(__db) {
      @Override
      public String createQuery() {
        // A row clashing on a key is replaced rather than rejected, so inserting a list that
        // repeats stored cards overwrites them without aborting the transaction.
        return "INSERT OR REPLACE INTO `NormalGameCard`(`id`,`packageX`,`name`,`create_date`,`modified_date`,`content`,`excerpt`,`thumbnail`,`logo`,`pro_provider_id`,`pro_provider_name`,`pro_provider_avatar`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NormalGameCard value) {
        // The card id is bound with no null check; the string fields become NULL when absent.
        stmt.bindLong(1, value.getId());
        if (value.getPackageX() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPackageX());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getCreate_date() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCreate_date());
        }
        if (value.getModified_date() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getModified_date());
        }
        if (value.getContent() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getContent());
        }
        if (value.getExcerpt() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getExcerpt());
        }
        if (value.getThumbnail() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getThumbnail());
        }
        if (value.getLogo() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLogo());
        }
        // A null provider leaves pro_provider_id, pro_provider_name and pro_provider_avatar all
        // NULL, which the readers map back to a null Provider.
        final NormalGameCard.Provider _tmpProvider = value.getProvider();
        if (_tmpProvider != null) {
          stmt.bindLong(10, _tmpProvider.getProvider_id());
          if (_tmpProvider.getProvider_name() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpProvider.getProvider_name());
          }
          if (_tmpProvider.getProvider_avatar() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpProvider.getProvider_avatar());
          }
        } else {
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
        }
      }
    };
    // Index cache rows pair their own id with a card id and a type string; getIndex selects them
    // by a lower bound on that id.
    this.__insertionAdapterOfCacheIndexItem = new EntityInsertionAdapter<CacheIndexItem>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `cache_index_item`(`id`,`card_id`,`type`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CacheIndexItem value) {
        // id is a boxed value that may be null, in which case NULL is bound; cardId is bound
        // directly with no null check.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
        stmt.bindLong(2, value.cardId);
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getType());
        }
      }
    };
    // Rank cache rows add a slug, which getRankCache and getPageCache filter on together with the
    // lower bound on id.
    this.__insertionAdapterOfCacheRankItem = new EntityInsertionAdapter<CacheRankItem>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `cache_rank_item`(`id`,`card_id`,`slug`,`type`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CacheRankItem value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
        // cardId is what the rank queries join on normalgamecard.id; slug and type may be null and
        // are then stored as NULL.
        stmt.bindLong(2, value.cardId);
        if (value.slug == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.slug);
        }
        if (value.getType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getType());
        }
      }
    };
  }

  /**
   * Each insert method wraps its adapter call in a transaction. If insert throws,
   * setTransactionSuccessful is skipped and endTransaction in the finally rolls back, so a call
   * with three details stores all three or none of them.
   */
  @Override
  public void insertAppDetail(AppDetail... appDetails) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfAppDetail.insert(appDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertGameCard(NormalGameCard... normalGameCards) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfNormalGameCard.insert(normalGameCards);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The List overload behaves like the varargs one; an empty list writes no rows but still opens
   * and ends a transaction.
   */
  @Override
  public void insertGameCard(List<NormalGameCard> normalGameCards) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfNormalGameCard.insert(normalGameCards);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same transaction pattern for index cache rows, so a batch of positions is stored as a unit.
   */
  @Override
  public void insert(CacheIndexItem... cacheIndexItems) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfCacheIndexItem.insert(cacheIndexItems);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same transaction pattern for rank cache rows.
   */
  @Override
  public void insert(CacheRankItem... cacheRankItems) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfCacheRankItem.insert(cacheRankItems);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Looks up the detail whose embedded card id equals id and returns the first matching row, or
   * null when none matches. A detail inserted with a null card has prefix_id NULL and cannot be
   * found here.
   */
  @Override
  public AppDetail detail(int id) {
    final String _sql = "select * from appdetail where prefix_id=?";
    // The statement comes from a shared pool, sized for one argument, and must be handed back with
    // release after the cursor is closed, which the finally does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are resolved once by name before any row is read; getColumnIndexOrThrow
      // throws IllegalArgumentException if the table lacks a column this code expects.
      final int _cursorIndexOfAtlas = _cursor.getColumnIndexOrThrow("atlas");
      final int _cursorIndexOfFeatureItems = _cursor.getColumnIndexOrThrow("feature_items");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("prefix_id");
      final int _cursorIndexOfPackageX = _cursor.getColumnIndexOrThrow("prefix_packageX");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("prefix_name");
      final int _cursorIndexOfCreateDate = _cursor.getColumnIndexOrThrow("prefix_create_date");
      final int _cursorIndexOfModifiedDate = _cursor.getColumnIndexOrThrow("prefix_modified_date");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("prefix_content");
      final int _cursorIndexOfExcerpt = _cursor.getColumnIndexOrThrow("prefix_excerpt");
      final int _cursorIndexOfThumbnail = _cursor.getColumnIndexOrThrow("prefix_thumbnail");
      final int _cursorIndexOfLogo = _cursor.getColumnIndexOrThrow("prefix_logo");
      final int _cursorIndexOfProviderId = _cursor.getColumnIndexOrThrow("prefix_pro_provider_id");
      final int _cursorIndexOfProviderName = _cursor.getColumnIndexOrThrow("prefix_pro_provider_name");
      final int _cursorIndexOfProviderAvatar = _cursor.getColumnIndexOrThrow("prefix_pro_provider_avatar");
      final int _cursorIndexOfReviewsCount = _cursor.getColumnIndexOrThrow("reviews_count");
      final int _cursorIndexOfReviewsAverageRating = _cursor.getColumnIndexOrThrow("reviews_average_rating");
      final int _cursorIndexOfH5 = _cursor.getColumnIndexOrThrow("h5");
      final int _cursorIndexOfH4 = _cursor.getColumnIndexOrThrow("h4");
      final int _cursorIndexOfH3 = _cursor.getColumnIndexOrThrow("h3");
      final int _cursorIndexOfH2 = _cursor.getColumnIndexOrThrow("h2");
      final int _cursorIndexOfH1 = _cursor.getColumnIndexOrThrow("h1");
      final int _cursorIndexOfTextDetails = _cursor.getColumnIndexOrThrow("text_details");
      final int _cursorIndexOfTextUpdate = _cursor.getColumnIndexOrThrow("text_update");
      final int _cursorIndexOfFileSize = _cursor.getColumnIndexOrThrow("file_size");
      final int _cursorIndexOfVersionName = _cursor.getColumnIndexOrThrow("version_name");
      final int _cursorIndexOfVersionCode = _cursor.getColumnIndexOrThrow("version_code");
      // This modified_date belongs to DetailItems; the card's date comes from
      // prefix_modified_date, kept under a different index variable.
      final int _cursorIndexOfModifiedDate_1 = _cursor.getColumnIndexOrThrow("modified_date");
      final AppDetail _result;
      // moveToFirst returns false on an empty result, giving null; any further matching rows are
      // ignored.
      if(_cursor.moveToFirst()) {
        final NormalGameCard _tmpBasic;
        // A card is rebuilt unless all twelve card and provider columns are NULL, mirroring how
        // bind writes a null card. One non-null column, such as prefix_name alone, is enough to
        // create the card, and its other fields are then read from NULL columns.
        if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfPackageX) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfCreateDate) && _cursor.isNull(_cursorIndexOfModifiedDate) && _cursor.isNull(_cursorIndexOfContent) && _cursor.isNull(_cursorIndexOfExcerpt) && _cursor.isNull(_cursorIndexOfThumbnail) && _cursor.isNull(_cursorIndexOfLogo) && _cursor.isNull(_cursorIndexOfProviderId) && _cursor.isNull(_cursorIndexOfProviderName) && _cursor.isNull(_cursorIndexOfProviderAvatar))) {
          final NormalGameCard.Provider _tmpProvider;
          // The provider uses just its own three columns, so a card can come back with a null
          // provider while its own fields are set.
          if (!(_cursor.isNull(_cursorIndexOfProviderId) && _cursor.isNull(_cursorIndexOfProviderName) && _cursor.isNull(_cursorIndexOfProviderAvatar))) {
            _tmpProvider = new NormalGameCard.Provider();
            _tmpProvider.setProvider_id(_cursor.getInt(_cursorIndexOfProviderId));
            _tmpProvider.setProvider_name(_cursor.getString(_cursorIndexOfProviderName));
            _tmpProvider.setProvider_avatar(_cursor.getString(_cursorIndexOfProviderAvatar));
          } else {
            _tmpProvider = null;
          }
          _tmpBasic = new NormalGameCard();
          _tmpBasic.setId(_cursor.getInt(_cursorIndexOfId));
          _tmpBasic.setPackageX(_cursor.getString(_cursorIndexOfPackageX));
          _tmpBasic.setName(_cursor.getString(_cursorIndexOfName));
          _tmpBasic.setCreate_date(_cursor.getString(_cursorIndexOfCreateDate));
          _tmpBasic.setModified_date(_cursor.getString(_cursorIndexOfModifiedDate));
          _tmpBasic.setContent(_cursor.getString(_cursorIndexOfContent));
          _tmpBasic.setExcerpt(_cursor.getString(_cursorIndexOfExcerpt));
          _tmpBasic.setThumbnail(_cursor.getString(_cursorIndexOfThumbnail));
          _tmpBasic.setLogo(_cursor.getString(_cursorIndexOfLogo));
          _tmpBasic.setProvider(_tmpProvider);
        } else {
          _tmpBasic = null;
        }
        final AppDetail.ReviewStats _tmpReview_stats;
        // Stats are rebuilt if any of the seven columns is non-null, and the rating counts if any
        // of h5 to h1 is. Since bind always writes reviews_count for non-null stats, stats written
        // as non-null always read back as non-null.
        if (!(_cursor.isNull(_cursorIndexOfReviewsCount) && _cursor.isNull(_cursorIndexOfReviewsAverageRating) && _cursor.isNull(_cursorIndexOfH5) && _cursor.isNull(_cursorIndexOfH4) && _cursor.isNull(_cursorIndexOfH3) && _cursor.isNull(_cursorIndexOfH2) && _cursor.isNull(_cursorIndexOfH1))) {
          final AppDetail.ReviewStats.RatingReviewCounts _tmpRating_review_counts;
          if (!(_cursor.isNull(_cursorIndexOfH5) && _cursor.isNull(_cursorIndexOfH4) && _cursor.isNull(_cursorIndexOfH3) && _cursor.isNull(_cursorIndexOfH2) && _cursor.isNull(_cursorIndexOfH1))) {
            _tmpRating_review_counts = new AppDetail.ReviewStats.RatingReviewCounts();
            // A partly NULL bucket set still builds the counts object; for example only h5 set
            // builds it with the other four read from NULL columns.
            _tmpRating_review_counts.h5 = _cursor.getInt(_cursorIndexOfH5);
            _tmpRating_review_counts.h4 = _cursor.getInt(_cursorIndexOfH4);
            _tmpRating_review_counts.h3 = _cursor.getInt(_cursorIndexOfH3);
            _tmpRating_review_counts.h2 = _cursor.getInt(_cursorIndexOfH2);
            _tmpRating_review_counts.h1 = _cursor.getInt(_cursorIndexOfH1);
          } else {
            _tmpRating_review_counts = null;
          }
          _tmpReview_stats = new AppDetail.ReviewStats();
          _tmpReview_stats.setReviews_count(_cursor.getInt(_cursorIndexOfReviewsCount));
          _tmpReview_stats.setReviews_average_rating(_cursor.getString(_cursorIndexOfReviewsAverageRating));
          _tmpReview_stats.setRating_review_counts(_tmpRating_review_counts);
        } else {
          _tmpReview_stats = null;
        }
        final AppDetail.TextInfo _tmpText_info;
        if (!(_cursor.isNull(_cursorIndexOfTextDetails) && _cursor.isNull(_cursorIndexOfTextUpdate))) {
          _tmpText_info = new AppDetail.TextInfo();
          _tmpText_info.setText_details(_cursor.getString(_cursorIndexOfTextDetails));
          _tmpText_info.setText_update(_cursor.getString(_cursorIndexOfTextUpdate));
        } else {
          _tmpText_info = null;
        }
        final AppDetail.DetailItems _tmpDetail_items;
        if (!(_cursor.isNull(_cursorIndexOfFileSize) && _cursor.isNull(_cursorIndexOfVersionName) && _cursor.isNull(_cursorIndexOfVersionCode) && _cursor.isNull(_cursorIndexOfModifiedDate_1))) {
          _tmpDetail_items = new AppDetail.DetailItems();
          _tmpDetail_items.setFile_size(_cursor.getString(_cursorIndexOfFileSize));
          _tmpDetail_items.setVersion_name(_cursor.getString(_cursorIndexOfVersionName));
          _tmpDetail_items.setVersion_code(_cursor.getString(_cursorIndexOfVersionCode));
          _tmpDetail_items.setModified_date(_cursor.getString(_cursorIndexOfModifiedDate_1));
        } else {
          _tmpDetail_items = null;
        }
        _result = new AppDetail();
        final List<String> _tmpAtlas;
        // Both lists are rebuilt with fromString whether or not their columns are NULL, so what a
        // NULL column becomes is decided by the converter.
        _tmpAtlas = AppDetail.StringListConverter.fromString(_cursor.getString(_cursorIndexOfAtlas));
        _result.setAtlas(_tmpAtlas);
        final List<String> _tmpFeature_items;
        _tmpFeature_items = AppDetail.StringListConverter.fromString(_cursor.getString(_cursorIndexOfFeatureItems));
        _result.setFeature_items(_tmpFeature_items);
        _result.setBasic(_tmpBasic);
        _result.setReview_stats(_tmpReview_stats);
        _result.setText_info(_tmpText_info);
        _result.setDetail_items(_tmpDetail_items);
      } else {
        _result = null;
      }
      // The return sits inside try, so the finally closes the cursor and releases the statement on
      // every path, including an exception from the column lookups.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns up to ten cards reached from index cache rows whose own id is at least id; with id 20
   * and index rows numbered 18 to 40, only rows from 20 on qualify. The query has no ORDER BY, so
   * the SQL alone does not determine which ten qualifying rows come back or in what order.
   */
  @Override
  public List<IndexItem> getIndex(int id) {
    // Only normalgamecard columns are selected, so the cursor's id column is the card's id and not
    // cache_index_item.id. The left join keeps index rows whose card_id has no stored card,
    // returning NULL in every card column for them.
    final String _sql = "select normalgamecard.* from cache_index_item left join normalgamecard on normalgamecard.id = cache_index_item.card_id where cache_index_item.id >= ? limit 10";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfPackageX = _cursor.getColumnIndexOrThrow("packageX");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfCreateDate = _cursor.getColumnIndexOrThrow("create_date");
      final int _cursorIndexOfModifiedDate = _cursor.getColumnIndexOrThrow("modified_date");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfExcerpt = _cursor.getColumnIndexOrThrow("excerpt");
      final int _cursorIndexOfThumbnail = _cursor.getColumnIndexOrThrow("thumbnail");
      final int _cursorIndexOfLogo = _cursor.getColumnIndexOrThrow("logo");
      final int _cursorIndexOfProviderId = _cursor.getColumnIndexOrThrow("pro_provider_id");
      final int _cursorIndexOfProviderName = _cursor.getColumnIndexOrThrow("pro_provider_name");
      final int _cursorIndexOfProviderAvatar = _cursor.getColumnIndexOrThrow("pro_provider_avatar");
      // Capacity is taken from the row count, which the limit caps at ten.
      final List<IndexItem> _result = new ArrayList<IndexItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final IndexItem _item;
        final NormalGameCard _tmpBasic;
        // An unmatched join row has every card column NULL and becomes an IndexItem whose basic is
        // null. It is still added, so the list length equals the number of index rows found, not
        // the number of cards.
        if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfPackageX) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfCreateDate) && _cursor.isNull(_cursorIndexOfModifiedDate) && _cursor.isNull(_cursorIndexOfContent) && _cursor.isNull(_cursorIndexOfExcerpt) && _cursor.isNull(_cursorIndexOfThumbnail) && _cursor.isNull(_cursorIndexOfLogo) && _cursor.isNull(_cursorIndexOfProviderId) && _cursor.isNull(_cursorIndexOfProviderName) && _cursor.isNull(_cursorIndexOfProviderAvatar))) {
          final NormalGameCard.Provider _tmpProvider;
          if (!(_cursor.isNull(_cursorIndexOfProviderId) && _cursor.isNull(_cursorIndexOfProviderName) && _cursor.isNull(_cursorIndexOfProviderAvatar))) {
            _tmpProvider = new NormalGameCard.Provider();
            _tmpProvider.setProvider_id(_cursor.getInt(_cursorIndexOfProviderId));
            _tmpProvider.setProvider_name(_cursor.getString(_cursorIndexOfProviderName));
            _tmpProvider.setProvider_avatar(_cursor.getString(_cursorIndexOfProviderAvatar));
          } else {
            _tmpProvider = null;
          }
          _tmpBasic = new NormalGameCard();
          _tmpBasic.setId(_cursor.getInt(_cursorIndexOfId));
          _tmpBasic.setPackageX(_cursor.getString(_cursorIndexOfPackageX));
          _tmpBasic.setName(_cursor.getString(_cursorIndexOfName));
          _tmpBasic.setCreate_date(_cursor.getString(_cursorIndexOfCreateDate));
          _tmpBasic.setModified_date(_cursor.getString(_cursorIndexOfModifiedDate));
          _tmpBasic.setContent(_cursor.getString(_cursorIndexOfContent));
          _tmpBasic.setExcerpt(_cursor.getString(_cursorIndexOfExcerpt));
          _tmpBasic.setThumbnail(_cursor.getString(_cursorIndexOfThumbnail));
          _tmpBasic.setLogo(_cursor.getString(_cursorIndexOfLogo));
          _tmpBasic.setProvider(_tmpProvider);
        } else {
          _tmpBasic = null;
        }
        // IndexItem receives only the card; the index row's own id and type are not selected by
        // the query.
        _item = new IndexItem();
        _item.basic = _tmpBasic;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Works like getIndex over the rank cache, restricted to one slug. A null slug binds NULL, and
   * slug = NULL is never true in SQL, so the result is then an empty list.
   */
  @Override
  public List<RankItem> getRankCache(String slug, int id) {
    // slug and the id bound are both tested on cache_rank_item; the card table contributes only
    // the selected columns.
    final String _sql = "select normalgamecard.* from cache_rank_item left join normalgamecard on normalgamecard.id=cache_rank_item.card_id where slug = ? and cache_rank_item.id >= ? limit 10";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (slug == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, slug);
    }
    // Arguments are numbered in the order their ? marks appear: slug first, then the lower bound
    // on the rank row id.
    _argIndex = 2;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfPackageX = _cursor.getColumnIndexOrThrow("packageX");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfCreateDate = _cursor.getColumnIndexOrThrow("create_date");
      final int _cursorIndexOfModifiedDate = _cursor.getColumnIndexOrThrow("modified_date");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfExcerpt = _cursor.getColumnIndexOrThrow("excerpt");
      final int _cursorIndexOfThumbnail = _cursor.getColumnIndexOrThrow("thumbnail");
      final int _cursorIndexOfLogo = _cursor.getColumnIndexOrThrow("logo");
      final int _cursorIndexOfProviderId = _cursor.getColumnIndexOrThrow("pro_provider_id");
      final int _cursorIndexOfProviderName = _cursor.getColumnIndexOrThrow("pro_provider_name");
      final int _cursorIndexOfProviderAvatar = _cursor.getColumnIndexOrThrow("pro_provider_avatar");
      final List<RankItem> _result = new ArrayList<RankItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RankItem _item;
        final NormalGameCard _tmpBasic;
        // A rank row whose card_id matches no stored card yields a RankItem with basic null, which
        // is still added to the list.
        if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfPackageX) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfCreateDate) && _cursor.isNull(_cursorIndexOfModifiedDate) && _cursor.isNull(_cursorIndexOfContent) && _cursor.isNull(_cursorIndexOfExcerpt) && _cursor.isNull(_cursorIndexOfThumbnail) && _cursor.isNull(_cursorIndexOfLogo) && _cursor.isNull(_cursorIndexOfProviderId) && _cursor.isNull(_cursorIndexOfProviderName) && _cursor.isNull(_cursorIndexOfProviderAvatar))) {
          final NormalGameCard.Provider _tmpProvider;
          if (!(_cursor.isNull(_cursorIndexOfProviderId) && _cursor.isNull(_cursorIndexOfProviderName) && _cursor.isNull(_cursorIndexOfProviderAvatar))) {
            _tmpProvider = new NormalGameCard.Provider();
            _tmpProvider.setProvider_id(_cursor.getInt(_cursorIndexOfProviderId));
            _tmpProvider.setProvider_name(_cursor.getString(_cursorIndexOfProviderName));
            _tmpProvider.setProvider_avatar(_cursor.getString(_cursorIndexOfProviderAvatar));
          } else {
            _tmpProvider = null;
          }
          _tmpBasic = new NormalGameCard();
          _tmpBasic.setId(_cursor.getInt(_cursorIndexOfId));
          _tmpBasic.setPackageX(_cursor.getString(_cursorIndexOfPackageX));
          _tmpBasic.setName(_cursor.getString(_cursorIndexOfName));
          _tmpBasic.setCreate_date(_cursor.getString(_cursorIndexOfCreateDate));
          _tmpBasic.setModified_date(_cursor.getString(_cursorIndexOfModifiedDate));
          _tmpBasic.setContent(_cursor.getString(_cursorIndexOfContent));
          _tmpBasic.setExcerpt(_cursor.getString(_cursorIndexOfExcerpt));
          _tmpBasic.setThumbnail(_cursor.getString(_cursorIndexOfThumbnail));
          _tmpBasic.setLogo(_cursor.getString(_cursorIndexOfLogo));
          _tmpBasic.setProvider(_tmpProvider);
        } else {
          _tmpBasic = null;
        }
        // RankItem receives only the card; the rank row's slug, id and type are not returned.
        _item = new RankItem();
        _item.basic = _tmpBasic;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Runs the same SQL as getRankCache but returns the cards themselves, with no wrapper. It skips
   * the all-columns-NULL test for the card, so a rank row with no matching card yields a
   * NormalGameCard filled from NULL columns rather than a null entry.
   */
  @Override
  public List<NormalGameCard> getPageCache(String slug, int id) {
    final String _sql = "select normalgamecard.* from cache_rank_item left join normalgamecard on normalgamecard.id=cache_rank_item.card_id where slug = ? and cache_rank_item.id >= ? limit 10";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (slug == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, slug);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfPackageX = _cursor.getColumnIndexOrThrow("packageX");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfCreateDate = _cursor.getColumnIndexOrThrow("create_date");
      final int _cursorIndexOfModifiedDate = _cursor.getColumnIndexOrThrow("modified_date");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfExcerpt = _cursor.getColumnIndexOrThrow("excerpt");
      final int _cursorIndexOfThumbnail = _cursor.getColumnIndexOrThrow("thumbnail");
      final int _cursorIndexOfLogo = _cursor.getColumnIndexOrThrow("logo");
      final int _cursorIndexOfProviderId = _cursor.getColumnIndexOrThrow("pro_provider_id");
      final int _cursorIndexOfProviderName = _cursor.getColumnIndexOrThrow("pro_provider_name");
      final int _cursorIndexOfProviderAvatar = _cursor.getColumnIndexOrThrow("pro_provider_avatar");
      final List<NormalGameCard> _result = new ArrayList<NormalGameCard>(_cursor.getCount());
      // Only the provider gets the all-NULL test here; a card stored with a null provider comes
      // back with its provider null.
      while(_cursor.moveToNext()) {
        final NormalGameCard.Provider _tmpProvider;
        if (!(_cursor.isNull(_cursorIndexOfProviderId) && _cursor.isNull(_cursorIndexOfProviderName) && _cursor.isNull(_cursorIndexOfProviderAvatar))) {
          _tmpProvider = new NormalGameCard.Provider();
          _tmpProvider.setProvider_id(_cursor.getInt(_cursorIndexOfProviderId));
          _tmpProvider.setProvider_name(_cursor.getString(_cursorIndexOfProviderName));
          _tmpProvider.setProvider_avatar(_cursor.getString(_cursorIndexOfProviderAvatar));
        } else {
          _tmpProvider = null;
        }
        final NormalGameCard _item;
        _item = new NormalGameCard();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setPackageX(_cursor.getString(_cursorIndexOfPackageX));
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _item.setCreate_date(_cursor.getString(_cursorIndexOfCreateDate));
        _item.setModified_date(_cursor.getString(_cursorIndexOfModifiedDate));
        _item.setContent(_cursor.getString(_cursorIndexOfContent));
        _item.setExcerpt(_cursor.getString(_cursorIndexOfExcerpt));
        _item.setThumbnail(_cursor.getString(_cursorIndexOfThumbnail));
        _item.setLogo(_cursor.getString(_cursorIndexOfLogo));
        _item.setProvider(_tmpProvider);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Matches card names with SQL LIKE using name as the whole pattern, so callers supply wildcards:
   * "%war%" finds names containing war, while "war" matches only a name equal to it, ignoring
   * ASCII case as SQLite LIKE does by default. A null name matches nothing, and there is no limit
   * on how many cards are returned.
   */
  @Override
  public List<NormalGameCard> searchGame(String name) {
    final String _sql = "select * from normalgamecard where name like ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfPackageX = _cursor.getColumnIndexOrThrow("packageX");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfCreateDate = _cursor.getColumnIndexOrThrow("create_date");
      final int _cursorIndexOfModifiedDate = _cursor.getColumnIndexOrThrow("modified_date");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfExcerpt = _cursor.getColumnIndexOrThrow("excerpt");
      final int _cursorIndexOfThumbnail = _cursor.getColumnIndexOrThrow("thumbnail");
      final int _cursorIndexOfLogo = _cursor.getColumnIndexOrThrow("logo");
      final int _cursorIndexOfProviderId = _cursor.getColumnIndexOrThrow("pro_provider_id");
      final int _cursorIndexOfProviderName = _cursor.getColumnIndexOrThrow("pro_provider_name");
      final int _cursorIndexOfProviderAvatar = _cursor.getColumnIndexOrThrow("pro_provider_avatar");
      final List<NormalGameCard> _result = new ArrayList<NormalGameCard>(_cursor.getCount());
      // Rows come straight from normalgamecard with no join, so each row is a stored card and the
      // list holds one NormalGameCard per match.
      while(_cursor.moveToNext()) {
        final NormalGameCard.Provider _tmpProvider;
        if (!(_cursor.isNull(_cursorIndexOfProviderId) && _cursor.isNull(_cursorIndexOfProviderName) && _cursor.isNull(_cursorIndexOfProviderAvatar))) {
          _tmpProvider = new NormalGameCard.Provider();
          _tmpProvider.setProvider_id(_cursor.getInt(_cursorIndexOfProviderId));
          _tmpProvider.setProvider_name(_cursor.getString(_cursorIndexOfProviderName));
          _tmpProvider.setProvider_avatar(_cursor.getString(_cursorIndexOfProviderAvatar));
        } else {
          _tmpProvider = null;
        }
        final NormalGameCard _item;
        _item = new NormalGameCard();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setPackageX(_cursor.getString(_cursorIndexOfPackageX));
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _item.setCreate_date(_cursor.getString(_cursorIndexOfCreateDate));
        _item.setModified_date(_cursor.getString(_cursorIndexOfModifiedDate));
        _item.setContent(_cursor.getString(_cursorIndexOfContent));
        _item.setExcerpt(_cursor.getString(_cursorIndexOfExcerpt));
        _item.setThumbnail(_cursor.getString(_cursorIndexOfThumbnail));
        _item.setLogo(_cursor.getString(_cursorIndexOfLogo));
        _item.setProvider(_tmpProvider);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled statement is released, the same order every query
      // here uses.
      _cursor.close();
      _statement.release();
    }
  }
}
