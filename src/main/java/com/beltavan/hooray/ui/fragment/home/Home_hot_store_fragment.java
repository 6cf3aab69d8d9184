/*
 * Lists the featured stores from ClientApplication.homePopuitemList and opens
 * Listing_storeDetail_fragment for a tapped store. initView finds the views and wires the title
 * back button to MainActivity.fragmentBack. It builds the adapter and its click listener only when
 * the shared list is non-null. setFunction then sets the title and calls setRecyclerViewFunction,
 * which configures the RecyclerView and attaches that adapter. When the list was null, the adapter
 * is still null and the list shows no rows.
 */
package com.beltavan.hooray.ui.fragment.home;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.beltavan.hooray.R;
import com.beltavan.hooray.application.ClientApplication;
import com.beltavan.hooray.entity.accountInfo.RecomStore;
import com.beltavan.hooray.ui.activity.MainActivity;
import com.beltavan.hooray.ui.fragment.base.BaseFragment;
import com.beltavan.hooray.ui.fragment.home.adapter.HomeHotStoreItemAdapter;
import com.beltavan.hooray.ui.fragment.listing.Listing_storeDetail_fragment;
import com.beltavan.hooray.ui.m_recyclerview.DividerGridItemDecoration;

import java.util.List;

public class Home_hot_store_fragment extends BaseFragment implements View.OnClickListener {
    private TextView title_tv;
    /**
     * Holds the same reference as ClientApplication.homePopuitemList, not a copy.
     */
    public List<RecomStore> listStoreList;
    private HomeHotStoreItemAdapter listingItemAdapter;
    private RecyclerView listing_rv;


    @Override
    protected int setLayoutID() {
        return R.layout.fragment_home_hot_store;
    }

    @Override
    public String fragTAG() {
        return getClass().getSimpleName();
    }

    @Override
    public void initView(View view) {
        title_tv = (TextView) view.findViewById(R.id.default_title_txt);
        listing_rv = (RecyclerView) view.findViewById(R.id.frag_rv);
        // When homePopuitemList is null no adapter is built and the list stays empty.
        if (ClientApplication.homePopuitemList != null) {
            // Aliasing the application list means onItemClick reads the store at the tapped
            // position from whatever that list holds at tap time.
            listStoreList = ClientApplication.homePopuitemList;
            listingItemAdapter = new HomeHotStoreItemAdapter(getContext(), listStoreList);
            listingItemAdapter.setOnItemClickListener(new HomeHotStoreItemAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Listing_storeDetail_fragment tempFragment = new Listing_storeDetail_fragment();
                    Bundle bundle = new Bundle();
                    // Only the store's item id is passed, under the key "storeID".
                    bundle.putString("storeID", listStoreList.get(position).getItemId());
                    tempFragment.setArguments(bundle);
                    MainActivity mainActivity = (MainActivity) getActivity();
                    // Pushed with a back stack entry, so back returns to this list.
                    mainActivity.addFragmentWithBackStack(tempFragment);
                }

                @Override
                public void onItemLongClick(View view, int position) {

                }
            });
        }
        view.findViewById(R.id.default_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks are turned off while fragmentBack runs and turned back on afterwards,
                // which stops a double tap from being handled mid-navigation.
                view.setClickable(false);
                ((MainActivity) getActivity()).fragmentBack();
                view.setClickable(true);
            }
        });
    }

    @Override
    public void setListener() {

    }

    @Override
    public void setFunction() {
        title_tv.setText("好寓精选");
        setRecyclerViewFunction();
    }

    @Override
    public void onClick(View view) {
        view.setClickable(false);
        switch (view.getId()) {

        }
        view.setClickable(true);
    }

    /**
     * Each call adds another divider decoration. setFunction calls it once, and a second call
     * would draw dividers twice.
     */
    private void setRecyclerViewFunction() {
        listing_rv.setLayoutManager(new LinearLayoutManager(getContext()));
        listing_rv.addItemDecoration(new DividerGridItemDecoration(getContext()));
        listing_rv.setItemAnimator(new DefaultItemAnimator());
        // listingItemAdapter is null when the shared list was null in initView, leaving the
        // RecyclerView empty.
        listing_rv.setAdapter(listingItemAdapter);
    }
}
