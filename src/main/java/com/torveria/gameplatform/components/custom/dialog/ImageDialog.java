/*
 * Shows a full-screen dialog that pages through image URLs, displays an "n/total" counter and can
 * save the current image to the device gallery. The Builder checks the URL list and start index,
 * wraps the list in a ViewerAdapter and hands both to the dialog. These setters must run before
 * the first show, because onCreate reads them to fill the pager and jump to the start page.
 * Tapping save looks up the current page's URL in the adapter, and Picasso loads it into mTarget.
 * mTarget then writes the bitmap to the system image store and requests a media scan.
 */
package com.torveria.gameplatform.components.custom.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatDialog;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.torveria.client.R;
import com.torveria.gameplatform.components.ImageViewer;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.List;

public class ImageDialog extends AppCompatDialog implements ViewPager.OnPageChangeListener {

    private ImageButton mClose;
    private ViewPager mViewPager;
    private TextView mTextIndicator;

    /**
     * Read by onCreate, onPageSelected and the save listener; saving works only when it is a
     * ViewerAdapter.
     */
    private PagerAdapter mAdapter;

    /**
     * Used when the Builder gets no setStartFrom call: the first image.
     */
    private int pos = 0;

    /**
     * Receives the bitmap Picasso loads for the save button and inserts it into the system image
     * store with an empty title and description; insertImage returns the new content URI as a
     * string, which is then sent in a media-scan broadcast.
     */
    Target mTarget = new Target() {
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            String url = MediaStore.Images.Media.insertImage(getContext().getContentResolver(), bitmap, "", "");
            // A null URI means the insert failed, so a failure toast is shown and no scan is
            // requested.
            if (url == null) {
                Toast.makeText(getContext(), "图片保存失败", Toast.LENGTH_SHORT).show();
                return;
            }
            getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(url)));
            Toast.makeText(getContext(), "图片已保存至图库", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onBitmapFailed(Exception e, Drawable errorDrawable) {

        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {

        }
    };

    protected ImageDialog(@NonNull Context context) {
        this(context, 0);
    }

    /**
     * Every constructor ends here and always applies the full-screen no-title style.
     */
    protected ImageDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, resolveDialogTheme(context, R.style.FullScreenDialogNoTitle));
    }

    protected ImageDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        this(context, 0);
        setCancelable(cancelable);
        setOnCancelListener(cancelListener);
    }

    private static int resolveDialogTheme(@NonNull Context context, @StyleRes int resid) {
        // Bits 24 to 31 of a resource id hold its package byte, so an id such as 0x7f0e0001 gives
        // 0x7f and is used as is, while 0 gives 0 and falls back to the theme's alertDialogTheme.
        if (((resid >>> 24) & 0xff) >= 1) {
            return resid;
        } else {
            TypedValue outValue = new TypedValue();
            context.getTheme().resolveAttribute(R.attr.alertDialogTheme, outValue, true);
            return outValue.resourceId;
        }
    }

    public void setImagesAdapter(PagerAdapter adapter) {
        mAdapter = adapter;
    }

    /**
     * No range check here; the Builder's setStartFrom keeps it within 0 to size minus 1.
     */
    public void setDefaultPosition(int pos) {
        this.pos = pos;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_dialog);
        mClose = findViewById(R.id.close);
        mViewPager = findViewById(R.id.view_pager);
        mTextIndicator = findViewById(R.id.text_indicator);
        findViewById(R.id.image_save).setOnClickListener(onSavePhotoToLocal);
        mClose.setOnClickListener((v) -> {
            dismiss();
        });

        mViewPager.setAdapter(mAdapter);
        // The listener is registered before setCurrentItem so that a move to a non-zero start page
        // updates the counter. Starting at 0 is not a page change, so the counter is set here too.
        mViewPager.addOnPageChangeListener(this);
        mViewPager.setCurrentItem(pos);
        onPageSelected(pos);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Uses the pager's current item rather than the position argument; with 3 images and item
        // 1 showing, the text reads 2/3.
        mTextIndicator.setText(String.format("%d/%d", mViewPager.getCurrentItem() + 1, mAdapter.getCount()));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Only a ViewerAdapter exposes URLs, so with any other adapter the button does nothing.
     * Loading is asynchronous and ends in mTarget; exceptions thrown while starting it are logged
     * and shown as a failure toast.
     */
    View.OnClickListener onSavePhotoToLocal = (v) -> {
        if (mAdapter instanceof ViewerAdapter) {
            try {
                String url = ((ViewerAdapter) mAdapter).getItemData(mViewPager.getCurrentItem());
                Picasso.get().load(url).into(mTarget);
            } catch (Exception e) {
                Log.e("HxBreak", "E:" + e.toString());
                Toast.makeText(getContext(), "图片保存失败", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * One page per URL: each page is a new ImageViewer that Picasso fills, and that view is also
     * the page key, so isViewFromObject compares by identity and destroyItem removes the same
     * view.
     */
    private static class ViewerAdapter extends PagerAdapter {
        private List<String> mImages;

        public ViewerAdapter(List<String> images) {
            mImages = images;
        }

        @Override
        public int getCount() {
            return mImages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int pos) {
            ImageViewer imageViewer = new ImageViewer(container.getContext());
            // noFade shows the image without Picasso's fade-in transition.
            Picasso.get().load(mImages.get(pos)).noFade().into(imageViewer);
            container.addView(imageViewer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageViewer.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            return imageViewer;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View)object);
        }

        public String getItemData(int pos) {
            return mImages.get(pos);
        }
    }

    /**
     * Checks input as it is given, so setImages must come before setStartFrom, whose index is
     * tested against the list size.
     */
    public static class Builder {

        private final Context mContext;

        private List<String> mImages;
        /**
         * Integer so that null means unset; create then leaves the dialog at its default first
         * page.
         */
        private Integer pos;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setImages(List<String> images) {
            if (images == null) {
                throw new IllegalArgumentException("mImages Cannot set to null");
            }

            if (images.size() < 1) {
                throw new IllegalArgumentException("mImages Length Cannot Less Than One!");
            }

            mImages = images;
            return this;
        }

        public Builder setStartFrom(int pos) {
            if (mImages == null || mImages.size() < 1) {
                throw new IllegalStateException("Must Call setImages At First");
            }

            // Valid indexes are 0 to size minus 1; for 4 images, both 4 and -1 throw.
            if (pos >= mImages.size() || pos <= -1) {
                throw new IllegalStateException("Invalidate Postion Number!");
            }

            this.pos = pos;
            return this;
        }

        public ImageDialog create() {
            // Only the list is required; create builds a new dialog and adapter on each call.
            if (mImages == null) {
                throw new IllegalStateException("Must Call setImages At First");
            }

            ImageDialog dialog = new ImageDialog(mContext);
            dialog.setImagesAdapter(new ViewerAdapter(mImages));
            if (pos != null) {
                dialog.setDefaultPosition(pos);
            }

            return dialog;
        }
    }
}
