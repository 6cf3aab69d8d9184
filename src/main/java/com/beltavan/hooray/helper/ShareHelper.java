/*
 * Singleton wrapping one private SharedPreferences file and one shared Editor, both created by
 * init. The save calls and removeAll stage changes on that editor, and commit writes them
 * synchronously. init must run before any other call; until then preferences and editor are null.
 */
package com.beltavan.hooray.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地键值存储(SharedPreferences)的帮助类。save 只写入待提交的修改，commit 后才落盘并可被 query 读到
 */
public class ShareHelper {

    private final static String SHARE_NAME = "hooray_share";   //存储文件名

    private static ShareHelper instance = new ShareHelper();
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    private ShareHelper() {
    }

    public static ShareHelper getInstance() {
        return instance;
    }

    /**
     * 启动时初始化一次
     */
    public static void init(Context context) {
        instance.preferences = context.getApplicationContext().getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        // One editor is kept for the whole process, so changes staged by any caller pile up until
        // someone calls commit.
        instance.editor = instance.preferences.edit();
    }

    public ShareHelper save(String key, String value) {
        editor.putString(key, value);
        return this;
    }

    public ShareHelper save(String key, boolean value) {
        editor.putBoolean(key, value);
        return this;
    }

    /**
     * 读取；返回值类型与默认值相同(String 或 Boolean)
     */
    public Object query(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public Object query(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    /**
     * 清除所有数据(commit 后生效)
     */
    public void removeAll() {
        // On commit, the clear is applied before any puts staged in the same batch, whatever order
        // they were called in.
        editor.clear();
    }

    /**
     * 提交所有修改
     */
    public void commit() {
        // The boolean that commit returns to report success is discarded.
        editor.commit();
    }
}
