/*
 * Stand-in for AMap's UrlTileProvider (com.amap.api.maps.model), which cannot be had here. Says
 * at which url each map tile (x, y, zoom) is found; the stand-in map keeps it but fetches nothing.
 */
package com.amap.api.maps.model;

import java.net.URL;

public abstract class UrlTileProvider {

    private final int tileWidth;
    private final int tileHeight;

    public UrlTileProvider(int tileWidth, int tileHeight) {
        this.tileWidth = tileWidth;
        this.tileHeight = tileHeight;
    }

    public abstract URL getTileUrl(int x, int y, int zoom);

    public int getTileWidth() {
        return tileWidth;
    }

    public int getTileHeight() {
        return tileHeight;
    }
}
