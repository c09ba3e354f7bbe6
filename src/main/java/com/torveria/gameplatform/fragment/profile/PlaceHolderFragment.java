/*
 * Shows a fixed page inflated from fragment_place_holder, with no data, state or listeners behind
 * it.
 */
package com.torveria.gameplatform.fragment.profile;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torveria.client.R;

/**
 * A page with no content yet, for tabs that have nothing to show.
 */
public class PlaceHolderFragment extends Fragment {

    public static PlaceHolderFragment newInstance() {
        return new PlaceHolderFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_place_holder, container, false);
    }
}
