/*
 * Picks a single displayable image URL from a Pic_bean. getEffectivePicURL returns null for a null
 * bean. Otherwise it returns the first field that passes StringTools.isHttpUrl, checking big, then
 * middle, then small, and returns null if none of them passes.
 */
package com.beltavan.hooray.ui.handler;

import com.beltavan.hooray.base_module.util.StringTools;
import com.beltavan.hooray.entity.accountInfo.Pic_bean;

public class LoadPicHandler {
    public static String getEffectivePicURL(Pic_bean picBean, boolean userbig) {
        String res ;
        if(picBean == null){
            res = null ;
        } else {
            res = getImageUrlB2S(picBean) ;
        }
        return res ;
    }




    /**
     * Applies the same checks in the opposite order, so the smallest valid image wins.
     */
    private static String getImageUrlS2B(Pic_bean picBean) {
        String res;
        if (StringTools.isHttpUrl(picBean.small)) {
            res = picBean.small;
        } else if (StringTools.isHttpUrl(picBean.middle)) {
            res = picBean.middle;
        } else if (StringTools.isHttpUrl(picBean.big)) {
            res = picBean.big;
        } else {
            res = null;
        }
        return res;
    }
    private static String getImageUrlB2S(Pic_bean picBean) {
        String res;
        if (StringTools.isHttpUrl(picBean.big)) {
            res = picBean.big;
        } else if (StringTools.isHttpUrl(picBean.middle)) {
            res = picBean.middle;
        } else if (StringTools.isHttpUrl(picBean.small)) {
            res = picBean.small;
        } else {
            res = null;
        }
        return res;
    }
}
