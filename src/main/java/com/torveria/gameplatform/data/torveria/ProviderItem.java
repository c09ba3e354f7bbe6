/*
 * Plain holder for a game card, its review statistics and its terms, exposed through
 * RankRecyclerViewAdapter.RankItemInterface so the rank adapter can read it like any other rank
 * item. It is annotated with Anno targeting GameListActivity.ProviderBinder, and each field stays
 * null until its setter is called.
 */
package com.torveria.gameplatform.data.torveria;

import com.torveria.gameplatform.adapter.RankRecyclerViewAdapter;
import com.torveria.gameplatform.adapter.adv.Anno;
import com.torveria.gameplatform.ui.GameListActivity;

@Anno(target = GameListActivity.ProviderBinder.class)
public class ProviderItem extends SuperType implements RankRecyclerViewAdapter.RankItemInterface {
    private NormalGameCard basic;
    private AppDetail.ReviewStats review_stats;
    private RankItem.Terms term;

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
    public RankItem.Terms getTerm() {
        return term;
    }

    public void setTerm(RankItem.Terms term) {
        this.term = term;
    }
}
