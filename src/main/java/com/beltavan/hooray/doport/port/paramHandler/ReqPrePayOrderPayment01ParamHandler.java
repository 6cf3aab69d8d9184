/*
 * Public fields for a prepay order: trade number, IPv4 address, two org.json id arrays, a type and
 * a department id.
 */
package com.beltavan.hooray.doport.port.paramHandler;

import org.json.JSONArray;

public class ReqPrePayOrderPayment01ParamHandler {
    /**
     * outTradeNo :
     * ipv4 :
     * ids : []
     * bIds : []
     * type : 1/全部  2 多笔
     */

    public String outTradeNo;
    public String ipv4;
    public JSONArray ids;
    public JSONArray bIds;
    public String type;
    public String deptId;
}
