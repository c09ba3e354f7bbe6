package com.torveria.gameplatform.utils;

import android.net.Uri;

import com.torveria.gameplatform.data.torveria.NormalGameCard;
import com.torveria.gameplatform.data.torveria.Term;
import com.torveria.gameplatform.data.torveria.V2NiceCard;

public interface Navigator {
    void viewDetail(NormalGameCard cards);

    void viewReviews(V2NiceCard cards);

    void viewProvider(NormalGameCard.Provider provider);

    void viewCategorys(Term categories);

    void viewTags(Term tags);

    void viewDownload();

    void viewSettings();

    void login();

    void viewNotification();

    void viewTopicList(String forumId);

    void viewTopicDetail(String forumdId, String topicId);

    void viewUri(Uri uri);
}
