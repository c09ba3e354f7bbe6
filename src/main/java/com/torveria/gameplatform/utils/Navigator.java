/*
 * Lists the app's navigation actions as one interface, so screens can trigger navigation without
 * building intents; Launcher is the implementation that starts each destination activity.
 */
package com.torveria.gameplatform.utils;

import android.net.Uri;

import com.torveria.gameplatform.data.torveria.NormalGameCard;
import com.torveria.gameplatform.data.torveria.Term;
import com.torveria.gameplatform.data.torveria.V2NiceCard;

public interface Navigator {
    void viewDetail(NormalGameCard card);

    void viewReviews(V2NiceCard card);

    void viewProvider(NormalGameCard.Provider provider);

    void viewCategories(Term category);

    void viewTags(Term tag);

    void viewDownload();

    void viewSettings();

    void login();

    void viewNotification();

    void viewTopicList(String forumId);

    void viewTopicDetail(String forumId, String topicId);

    /**
     * Routes a link to one of the other navigation methods, depending on its scheme and host.
     */
    void viewUri(Uri uri);
}
