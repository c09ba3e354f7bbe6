/*
 * Each ImageEngine call becomes a request on the shared Picasso.get() instance. The context
 * argument goes unused, and GIF requests take the still-image paths.
 */
package com.torveria.gameplatform.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.zhihu.matisse.engine.ImageEngine;

/**
 * Matisse's image engine on Picasso: loads the picker's thumbnails and previews.
 */
public class PicassoEngineV2 implements ImageEngine {

    @Override
    public void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        // Scales and centre-crops to a square resize pixels on each side, showing the placeholder
        // until the load finishes.
        Picasso.get().load(uri).placeholder(placeholder).resize(resize, resize).centerCrop().into(imageView);
    }

    @Override
    public void loadGifThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        loadThumbnail(context, resize, placeholder, imageView, uri);
    }

    @Override
    public void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        // centerInside fits the whole image within resizeX by resizeY without cropping, and HIGH
        // priority puts this preview ahead of queued thumbnails.
        Picasso.get().load(uri).resize(resizeX, resizeY).priority(Picasso.Priority.HIGH).centerInside().into(imageView);
    }

    @Override
    public void loadGifImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        loadImage(context, resizeX, resizeY, imageView, uri);
    }

    @Override
    public boolean supportAnimatedGif() {
        // Returns false, which matches the GIF methods above because they reuse the still-image
        // loaders.
        return false;
    }
}
