/*
 * Static label and icon tables for two grids and a banner, each table paired by index with its
 * partner array.
 */
package com.beltavan.hooray.ui.fragment.mine;

import com.beltavan.hooray.R;

public class MineConstant {
    /**
     * Each label sits at the same index as its icon in plate1PicList, so both arrays must keep
     * eight entries in the same order.
     */
    public static String[] plate1List = {"账 单", "合 同", "报 修","保 洁","水 表","电 表","智能门锁","缴 费"};

    public static Integer[] plate1PicList = {R.drawable.mine_bill,R.drawable.mine_contract,R.drawable.mine_fix_ico,R.drawable.mine_clean_ico,
           R.drawable.mine_water,R.drawable.mine_electricity,R.drawable.mine_door_lock, R.drawable.mine_payment};

    /**
     * Paired by index with plate2PicList; both hold six entries.
     */
    public static String[] plate2List = {"我的预约","我的预定","我的优惠券","我的活动","我的收藏","我的积分"};

    public static Integer[] plate2PicList = {R.drawable.mine_reservation_icon,R.drawable.mine_preordain,R.drawable.mine_coupon,
     R.drawable.mine_activity, R.drawable.mine_collection,R.drawable.mine_integral};

    /**
     * One title per banner image, matched by index to list_path.
     */
    public static String[] list_title = {"好好学习"};

    public static String[] list_path = {"http://cdn.example/temp/mine_banner1.jpg"};

}
