/*
 * Holds the login-result extra key and, in Value, the int result codes 10001 to 10003 it can
 * carry.
 */
package com.beltavan.hooray.constant;

/**
 * Intent的resuot code
 */

public class IntentRR_code {
    public static final String LOGIN_RESUTL_CODE = "loginResult";



    public class Value{
        public static final int DEFAULT = 10001;
        public static final int LOGIN_SUCESS = 10002;
        public static final int LOGIN_FAIL =  10003;

    }
}
