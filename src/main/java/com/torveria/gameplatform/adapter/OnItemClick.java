/*
 * Callback for a tapped row, given the tapped view and the row's adapter position.
 */
package com.torveria.gameplatform.adapter;

import android.view.View;

public interface OnItemClick {
    void onClick(View v, int position);
}
