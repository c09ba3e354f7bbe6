/*
 * Shows a caller-supplied Player full screen in a PlayerView, over an optional background
 * drawable. The Builder passes the player, drawable and a click listener through setters. onCreate
 * inflates the layout, attaches the player, makes the exit button dismiss the dialog and gives the
 * vol_off view the caller's listener. onStart attaches the player on every show and onStop
 * detaches it, so the player is free for other views while the dialog is hidden.
 */
package com.torveria.gameplatform.components.custom.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.v7.app.AppCompatDialog;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.torveria.client.R;

public class VideoDialog extends AppCompatDialog {

    Player mPlayer;
    Drawable mDrawable;

    PlayerView mPlayerView;
    View.OnClickListener mOnClickListener;

    protected VideoDialog(@NonNull Context context) {
        this(context, 0);
    }

    protected VideoDialog(@NonNull Context context, @StyleRes int themeResId) {
        // Every constructor ends here and always applies the full-screen no-title style.
        super(context, resolveDialogTheme(context, R.style.FullScreenDialogNoTitle));
    }

    protected VideoDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        this(context, 0);
        setCancelable(cancelable);
        setOnCancelListener(cancelListener);
    }

    private static int resolveDialogTheme(@NonNull Context context, @StyleRes int resid) {
        // Same package-byte test as in ImageDialog: a non-zero top byte means resid is a real
        // style and is returned, while 0 falls back to the theme's alertDialogTheme.
        if (((resid >>> 24) & 0xff) >= 1) {
            return resid;
        } else {
            TypedValue outValue = new TypedValue();
            context.getTheme().resolveAttribute(R.attr.alertDialogTheme, outValue, true);
            return outValue.resourceId;
        }
    }

    public void setPlayer(Player player) {
        mPlayer = player;
    }

    public void setDrawable(Drawable drawable) {
        mDrawable = drawable;
    }

    /**
     * The player, drawable and listener setters are read in onCreate (the player again at each show),
     * so set them before the first show.
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_dialog);
        mPlayerView = findViewById(R.id.video_view);

        // Keeps the controller from appearing on its own when playback state changes.
        mPlayerView.setControllerAutoShow(false);
        mPlayerView.setPlayer(mPlayer);
        ImageView imageView = findViewById(R.id.background);
        ImageView fullScreenExit = findViewById(R.id.full_screen);

        fullScreenExit.setOnClickListener((v) -> {
            dismiss();
        });

        fullScreenExit.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_fullscreen_exit_black_24dp));

        // The listener from the Builder's setOnClickExitFullScreen goes to the vol_off view; the
        // exit button always just dismisses.
        findViewById(R.id.vol_off).setOnClickListener(mOnClickListener);

        // Without a drawable, the layout's own background stays.
        if (mDrawable != null) {
            imageView.setBackgroundDrawable(mDrawable);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onCreate runs only on the first show, but onStart runs on each show, so attaching here
        // restores the player that onStop cleared.
        mPlayerView.setPlayer(mPlayer);
    }

    /**
     * A dismissed dialog lets go of the player, which the caller keeps using.
     */
    @Override
    protected void onStop() {
        super.onStop();
        mPlayerView.setPlayer(null);
    }

    /**
     * No value is required: anything left unset reaches the dialog as null, so no player is
     * attached, no background is set and vol_off gets no listener.
     */
    public static class Builder {

        private final Context mContext;

        private Player mPlayer;
        private Drawable mDrawable;
        private View.OnClickListener mOnClickListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setPlayer(Player player) {
            mPlayer = player;
            return this;
        }

        public Builder setDrawable(Drawable drawable) {
            mDrawable = drawable;
            return this;
        }

        public Builder setOnClickExitFullScreen(View.OnClickListener l) {
            mOnClickListener = l;
            return this;
        }

        public VideoDialog create() {
            VideoDialog dialog = new VideoDialog(mContext);
            dialog.setPlayer(mPlayer);
            dialog.setDrawable(mDrawable);
            dialog.setOnClickListener(mOnClickListener);
            return dialog;
        }
    }
}
