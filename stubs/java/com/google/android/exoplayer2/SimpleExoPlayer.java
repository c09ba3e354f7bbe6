// Stand-in for com.google.android.exoplayer2.SimpleExoPlayer (ExoPlayer 2.8/2.9 is not served): a player
// that keeps its state (media uri, play/pause, volume) and, when prepared, reads the media's bytes from
// its uri on a background thread as a player buffers them. It decodes and renders nothing.
package com.google.android.exoplayer2;

import android.net.Uri;
import android.util.Log;

import com.google.android.exoplayer2.source.ExtractorMediaSource;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class SimpleExoPlayer implements Player {
    private volatile Uri mUri;
    private volatile Thread mLoader;
    private boolean mPlayWhenReady;
    private float mVolume = 1f;

    SimpleExoPlayer() {
    }

    public void prepare(ExtractorMediaSource mediaSource) {
        stopLoading();
        mUri = mediaSource.getUri();
        final Uri uri = mUri;
        Thread loader = new Thread(() -> load(uri), "player-loader");
        loader.setDaemon(true);
        mLoader = loader;
        loader.start();
    }

    private void load(Uri uri) {
        try {
            URLConnection connection = new URL(uri.toString()).openConnection();
            connection.setRequestProperty("User-Agent", "player");
            byte[] buffer = new byte[8192];
            try (InputStream in = connection.getInputStream()) {
                while (mLoader == Thread.currentThread() && in.read(buffer) >= 0) {
                    // the bytes are only buffered; nothing is decoded
                }
            }
        } catch (IOException | RuntimeException e) {
            Log.w("SimpleExoPlayer", "cannot load " + uri, e);
        }
    }

    private void stopLoading() {
        mLoader = null;
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        mPlayWhenReady = playWhenReady;
    }

    @Override
    public boolean getPlayWhenReady() {
        return mPlayWhenReady;
    }

    public void setVolume(float audioVolume) {
        mVolume = audioVolume;
    }

    public float getVolume() {
        return mVolume;
    }

    public void release() {
        stopLoading();
        mPlayWhenReady = false;
        mUri = null;
    }
}
