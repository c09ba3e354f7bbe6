/*
 * Rank list entry that Room can read: the card's columns are flattened in through @Embedded.
 * Review statistics and terms are @Ignore, so they are never persisted and stay null on rows
 * loaded from the database until they are set. It also defines the Terms type that the other
 * RankItemInterface holders share.
 */
package com.torveria.gameplatform.data.torveria;

import android.arch.persistence.room.Embedded;
import android.arch.persistence.room.Ignore;

import com.torveria.gameplatform.adapter.RankRecyclerViewAdapter;

import java.util.List;

public class RankItem extends SuperType implements RankRecyclerViewAdapter.RankItemInterface {
    @Embedded
    public NormalGameCard basic;
    @Ignore
    public AppDetail.ReviewStats review_stats;
    @Ignore
    public Terms term;

    @Override
    public NormalGameCard getBasic() {
        return basic;
    }

    public void setBasic(NormalGameCard basic) {
        this.basic = basic;
    }


    @Override
    public AppDetail.ReviewStats getReview_stats() {
        return review_stats;
    }

    public void setReview_stats(AppDetail.ReviewStats review_stats) {
        this.review_stats = review_stats;
    }

    @Override
    public Terms getTerm() {
        return term;
    }

    public void setTerm(Terms term) {
        this.term = term;
    }


    /**
     * Wrapper for the tag list of a rank item; tags is reached only through its accessors.
     */
    public static class Terms {
        private List<TermData> tags;

        public List<TermData> getTags() {
            return tags;
        }

        public void setTags(List<TermData> tags) {
            this.tags = tags;
        }
    }
}
