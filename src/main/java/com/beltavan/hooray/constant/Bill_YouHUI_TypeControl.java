/*
 * Maps department ID strings to a fee-type tag, so bills and coupons from the same department get
 * the same type. A single shared instance is created on the first getInstance call, and its
 * constructor fills the map.
 */
package com.beltavan.hooray.constant;

import java.util.HashMap;

/**
 * 账单和优惠券相关的部门控制
 *
 * 优惠券颜色 与优惠券所属部门一致  而拉取优惠券类型  用于统一界面显示
 */
public class Bill_YouHUI_TypeControl {
    private static Bill_YouHUI_TypeControl mInstance ;

    // <部门ID，type>
    public HashMap<String, TYPE_TAG_C> map = new HashMap();

    /**
     * Each non-zero value is a single distinct bit (1, 2, 4, 8), so several tags can be OR-ed into
     * one int without overlap, for example 1 | 2 = 3. UNDEFINED is 0 and sets no bit.
     */
    public enum TYPE_TAG_C
    {
        UNDEFINED(0),
        CLUDE_SHUI_DIAN_FEI(1),
        CLUDE_FANG_FEI(2),
        CLUDE_FUWU_FEI(4),
        CLUDE_WANG_FEI(8);

        private int mValue = 0;
        TYPE_TAG_C(int _value)
        {
            mValue = _value;
        }

        public int getValue()
        {
            return mValue;
        }

    };

    /**
     * Builds the instance on the first call and returns that same object on every later call.
     */
    public static Bill_YouHUI_TypeControl getInstance() {
        if(null == mInstance)
        {
            mInstance = new Bill_YouHUI_TypeControl();
        }
        return mInstance;
    }

    public Bill_YouHUI_TypeControl() {

        // 水电
        map.put("a3485c21-44d2-4595-9eb9-2d865ab6e990", TYPE_TAG_C.CLUDE_SHUI_DIAN_FEI);
        // A second department ID maps to the same tag, so a lookup by either key gives
        // CLUDE_SHUI_DIAN_FEI. An ID not put here gives null from HashMap.get.
        map.put("2911f319-1d77-4510-9f08-5ad4e36cadaa", TYPE_TAG_C.CLUDE_SHUI_DIAN_FEI);
        // 房
        map.put("b87b642d-625c-46af-90cc-ce0013eab814", TYPE_TAG_C.CLUDE_FANG_FEI);
        // 网
        map.put("8c7a5a9a-0c95-4a5f-9fbf-fb21b601d61c", TYPE_TAG_C.CLUDE_WANG_FEI);
        // 服务
        map.put("bec9420a-8647-42c6-962b-190a7db02ca8", TYPE_TAG_C.CLUDE_FUWU_FEI);

    }

}
