/*
 * Stand-in for AMap's TileOverlayOptions (com.amap.api.maps.model), which cannot be had here.
 * The tile source and cache settings of a tile layer to add to the map.
 */
package com.amap.api.maps.model;

public class TileOverlayOptions {

    private UrlTileProvider tileProvider;
    private boolean diskCacheEnabled;
    private String diskCacheDir;
    private int diskCacheSize;
    private boolean memoryCacheEnabled;
    private float zIndex;
    private int memCacheSize;

    public TileOverlayOptions tileProvider(UrlTileProvider tileProvider) {
        this.tileProvider = tileProvider;
        return this;
    }

    public TileOverlayOptions diskCacheEnabled(boolean enabled) {
        diskCacheEnabled = enabled;
        return this;
    }

    public TileOverlayOptions diskCacheDir(String dir) {
        diskCacheDir = dir;
        return this;
    }

    public TileOverlayOptions diskCacheSize(int size) {
        diskCacheSize = size;
        return this;
    }

    public TileOverlayOptions memoryCacheEnabled(boolean enabled) {
        memoryCacheEnabled = enabled;
        return this;
    }

    public TileOverlayOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public TileOverlayOptions memCacheSize(int size) {
        memCacheSize = size;
        return this;
    }

    public UrlTileProvider getTileProvider() {
        return tileProvider;
    }

    public boolean isDiskCacheEnabled() {
        return diskCacheEnabled;
    }

    public String getDiskCacheDir() {
        return diskCacheDir;
    }

    public int getDiskCacheSize() {
        return diskCacheSize;
    }

    public boolean isMemoryCacheEnabled() {
        return memoryCacheEnabled;
    }

    public float getZIndex() {
        return zIndex;
    }

    public int getMemCacheSize() {
        return memCacheSize;
    }
}
