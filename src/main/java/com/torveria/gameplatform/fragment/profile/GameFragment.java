/*
 * Profile screen section that shows two swipeable child pages under a tab strip. newInstance
 * creates it with an empty argument bundle. onAttach requires the host activity to implement
 * OnFragmentInteractionListener, onButtonPressed forwards URIs to that host while attached, and
 * onDetach drops the reference. onCreateView builds the pager, its list of pages and the adapter
 * that serves them.
 */
package com.torveria.gameplatform.fragment.profile;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torveria.client.R;
import com.torveria.gameplatform.fragment.OnFragmentInteractionListener;

import java.util.ArrayList;
import java.util.List;

public class GameFragment extends Fragment {

    private OnFragmentInteractionListener mListener;

    /**
     * Refilled with new child fragment instances on every onCreateView. The adapter reads it for
     * both page lookup and page count, so its order sets the tab order.
     */
    private List<Fragment> typedFragment;

    public static GameFragment newInstance() {
        GameFragment fragment = new GameFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_game, container, false);
        TabLayout tabLayout = v.findViewById(R.id.tab_layout);
        ViewPager viewPager = v.findViewById(R.id.view_pager);
        // Linked before the adapter exists. TabLayout picks up the adapter set below and builds
        // one tab per page, titled from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        typedFragment = new ArrayList<>();
        typedFragment.add(PlaceHolderFragment.newInstance());
        typedFragment.add(GameLibFragment.Companion.newInstance());
        // Uses the child fragment manager, so the pages are held by this fragment rather than by
        // the activity.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return typedFragment.get(position);
            }

            @Override
            public int getCount() {
                return typedFragment.size();
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                // Only two pages exist, so position 0 gets the first title and any other position
                // gets the second.
                return position == 0 ? "库存" : "收藏";
            }
        });
        return v;
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Failing here makes a host without the interface crash at attach time instead of dropping
        // callbacks later.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment no longer references the activity after detach; onButtonPressed
        // then does nothing.
        mListener = null;
    }

}
