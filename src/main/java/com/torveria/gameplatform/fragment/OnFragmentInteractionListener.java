/*
 * Host callback SearchResultFragment demands on attach and forwards URIs to.
 */
package com.torveria.gameplatform.fragment;

import android.net.Uri;

public interface OnFragmentInteractionListener {
    void onFragmentInteraction(Uri uri);
}
