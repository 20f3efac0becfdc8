/*
 * Stand-in for AMap's UiSettings (com.amap.api.maps), which cannot be had here. Keeps whether the
 * zoom buttons are wanted (the stand-in map draws none).
 */
package com.amap.api.maps;

public class UiSettings {

    private boolean zoomControlsEnabled = true;

    UiSettings() {
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public boolean isZoomControlsEnabled() {
        return zoomControlsEnabled;
    }
}
