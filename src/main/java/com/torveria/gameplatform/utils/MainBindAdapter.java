/*
 * Data binding adapters that map custom XML attributes onto views: image loading through Picasso,
 * RecyclerView orientation, underlined text, swipe-refresh listeners, top margins, and the card,
 * download data and enabled state of DownloadLayout. Each static method is picked up by the
 * binding library and runs whenever its bound values change.
 */
package com.torveria.gameplatform.utils;

import android.databinding.BindingAdapter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torveria.gameplatform.components.DownloadLayout;
import com.torveria.gameplatform.data.torveria.V2AppDetail;
import com.torveria.gameplatform.data.torveria.V2NiceCard;
import com.squareup.picasso.Picasso;

public class MainBindAdapter {

    /**
     * With requireAll = false, any attribute left out arrives as its default: a null url, a round
     * of 0, a null placeholder.
     */
    @BindingAdapter(value = {"url", "round", "placeholder"}, requireAll = false)
    public static void bindImages(ImageView view, String url, int round, Drawable placeholder) {
        try {
            // The concatenation always yields a non-null String, so a null url becomes the text
            // "null". Picasso's IllegalArgumentException (thrown for an empty path, for example)
            // is printed instead of crashing the binding pass.
            url = "" + url;
            Picasso.get().load(url).transform(new PicassoRoundTransform(round)).into(view);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @BindingAdapter(value = {"layout", "horizontal"}, requireAll = false)
    public static void bindLayout(RecyclerView view, String layout, boolean horizontal) {

        // If "horizontal" is absent it defaults to false, which gives a vertical, non-reversed
        // list.
        view.setLayoutManager(new LinearLayoutManager(view.getContext(), horizontal ? LinearLayoutManager.HORIZONTAL : LinearLayoutManager.VERTICAL, false));
    }

    @BindingAdapter("under_line")
    public static void bindUnderLine(TextView view, String underLine) {
        // setFlags replaces every paint flag rather than adding one, so anti-aliasing has to be
        // set again afterwards.
        view.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        view.getPaint().setAntiAlias(true);//抗锯齿
    }

    @BindingAdapter("android:onRefresh")
    public static void bindRefreshLayout(SwipeRefreshLayout view, SwipeRefreshLayout.OnRefreshListener listener) {
        view.setOnRefreshListener(listener);
    }

    /**
     * Both attributes are required, so the adapter runs only when a layout binds card and download
     * together.
     */
    @BindingAdapter({"card", "download"})
    public static void bindDownloader(DownloadLayout view, V2NiceCard card, V2AppDetail.Download download) {
        view.setCard(card);
        view.setDownload(download);
    }

    @BindingAdapter("android:layout_marginTop")
    public static void setTopMargin(View view, int res) {
        // The cast requires the view's parent to give it margin-capable layout params; for any
        // other kind it throws ClassCastException.
        final ViewGroup.MarginLayoutParams lpn = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // Only the top margin changes; res is applied as a raw pixel value.
        lpn.setMargins(lpn.leftMargin, res, lpn.rightMargin, lpn.bottomMargin);
        // The params are set again so the view requests a new layout with the updated margin.
        view.setLayoutParams(lpn);
    }

    @BindingAdapter("enable")
    public static void bindEnable(DownloadLayout view, boolean res) {
        view.enable(res);
    }

}
