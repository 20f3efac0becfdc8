/*
 * Stand-in for AMap's MapView (com.amap.api.maps), which cannot be had here. There are no map
 * tiles: it draws the polygons its AMap holds, filled and outlined, placed around the camera's
 * centre with the Web Mercator projection at the camera's zoom. The lifecycle calls have nothing
 * to do.
 */
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polygon;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MapView extends View {

    /** Width in dp of the whole world at zoom level 0. */
    private static final double WORLD_DP = 256;
    private static final double MAX_LATITUDE = 85.05112878;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private AMap map;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AMap getMap() {
        if (map == null) {
            map = new AMap(this);
        }
        return map;
    }

    /**
     * Unlike these empty bodies, the AMap SDK's MapView needs these calls passed on from the
     * host's lifecycle, with onCreate first, to build, run, save and free its map.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (map == null) {
            return;
        }
        // Only the camera's target and zoom place the polygons; tilt and bearing are ignored here,
        // while the AMap SDK tilts and rotates the drawn map by them.
        CameraPosition camera = map.getCameraPosition();
        double worldSize = WORLD_DP * getResources().getDisplayMetrics().density * Math.pow(2, camera.zoom);
        double centreX = projectX(camera.target, worldSize);
        double centreY = projectY(camera.target, worldSize);

        List<Polygon> polygons = new ArrayList<>(map.getPolygons());
        Collections.sort(polygons, new Comparator<Polygon>() {
            @Override
            public int compare(Polygon a, Polygon b) {
                return Float.compare(a.getZIndex(), b.getZIndex());
            }
        });
        for (Polygon polygon : polygons) {
            Path path = new Path();
            boolean first = true;
            for (LatLng point : polygon.getPoints()) {
                float x = (float) (projectX(point, worldSize) - centreX + getWidth() / 2.0);
                float y = (float) (projectY(point, worldSize) - centreY + getHeight() / 2.0);
                if (first) {
                    path.moveTo(x, y);
                    first = false;
                } else {
                    path.lineTo(x, y);
                }
            }
            if (first) {
                continue;
            }
            path.close();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(polygon.getFillColor());
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(polygon.getStrokeWidth());
            paint.setColor(polygon.getStrokeColor());
            canvas.drawPath(path, paint);
        }
    }

    private static double projectX(LatLng point, double worldSize) {
        return (point.longitude + 180) / 360 * worldSize;
    }

    private static double projectY(LatLng point, double worldSize) {
        double latitude = Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, point.latitude));
        double sin = Math.sin(Math.toRadians(latitude));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize;
    }
}
