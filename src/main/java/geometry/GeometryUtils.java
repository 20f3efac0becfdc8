/*
 * Intersects the infinite line through p0 and p1 with a circle of centre p2 and radius r,
 * returning an empty, one-point or two-point list.
 */
package geometry;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class GeometryUtils
{
    public static class Point
    {
        public Point(double x, double y)
        {
            this.x = x;
            this.y = y;
        }
        public double x;
        public double y;
    }

    //p0 p1 line p2 circle
    public static List<Point> lineCircleIntersections(Point p0, Point p1, Point p2, double r)
    {
        double x1 = p1.x - p0.x;
        double y1 = p1.y - p0.y;
        double x2 = p2.x - p0.x;
        double y2 = p2.y - p0.y;

        double dr2 = x1 * x1 + y1 * y1;
        double D = x1 * x2 + y1 * y2;
        // x0 is the parameter of the point closest to the centre, so p0 and p1 must differ.
        double x0 = D / dr2;
        double b1 = (x2 * x2 + y2 * y2 - r * r) / dr2;
        double B2 = x0 * x0 - b1;
        // For example, a line from (0,0) to (1,0) with centre (2,0) and r=1 gives x0=2, b1=3 and
        // B2=1, which yields (1,0) and (3,0).
        if(B2 < 0) {
            return Collections.emptyList();
        }
        double B = Math.sqrt(B2);

        double t1 = -x0 + B;
        double t2 = -x0 - B;

        Point p_t1 = new Point(p0.x - x1 * t1, p0.y - y1 * t1);
        if(B2 == 0) {
            return Collections.singletonList(p_t1);
        } else {
            return Arrays.asList(p_t1, new Point(p0.x - x1 * t2, p0.y - y1 * t2));
        }
    }
}
