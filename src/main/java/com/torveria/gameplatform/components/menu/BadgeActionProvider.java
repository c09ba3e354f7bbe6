/*
 * Supplies a menu item's action view: a badge layout sized as a square whose side is the action
 * bar's default height. The view is built in onCreateActionView and kept in mView, so
 * setOnClickListener works only after the menu has asked for that view.
 */
package com.torveria.gameplatform.components.menu;

import android.content.Context;
import android.support.v4.view.ActionProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torveria.client.R;

public class BadgeActionProvider extends ActionProvider {

    private View mView;

    /**
     * Creates a new instance.
     *
     * @param context Context for accessing resources.
     */
    public BadgeActionProvider(Context context) {
        super(context);
    }

    @Override
    public View onCreateActionView() {
        int height = getContext().getResources().getDimensionPixelSize(R.dimen.abc_action_bar_default_height_material);
        mView = LayoutInflater.from(getContext()).inflate(R.layout.badge_action_view, null, false);
        // Width and height both equal the action bar height.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(height, height);
        mView.setLayoutParams(params);
        return mView;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        mView.setOnClickListener(onClickListener);
    }
}
