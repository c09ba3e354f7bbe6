// Stand-in for com.google.android.exoplayer2.Player (ExoPlayer 2.8/2.9 is not served): a media player
// that a PlayerView shows.
package com.google.android.exoplayer2;

public interface Player {
    void setPlayWhenReady(boolean playWhenReady);

    boolean getPlayWhenReady();
}
