/*
 * Stand-in for AMap's MapsInitializer (com.amap.api.maps), which cannot be had here. Keeps
 * whether the world map is wanted; there is nothing to load.
 */
package com.amap.api.maps;

public final class MapsInitializer {

    private static boolean loadWorldGridMap;

    private MapsInitializer() {
    }

    public static void loadWorldGridMap(boolean load) {
        loadWorldGridMap = load;
    }

    public static boolean isLoadWorldGridMap() {
        return loadWorldGridMap;
    }
}
