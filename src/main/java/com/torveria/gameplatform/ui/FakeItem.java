/*
 * Code that expects a real menu item can be handed one that reports a chosen id. The constructor
 * stores that id in a final field, and getItemId returns it unchanged. Every setter that returns a
 * MenuItem drops its argument and returns this. Each getter returns a fixed default. Calls can
 * therefore be chained on it, but nothing set is ever read back. A handler that reads the title,
 * icon, intent or check state gets null or false instead of the values it set.
 */
package com.torveria.gameplatform.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.ActionProvider;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

/**
 * A MenuItem that only carries an item id, for handing a tab id to a navigation listener that
 * reads nothing else. Every other member is inert.
 */
public class FakeItem implements MenuItem {
    /**
     * Set only in the constructor, so an item always reports the id it was built with.
     */
    private final int mItemId;

    public FakeItem(int itemId) {
        mItemId = itemId;
    }

    /**
     * This is the only getter that reflects constructor input, so a handler switching on item ids
     * branches on this value alone.
     */
    @Override
    public int getItemId() {
        return mItemId;
    }

    /**
     * 0 equals Menu.NONE, so the item belongs to no group.
     */
    @Override
    public int getGroupId() {
        return 0;
    }

    @Override
    public int getOrder() {
        return 0;
    }

    /**
     * The title is discarded, and getTitle still returns null after this call.
     */
    @Override
    public MenuItem setTitle(CharSequence title) {
        return this;
    }

    @Override
    public MenuItem setTitle(int title) {
        return this;
    }

    /**
     * Returns null rather than an empty string, so a caller that shows or measures the title must
     * check for null.
     */
    @Override
    public CharSequence getTitle() {
        return null;
    }

    @Override
    public MenuItem setTitleCondensed(CharSequence title) {
        return this;
    }

    @Override
    public CharSequence getTitleCondensed() {
        return null;
    }

    @Override
    public MenuItem setIcon(Drawable icon) {
        return this;
    }

    @Override
    public MenuItem setIcon(int iconRes) {
        return this;
    }

    @Override
    public Drawable getIcon() {
        return null;
    }

    @Override
    public MenuItem setIntent(Intent intent) {
        return this;
    }

    @Override
    public Intent getIntent() {
        return null;
    }

    @Override
    public MenuItem setShortcut(char numericChar, char alphaChar) {
        return this;
    }

    @Override
    public MenuItem setNumericShortcut(char numericChar) {
        return this;
    }

    /**
     * Char 0 means no shortcut, as it does in getAlphabeticShortcut.
     */
    @Override
    public char getNumericShortcut() {
        return 0;
    }

    @Override
    public MenuItem setAlphabeticShortcut(char alphaChar) {
        return this;
    }

    @Override
    public char getAlphabeticShortcut() {
        return 0;
    }

    @Override
    public MenuItem setCheckable(boolean checkable) {
        return this;
    }

    @Override
    public boolean isCheckable() {
        return false;
    }

    @Override
    public MenuItem setChecked(boolean checked) {
        return this;
    }

    @Override
    public boolean isChecked() {
        return false;
    }

    @Override
    public MenuItem setVisible(boolean visible) {
        return this;
    }

    /**
     * Returns true regardless of any setVisible call, as isEnabled does for setEnabled, so a
     * handler that skips hidden or disabled items still acts on this one.
     */
    @Override
    public boolean isVisible() {
        return true;
    }

    @Override
    public MenuItem setEnabled(boolean enabled) {
        return this;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public boolean hasSubMenu() {
        return false;
    }

    @Override
    public SubMenu getSubMenu() {
        return null;
    }

    @Override
    public MenuItem setOnMenuItemClickListener(OnMenuItemClickListener menuItemClickListener) {
        // The listener is dropped and never invoked.
        return this;
    }

    @Override
    public ContextMenu.ContextMenuInfo getMenuInfo() {
        return null;
    }

    /**
     * The only void setter, and it ignores its flag like the rest.
     */
    @Override
    public void setShowAsAction(int actionEnum) {
    }

    @Override
    public MenuItem setShowAsActionFlags(int actionEnum) {
        return this;
    }

    @Override
    public MenuItem setActionView(View view) {
        return this;
    }

    @Override
    public MenuItem setActionView(int resId) {
        return this;
    }

    @Override
    public View getActionView() {
        return null;
    }

    @Override
    public MenuItem setActionProvider(ActionProvider actionProvider) {
        return this;
    }

    @Override
    public ActionProvider getActionProvider() {
        return null;
    }

    @Override
    public boolean expandActionView() {
        // Expand and collapse both return false, telling the caller no action view changed state,
        // and isActionViewExpanded stays false.
        return false;
    }

    @Override
    public boolean collapseActionView() {
        return false;
    }

    @Override
    public boolean isActionViewExpanded() {
        return false;
    }

    @Override
    public MenuItem setOnActionExpandListener(OnActionExpandListener listener) {
        return this;
    }
}
