/*
 * Stand-in for AMap's TileOverlay (com.amap.api.maps.model), which cannot be had here. A tile
 * layer on the map; it keeps the options it was added with (no tiles are fetched).
 */
package com.amap.api.maps.model;

public class TileOverlay {

    private final TileOverlayOptions options;

    public TileOverlay(TileOverlayOptions options) {
        this.options = options;
    }

    public TileOverlayOptions getOptions() {
        return options;
    }
}
