/*
 * Reads typed values from the meta-data entries of the app's own manifest: each public method
 * fetches the ApplicationInfo for the current package and reads one key from its metaData bundle.
 * Every method starts from the caller's default and returns it unchanged when the package lookup
 * throws NameNotFoundException, after printing the stack trace.
 */
package com.beltavan.hooray.base_module.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class ConfigTool {
    /**
     * 返回AndroidManifest.xml中meta信息中的布尔值
     */
    public static boolean getAppMetaDataBoolean(Context context, String MetaName, boolean DefaultValue){
        boolean BooleanValue=DefaultValue;
        try {
            // GET_META_DATA is required; without this flag the returned ApplicationInfo carries no
            // metaData bundle to read.
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            // Bundle.getBoolean falls back to DefaultValue when the key is absent or holds a
            // non-boolean value.
            BooleanValue = appInfo.metaData.getBoolean(MetaName, DefaultValue);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return BooleanValue;
    }

    /**
     * 返回AndroidManifest.xml中meta信息中的字符串
     */
    public static String getAppMetaDataString(Context context, String MetaName, String DefaultValue){
        String StringValue=DefaultValue;
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            // getString gives DefaultValue when the key is absent or mapped to null.
            StringValue = appInfo.metaData.getString(MetaName, DefaultValue);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return StringValue;
    }

    /**
     * 返回AndroidManifest.xml中meta信息中的浮点值
     */
    public static double getAppMetaDataDouble(Context context, String MetaName, double DefaultValue){
        double DoubleValue=DefaultValue;
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            // Manifest decimals are stored as float; an absent key keeps DefaultValue.
            Object MetaValue = appInfo.metaData.get(MetaName);
            // Any Number is accepted, so an integer value such as 3 comes back as 3.0, while a
            // string value leaves DefaultValue in place.
            if (MetaValue instanceof Number) {
                DoubleValue = ((Number) MetaValue).doubleValue();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return DoubleValue;
    }

    /**
     * 返回AndroidManifest.xml中meta信息中的整数值
     */
    public static int getAppMetaDataInt(Context context, String MetaName, int DefaultValue){
        int IntValue=DefaultValue;
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            // getInt returns DefaultValue when the stored value is not an Integer, for example a
            // decimal such as 2.5.
            IntValue = appInfo.metaData.getInt(MetaName, DefaultValue);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return IntValue;
    }
}
