/*
 * Stand-in for PolygonImageView (net.grobas.view), which cannot be had here. A plain ImageView:
 * the image is shown without the polygon-shaped crop.
 */
package net.grobas.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PolygonImageView extends ImageView {

    public PolygonImageView(Context context) {
        super(context);
    }

    public PolygonImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PolygonImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
