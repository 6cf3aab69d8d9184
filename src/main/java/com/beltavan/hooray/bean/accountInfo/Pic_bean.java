package com.beltavan.hooray.bean.accountInfo;

public class Pic_bean {

    /**
     * id :
     * fileType :
     * name :
     * small :
     * middle :
     * big :
     */

    public String id;
    public String fileType;
    public String name;
    public String small;
    public String middle;
    public String big;
}
