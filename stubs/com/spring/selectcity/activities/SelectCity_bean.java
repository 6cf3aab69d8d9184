// Stand-in for the selectcity library's SelectCity_bean: one city of the list (name, its id as code, first pinyin letter as key).
package com.spring.selectcity.activities;

public class SelectCity_bean {
    public String name;
    public String code;
    public String key;
}
