/*
 * Lists the popular room types held in ClientApplication.homePopuroomList in a vertical
 * RecyclerView with dividers. initView finds the title and list views, sets up the layout manager,
 * decoration and animator, and makes the title back button call MainActivity.fragmentBack.
 * setFunction relies on those views: it sets the title and then calls setView. setView builds the
 * adapter over the shared list and wires item taps to open Listing_houseDetail_fragment on
 * MainActivity's back stack.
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
import com.beltavan.hooray.ui.activity.MainActivity;
import com.beltavan.hooray.ui.fragment.base.BaseFragment;
import com.beltavan.hooray.ui.fragment.home.adapter.HomeHotHouseItemAdapter;
import com.beltavan.hooray.ui.fragment.listing.Listing_houseDetail_fragment;
import com.beltavan.hooray.ui.m_recyclerview.DividerGridItemDecoration;

public class Home_hot_house_fragment extends BaseFragment {
    private TextView title_tv;
    private RecyclerView houseList_rv;
    private HomeHotHouseItemAdapter houseMoreItemAdapter;
    private String storeID;

    @Override
    protected int setLayoutID() {
        return R.layout.fragment_home_recyclerview;
    }

    @Override
    public String fragTAG() {
        return getClass().getSimpleName();
    }

    @Override
    public void initView(View view) {
        title_tv = (TextView) view.findViewById(R.id.default_title_txt);
        houseList_rv = (RecyclerView) view.findViewById(R.id.frag_home_rvPage_rv);
        houseList_rv.setLayoutManager(new LinearLayoutManager(getContext()));
        houseList_rv.addItemDecoration(new DividerGridItemDecoration(getContext()));
        houseList_rv.setItemAnimator(new DefaultItemAnimator());
        view.findViewById(R.id.default_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clickability is switched off while fragmentBack runs so a repeated tap is not
                // handled in the middle of it, then restored.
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
        title_tv.setText("热门户型");
        setView();
    }

    private void setRecyclerViewFunction() {
        houseList_rv.setAdapter(houseMoreItemAdapter);
    }

    private void setView() {
        // The adapter is given the application-wide list itself, and onItemClick later indexes
        // that same list by adapter position.
        houseMoreItemAdapter = new HomeHotHouseItemAdapter(getContext(), ClientApplication.homePopuroomList);
        houseMoreItemAdapter.setOnItemClickListener(new HomeHotHouseItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Listing_houseDetail_fragment tempFragment = new Listing_houseDetail_fragment();
                Bundle bundle = new Bundle();
                // The tapped room's type id and item name are read from the shared list at the
                // clicked position. If that list changes between binding and the tap, the wrong
                // entry is sent.
                bundle.putString("houseID", ClientApplication.homePopuroomList.get(position).getRoomTypeId());
                bundle.putString("storeNAME", ClientApplication.homePopuroomList.get(position).getItemName());
                tempFragment.setArguments(bundle);
                MainActivity mainActivity = (MainActivity) getActivity();
                // The detail fragment is added with a back stack entry, so going back returns to
                // this list.
                mainActivity.addFragmentWithBackStack(tempFragment);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        // The adapter is attached only after its click listener is set, so taps work from the
        // first bind.
        setRecyclerViewFunction();
    }
}
