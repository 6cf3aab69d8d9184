/*
 * Eagerly created process-wide holder for the home banner list. saveNewBannerList stores the
 * caller's list reference as is, and the getters cover the case where no list has been saved.
 */
package com.beltavan.hooray.longPeriodData;

import com.beltavan.hooray.entity.accountInfo.HomeBanner;

import java.util.ArrayList;
import java.util.List;

public class BannerHandle {

    private List<HomeBanner> bannnerList;

    private static BannerHandle instance = new BannerHandle();

    public static BannerHandle getInstance() {
        return instance;
    }

    public void saveNewBannerList(List<HomeBanner> bannnerList) {
        this.bannnerList = bannnerList;
    }

    public List<HomeBanner> getBannerList() {
        if(bannnerList==null){
            return new ArrayList<>();
        }else{
            return bannnerList;

        }
    }

    public HomeBanner getBannerItemByIndex(int index) {
        return bannnerList != null && index < bannnerList.size() ? bannnerList.get(index) : null;
    }

    public int getSize(){
        // -1 means nothing was ever saved, while a saved empty list gives 0.
        return bannnerList==null?-1:bannnerList.size();
    }

}
