/*
 * Single-method interface through which callers hand one NormalGameCard to an implementation.
 */
package com.torveria.gameplatform.ui;

import com.torveria.gameplatform.data.torveria.NormalGameCard;

public interface DownloadPresenter {
    void downloadItem(NormalGameCard item);
}
