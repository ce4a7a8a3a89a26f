// Stand-in for the AMap 3D map SDK's map (a renderer, not rebuilt here): the called members only.
// Nothing is drawn; the camera moves, the markers and lines shown and the my-location fix are
// recorded so that a run can read them, and listed as text in the map's view.
package com.amap.api.maps;

import android.location.Location;
import android.widget.TextView;

import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    public static final int LOCATION_TYPE_LOCATE = 1;

    public final List<CameraUpdate> cameraUpdates = new ArrayList<>();
    public final List<Marker> markers = new ArrayList<>();
    public final List<Polyline> polylines = new ArrayList<>();
    /** The last fix the location source handed to the my-location layer. */
    public Location myLocation;

    private final TextView view;
    private final UiSettings uiSettings = new UiSettings();
    private LocationSource locationSource;
    private boolean myLocationEnabled;
    private int myLocationType = LOCATION_TYPE_LOCATE;

    AMap(TextView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void moveCamera(CameraUpdate update) {
        cameraUpdates.add(update);
        render();
    }

    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void setLocationSource(LocationSource source) {
        locationSource = source;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    /** Turning the layer on activates the location source, turning it off deactivates it. */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == myLocationEnabled) return;
        myLocationEnabled = enabled;
        if (locationSource == null) return;
        if (enabled) locationSource.activate(location -> {
            myLocation = location;
            render();
        });
        else locationSource.deactivate();
    }

    public int getMyLocationType() {
        return myLocationType;
    }

    public void setMyLocationType(int type) {
        myLocationType = type;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers, this::render);
        markers.add(marker);
        render();
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options, polylines, this::render);
        polylines.add(polyline);
        render();
        return polyline;
    }

    private void render() {
        StringBuilder text = new StringBuilder();
        if (!cameraUpdates.isEmpty()) text.append("camera ").append(cameraUpdates.get(cameraUpdates.size() - 1));
        if (myLocation != null) text.append("\nme ").append(myLocation.getLatitude()).append(',').append(myLocation.getLongitude());
        for (Marker marker : markers) text.append('\n').append(marker);
        for (Polyline polyline : polylines) text.append('\n').append(polyline);
        view.setText(text);
    }

    public static class UiSettings {
        private boolean rotateGesturesEnabled = true;

        public boolean isRotateGesturesEnabled() {
            return rotateGesturesEnabled;
        }

        public void setRotateGesturesEnabled(boolean enabled) {
            rotateGesturesEnabled = enabled;
        }
    }
}
