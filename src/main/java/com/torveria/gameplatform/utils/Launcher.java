/*
 * Implements Navigator by building explicit intents for the app's screens and starting them from
 * the stored Context. Payloads travel as Bundle extras under fixed string keys, which the
 * receiving activities must read back under the same keys. The three game-list methods share
 * GameListActivity and differ only in the TYPE enum name and the EXT object. viewUri turns a
 * "turn" scheme link into a call to one of these methods. None of the intents adds
 * FLAG_ACTIVITY_NEW_TASK, so the context should be an Activity.
 */
package com.torveria.gameplatform.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.torveria.gameplatform.data.torveria.NormalGameCard;
import com.torveria.gameplatform.data.torveria.Term;
import com.torveria.gameplatform.data.torveria.V2NiceCard;
import com.torveria.gameplatform.ui.DetailActivity;
import com.torveria.gameplatform.ui.DownloadActivity;
import com.torveria.gameplatform.ui.GameListActivity;
import com.torveria.gameplatform.ui.GameListViewModel;
import com.torveria.gameplatform.ui.LoginActivity;
import com.torveria.gameplatform.ui.NotificationActivity;
import com.torveria.gameplatform.ui.ReviewActivity;
import com.torveria.gameplatform.ui.SettingsActivity;
import com.torveria.gameplatform.ui.TopicDetailActivity;
import com.torveria.gameplatform.ui.TopicListActivity;

import java.io.Serializable;

public class Launcher implements Navigator {

    /**
     * Every launch goes through this context.
     */
    public final Context mContext;


    public Launcher(Context context) {
        this.mContext = context;
    }

    @Override
    public void viewDetail(NormalGameCard card) {
        // Passes no options, so a plain startActivity is used and the boolean result is dropped.
        this.viewDetail(card, null);
    }

    public void viewDetail(V2NiceCard card) {
        this.viewDetail(card, null);
    }


    /**
     * Returns true only when the options bundle (for example, a transition animation) was actually
     * applied, which needs API 16 or higher and non-null options; otherwise the detail screen
     * still opens without options and false is returned.
     */
    public boolean viewDetail(Serializable card, Bundle options) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(mContext, DetailActivity.class);
        // The card must be Serializable to go into the Bundle; DetailActivity reads it back under
        // "APP_INFO".
        bundle.putSerializable("APP_INFO", card);
        intent.putExtras(bundle);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1 && options != null) {
            mContext.startActivity(intent, options);
            return true;
        } else
            mContext.startActivity(intent);
        return false;
    }

    @Override
    public void viewReviews(V2NiceCard card) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(mContext, ReviewActivity.class);
        bundle.putSerializable("APP_INFO", card);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    @Override
    public void viewProvider(NormalGameCard.Provider provider) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(mContext, GameListActivity.class);
        // The enum is passed by name() so the receiver can rebuild it with valueOf; EXT carries
        // the provider that the list is filtered by.
        bundle.putString("TYPE", GameListViewModel.GameListType.PROVIDER_GAME.name());
        bundle.putSerializable("EXT", provider);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    @Override
    public void viewCategories(Term category) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(mContext, GameListActivity.class);
        bundle.putString("TYPE", GameListViewModel.GameListType.CATEGORY_GAME.name());
        bundle.putSerializable("EXT", category);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    @Override
    public void viewTags(Term tag) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(mContext, GameListActivity.class);
        bundle.putString("TYPE", GameListViewModel.GameListType.TAG_GAME.name());
        bundle.putSerializable("EXT", tag);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    @Override
    public void viewDownload() {
        Intent intent = new Intent(mContext, DownloadActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    public void viewSettings() {
        Intent intent = new Intent(mContext, SettingsActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    public void login() {
        Intent intent = new Intent(mContext, LoginActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    public void viewNotification() {
        Intent intent = new Intent(mContext, NotificationActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    public void viewTopicList(String forumId) {
        Intent intent = new Intent(mContext, TopicListActivity.class);
        // A single String extra is used here instead of a Bundle.
        intent.putExtra("TOPIC_LIST_ID", forumId);
        mContext.startActivity(intent);
    }

    @Override
    public void viewTopicDetail(String forumId, String topicId) {
        Intent intent = new Intent(mContext, TopicDetailActivity.class);
        intent.putExtra("TOPIC_ID", topicId);
        // The key is spelled "FOURM_ID", and TopicDetailActivity has to read it under that exact
        // spelling.
        intent.putExtra("FOURM_ID", forumId);
        mContext.startActivity(intent);
    }


    @Override
    public void viewUri(Uri uri) {
        switch (uri.getScheme()) {
            case "turn":
                if ("topic_detail".equals(uri.getHost())) {
                    viewTopicDetail(uri.getQueryParameter("fid"), uri.getQueryParameter("id"));
                }
                break;
        }
    }
}
