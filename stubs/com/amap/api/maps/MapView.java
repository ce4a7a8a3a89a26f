// Stand-in for the AMap SDK's MapView (see AMap.java): a view holding one map, which lists what it
// shows as text.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

public class MapView extends FrameLayout {
    private final AMap map;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextView text = new TextView(context);
        addView(text);
        map = new AMap(text);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
