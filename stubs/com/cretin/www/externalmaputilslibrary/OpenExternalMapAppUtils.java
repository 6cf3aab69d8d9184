// Stand-in for the ExternalMapUtils library's OpenExternalMapAppUtils: hands the destination to whatever map app takes a geo: link, if there is one.
package com.cretin.www.externalmaputilslibrary;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class OpenExternalMapAppUtils {

    public static void openMapNavi(Activity activity, String lng, String lat, String name, String desc, String appName) {
        Uri uri = Uri.parse("geo:" + lat + "," + lng + "?q=" + lat + "," + lng + "(" + Uri.encode(name) + ")");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (intent.resolveActivity(activity.getPackageManager()) != null)
            activity.startActivity(intent);
    }
}
