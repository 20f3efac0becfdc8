/*
 * Stand-in for AMap's Polygon (com.amap.api.maps.model), which cannot be had here. A polygon on
 * the map, fixed as its options were when it was added.
 */
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Polygon {

    private final List<LatLng> points;
    private final float zIndex;
    private final float strokeWidth;
    private final int strokeColor;
    private final int fillColor;

    public Polygon(PolygonOptions options) {
        points = Collections.unmodifiableList(new ArrayList<>(options.getPoints()));
        zIndex = options.getZIndex();
        strokeWidth = options.getStrokeWidth();
        strokeColor = options.getStrokeColor();
        fillColor = options.getFillColor();
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public float getZIndex() {
        return zIndex;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public int getFillColor() {
        return fillColor;
    }
}
