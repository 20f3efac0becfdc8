/*
 * Shows a route's fence areas full-screen on an AMap map. onCreate forwards the saved state to the
 * MapView and reads the route object from the "data" extra. onStart builds the map once, while
 * aMap is still null, by adding a tile overlay that fetches tiles by x, y and zoom, one
 * translucent polygon per fence, and a camera on the route's city location. onDestroy releases the
 * MapView before the base class, and the clear button finishes the activity.
 */
package evdaren.xiangbaoche.com.activity;

import android.graphics.Color;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.TileOverlayOptions;
import com.amap.api.maps.model.UrlTileProvider;

import java.net.MalformedURLException;
import java.net.URL;

import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.data.bean.BusCircuitBean;
import evdaren.xiangbaoche.com.data.bean.BusFencePoi;

public class MapMaxActivity extends BaseActivity {

    @BindView(R.id.map)
    MapView mapView;
    /**
     * Null until initMap runs; onStart uses that null as its "not yet set up" test.
     */
    private AMap aMap;
    /**
     * Read in onCreate, which the lifecycle runs before onStart, so initMap can use its fences and
     * cityLocation.
     */
    private BusCircuitBean busCircuit;

    /**
     * Called from onStart only while the map is not yet set up, since each call adds another
     * tile overlay and another set of polygons.
     */
    private void initMap() {
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        aMap.setMapType(4);
        MapsInitializer.loadWorldGridMap(true);

        // Each tile is 256 by 256 pixels, and the tile's x, y and zoom are formatted into the URL
        // template. On MalformedURLException the trace is printed and null is returned for that
        // tile.
        UrlTileProvider urlTileProvider = new UrlTileProvider(256, 256) {
            @Override
            public URL getTileUrl(int x, int y, int z) {

                URL url = null;
                try {
                    url = new URL(String.format("http://mt2.google.cn/vt/lyrs=m@198&hl=zh-CN&gl=cn&src=app&x=%d&y=%d&z=%d&s=", x, y, z));
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                return url;
            }
        };

        // The overlay sits at zIndex 0 with disk and memory caching, and the fence polygons at
        // zIndex 2 draw above it.
        aMap.addTileOverlay((new TileOverlayOptions()).tileProvider(urlTileProvider)
                .diskCacheEnabled(true).diskCacheDir("/storage/emulated/0/demo/cache")
                .diskCacheSize(100000).memoryCacheEnabled(true).zIndex(0).memCacheSize(100000));


        // Each fence becomes one polygon. Each point string is split on the comma, with the first
        // part as latitude and the second as longitude, so "28.2,112.9" gives LatLng(28.2, 112.9).
        // Non-numeric text throws NumberFormatException, and a string without a comma throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < busCircuit.fences.size(); i++) {
            // Holds one slot per fence point.
            LatLng[] latlng = new LatLng[busCircuit.fences.get(i).fencePoints.size()];
            for (int j = 0; j < busCircuit.fences.get(i).fencePoints.size(); j++) {
                BusFencePoi fencePoint = busCircuit.fences.get(i).fencePoints.get(j);
                String[] split = fencePoint.startPoint.split(",");
                latlng[j] = new LatLng(Double.valueOf(split[0]), Double.valueOf(split[1]));
                String[] split1 = fencePoint.endPoint.split(",");
                latlng[j] = new LatLng(Double.valueOf(split1[0]), Double.valueOf(split1[1]));

            }
            PolygonOptions polygonOptions = new PolygonOptions();
            polygonOptions.zIndex(2);
            polygonOptions.add(latlng);
            // Uses one RGB colour for both stroke and fill: the 5-pixel stroke has alpha 100 of
            // 255 and the fill has alpha 20, so the map stays visible under the area.
            polygonOptions.strokeWidth(5).strokeColor(Color.argb(100, 0, 202, 164)).fillColor(Color.argb(20, 0, 202, 164));
            aMap.addPolygon(polygonOptions);
        }
        // cityLocation uses the same "lat,lng" form. The camera is first centred there with zoom,
        // tilt and bearing at 0, and the second update then sets zoom 9.
        String[] split = busCircuit.cityLocation.split(",");
        if (split != null && split.length > 0) {
            CameraUpdate mCameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(Double.valueOf(split[0]), Double.valueOf(split[1])), 0, 0, 0));
            aMap.moveCamera(mCameraUpdate);
            CameraUpdate mCameraUpdate1 = CameraUpdateFactory.zoomTo(9);
            aMap.moveCamera(mCameraUpdate1);

        }

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_map_max;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isConstraintExit(true);
        //在activity执行onCreate时执行mapView.onCreate(savedInstanceState)，创建地图
        mapView.onCreate(savedInstanceState);
        //获取路线信息
        Bundle extras = getIntent().getExtras();
        // getExtras returns null when the intent carries no extras, so this screen must be started
        // with a serializable BusCircuitBean under "data".
        busCircuit = (BusCircuitBean) extras.getSerializable("data");
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (aMap == null) {
            initMap();
        }
    }

    @Override
    public void onDestroy() {
        // Releases the map view before the base class tears down the activity.
        mapView.onDestroy();
        super.onDestroy();
    }

    @OnClick(R.id.clear)
    public void onViewClicked() {
        finish();
    }
}
