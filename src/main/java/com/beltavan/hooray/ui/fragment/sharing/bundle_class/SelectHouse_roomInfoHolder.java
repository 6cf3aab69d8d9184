/*
 * Wraps one room-detail layout. The constructor finds its text views and a RecyclerView, then sets
 * that RecyclerView up as a five-column vertical staggered grid with dividers. setValue stores a
 * Room_bean, writes its huXing, mianJi, chaoXiang and rent fields into the text views, builds a
 * new ImageTextVarRecycAdapter from its roomTypePeizhi, and then shows the layout.
 * setVisible(false) hides the layout again but keeps its space.
 */
package com.beltavan.hooray.ui.fragment.sharing.bundle_class;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltavan.hooray.R;
import com.beltavan.hooray.entity.accountInfo.Room_bean;
import com.beltavan.hooray.ui.fragment.sharing.adapter.ImageTextVarRecycAdapter;
import com.beltavan.hooray.ui.m_recyclerview.DividerGridItemDecoration;

public class SelectHouse_roomInfoHolder {
    private Context mContext;
    private Room_bean bean;
    private TextView houseTypeName_tv;
    private TextView area_tv;
    private TextView oriented_tv;
    private TextView amount_tv;
    private ImageView houseInfo_iv;
    private ImageTextVarRecycAdapter houseInfoAdapter;
    private RecyclerView houseInfo_rv;
    private RelativeLayout roomInfo_rootLayout;


    public SelectHouse_roomInfoHolder(Context mContext, View itemLayout) {
        this.mContext = mContext;

        this.roomInfo_rootLayout = ((RelativeLayout) itemLayout.findViewById(R.id.frag_selectHouse_in_p_c_houseDetail_rl));
        this.houseTypeName_tv = (TextView) itemLayout.findViewById(R.id.houseTypeName_tv);
        this.area_tv = (TextView) itemLayout.findViewById(R.id.area_tv);
        this.oriented_tv = (TextView) itemLayout.findViewById(R.id.oriented_tv);
        this.amount_tv = (TextView) itemLayout.findViewById(R.id.amount_tv);
        this.houseInfo_iv = (ImageView) itemLayout.findViewById(R.id.house_info_iv);
        this.houseInfo_rv = (RecyclerView) itemLayout.findViewById(R.id.frag_selectHouse_in_p_c_houseDetail_rv);
        this.houseInfo_rv.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
        this.houseInfo_rv.addItemDecoration(new DividerGridItemDecoration(mContext));
        this.houseInfo_rv.setItemAnimator(new DefaultItemAnimator());
    }

    public void setVisible(boolean visible) {
        // 0 and 4 are the values of View.VISIBLE and View.INVISIBLE, so a hidden layout still
        // takes up its space.
        int visibility = 0;
        if (!visible)
            visibility = 4;
        roomInfo_rootLayout.setVisibility(visibility);
    }

    /**
     * bean must not be null, since setView reads its fields directly. The fields are written
     * before the layout is made visible.
     */
    public void setValue(Room_bean bean) {
        this.bean = bean;
        setView();
        setVisible(true);
    }

    private void setView() {
        houseTypeName_tv.setText(this.bean.huXing);
        // Concatenating with "" hands setText a string. If mianJi or rent is an int, passing it
        // bare would make setText treat it as a string resource id.
        area_tv.setText(bean.mianJi + "");
        oriented_tv.setText(bean.chaoXiang);
        amount_tv.setText(bean.rent + "");
        // A new adapter is built on every setValue call, so the grid always reflects the latest
        // bean.
        houseInfoAdapter = new ImageTextVarRecycAdapter(mContext, bean.roomTypePeizhi);
        setRecyclerViewFunction();
    }


    private void setRecyclerViewFunction() {
        houseInfo_rv.setAdapter(houseInfoAdapter);

    }

}
