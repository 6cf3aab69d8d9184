/*
 * Keeps one process-wide registry, reached through getInstance, that holds at most one
 * Base_listener per ListenerType. One part of the code registers a listener and another part looks
 * it up, and getListener returns null for a type that was never set.
 */
package com.beltavan.hooray.ui.handler;

import com.beltavan.hooray.base_module.mg_interface.Base_listener;

import java.util.HashMap;

/**
 * 简单的Listener配置器，
 */
public class SimpleListenerHandler {
    //单例模式
    private static SimpleListenerHandler single = new SimpleListenerHandler() ;

    private  SimpleListenerHandler() {
    }

    public static SimpleListenerHandler getInstance() {
        return single;
    }


    //监听器类型枚举
    public enum ListenerType {
        SELECT_CITY_HOME_PAGE,
        UPDATE_LIST_PAGE,
        HTML_TURN_BACK_FIND_PAGE,
        BANNER_WEBVIEW_TURN_BACK,
    }

    //Listener table
    private HashMap<Integer, Base_listener> listenerMap = new HashMap<>();


    public void setListener(ListenerType type, Base_listener listener) {
        // The map is keyed by the enum ordinal, so each constant has its own slot and setting the
        // same type again replaces the earlier listener.
        listenerMap.put(type.ordinal(), listener);
    }

    public Base_listener getListener(ListenerType type) {
        return listenerMap.get(type.ordinal());
    }

}
