// Stand-in for the Baidu map SDK's MapView: a plain grey frame holding a BaiduMap; a tap is reported as a map click at the map's centre.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap();

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFE5E3DF);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                map.performClick();
            }
        });
    }

    public BaiduMap getMap() {
        return map;
    }

    // Nothing is drawn, so the lifecycle calls have nothing to pause or release.
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
