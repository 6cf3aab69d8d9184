/*
 * Maps a facility or furniture name to a local drawable resource id by exact string match, and
 * falls back to a default icon for names it does not know.
 */
package com.beltavan.hooray.helper;

import com.beltavan.hooray.R;

/**
 * 图片的帮助类
 */

public class ImageIconHelper {

    /**
     * The fallback is the same icon as the "电梯" entry, so an unknown name and "电梯" look the same.
     */
    private static int defaultIconResID = R.drawable.cur_ic_dianti;

    /**
     * 根据图片的名字来获取图片的资源ID
     */
    public static int getIconByNameResID(String imheadPicUrl){
        // Starts with the fallback so that an unmatched name keeps it.
        int iconResID = defaultIconResID;

        // Matching is exact, with no trimming: "沙发" gives cur_ic_shafa, but "沙发 " with a trailing
        // space gives the default. The argument must not be null, since equals is called on it.
        // The first match wins and ends the chain.
        if (imheadPicUrl.equals("电梯"))           iconResID = R.drawable.cur_ic_dianti;
        else if (imheadPicUrl.equals("便利店"))     iconResID = R.drawable.cur_ic_bianlidian;
        else if (imheadPicUrl.equals("停车场"))     iconResID = R.drawable.cur_ic_tingchechang;
        else if (imheadPicUrl.equals("安全监控"))   iconResID = R.drawable.cur_ic_jiankong;
        else if (imheadPicUrl.equals("快递代收"))   iconResID = R.drawable.cur_ic_kuaididaishou;
        else if (imheadPicUrl.equals("活动场地"))   iconResID = R.drawable.cur_ic_huodongchangdi;
        else if (imheadPicUrl.equals("管家服务"))   iconResID = R.drawable.cur_ic_guanjiafuwu;
        else if (imheadPicUrl.equals("常规保洁"))   iconResID = R.drawable.cur_ic_changguibaojie;
        else if (imheadPicUrl.equals("24小时保安")) iconResID = R.drawable.cur_ic_baoan24xiaoshi;
        else if (imheadPicUrl.equals("床"))        iconResID = R.drawable.cur_ic_chuang;
        else if (imheadPicUrl.equals("空调"))       iconResID = R.drawable.cur_ic_kongtiao;
        else if (imheadPicUrl.equals("冰箱"))       iconResID = R.drawable.cur_ic_bingxiang;
        else if (imheadPicUrl.equals("洗衣机"))     iconResID = R.drawable.cur_ic_xiyiji;
        else if (imheadPicUrl.equals("沙发"))       iconResID = R.drawable.cur_ic_shafa;
        else if (imheadPicUrl.equals("电视"))       iconResID = R.drawable.cur_ic_dianshi;
        else if (imheadPicUrl.equals("热水器"))     iconResID = R.drawable.cur_ic_reshuiqi;
        else if (imheadPicUrl.equals("电磁灶"))     iconResID = R.drawable.cur_ic_diancilu;
        else if (imheadPicUrl.equals("烟机"))       iconResID = R.drawable.cur_ic_yanji;
        else if (imheadPicUrl.equals("茶几"))       iconResID = R.drawable.cur_ic_chaji;
        else if (imheadPicUrl.equals("电视柜"))     iconResID = R.drawable.cur_ic_dianshigui;
        else if (imheadPicUrl.equals("单人椅"))     iconResID = R.drawable.cur_ic_danrenyi;
        else if (imheadPicUrl.equals("书桌"))       iconResID = R.drawable.cur_ic_shuzhuo;
        else if (imheadPicUrl.equals("书柜"))       iconResID = R.drawable.cur_ic_shugui;
        else if (imheadPicUrl.equals("床垫"))       iconResID = R.drawable.cur_ic_chuangdian;
        else if (imheadPicUrl.equals("衣柜"))       iconResID = R.drawable.cur_ic_yigui;
        else if (imheadPicUrl.equals("床头柜"))     iconResID = R.drawable.cur_ic_chuangtougui;
        else if (imheadPicUrl.equals("鞋柜"))       iconResID = R.drawable.cur_ic_xiegui;
        else if (imheadPicUrl.equals("桌子"))       iconResID = R.drawable.cur_ic_zhuozi;
        else if (imheadPicUrl.equals("橱柜"))       iconResID = R.drawable.cur_ic_chugui;

        // Always one of the R drawable ids above; no input yields 0 or another error value.
        return iconResID;
    }

}
