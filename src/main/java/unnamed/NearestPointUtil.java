/*
 * Finds the point on a polyline closest to a target by projecting the target onto each segment
 * between consecutive points. findNearest runs findNearestOnRoute without a heading filter.
 * findNearestLatLng converts LatLng lists to PlanarPoint, with latitude as x and longitude as y,
 * delegates, and converts the result back. The returned index is the start point of the winning
 * segment.
 */
package unnamed;

import android.util.Pair;

import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class NearestPointUtil {

    /**
     * 返回某点最近点
     *
     * @param allPoints 所有点列表,注意第一个也算为路线的一部分
     * @param target    目标点
     * @return 最近点的ID以及坐标
     */
    public static Pair<Integer, PlanarPoint> findNearest(List<PlanarPoint> allPoints, PlanarPoint target) {
        return findNearestOnRoute(allPoints, target, -1);
    }

    /**
     * 返回轨迹最近点
     *
     * @param allPoints 所有点列表,注意第一个也算为路线的一部分
     * @param target    目标点
     * @param heading   轨迹方向，有些轨迹有掉头的，仅需最终行驶方向轨迹；-1 表示不限方向
     * @return 最近点的ID以及坐标
     */
    public static Pair<Integer, PlanarPoint> findNearestOnRoute(List<PlanarPoint> allPoints, PlanarPoint target, float heading) {
        // Lists with fewer than two points form no segment and give null.
        if (allPoints == null || target == null || allPoints.size() == 0) {
            return null;
        }
        if (allPoints.size() < 2) {
            return null;
        }

        Pair<Integer, PlanarPoint> result = null;

        double distMin = 0;
        PlanarPoint prePoint = allPoints.get(0);
        for (int i = 1, n = allPoints.size(); i <= n - 1; i++) {
            PlanarPoint curPoint = allPoints.get(i);
            // A target equal to the last point returns that index directly, because later checks
            // only compare prePoint with the target.
            if (i == n - 1 && curPoint.equals(target)) {
                result = new Pair<>(i, target);
                return result;
            }
            // A segment that strays 50 degrees or more from heading is skipped, but prePoint still
            // advances to its end.
            if (!isWithinHeading(prePoint, curPoint, heading)) {
                //路线方向发生掉头
                prePoint = curPoint;
                continue;
            }
            // An exact hit on a segment's start ends the search with that index.
            if (prePoint.equals(target)) {
                result = new Pair<>(i - 1, target);
                break;
            }
            Pair<Double, PlanarPoint> tempResult = nearestPointOnSegment(target.x, target.y, prePoint.x, prePoint.y, curPoint.x, curPoint.y);
            if (result == null) {
                distMin = tempResult.first;
                result = new Pair<>(i - 1, tempResult.second);
            } else {
                // Only a strictly smaller distance replaces the result, so ties keep the earlier
                // segment. For points (0,0), (10,0), (10,10) and target (5,3), segment 0 gives
                // (5,0) at distance 3 and segment 1 gives (10,3) at distance 5, so the result is
                // index 0 with (5,0).
                if (distMin > tempResult.first) {
                    distMin = tempResult.first;
                    result = new Pair<>(i - 1, tempResult.second);
                }
            }
            prePoint = curPoint;
        }

        return result;
    }

    public static Pair<Integer, LatLng> findNearestLatLng(List<LatLng> list, LatLng target) {
        try {
            if (list == null || target == null || list.size() == 0) {
                return null;
            }
            List<PlanarPoint> allPoints = new ArrayList<>();
            int index = 0;
            for (LatLng p : list) {
                allPoints.add(PlanarPoint.of(p.latitude, p.longitude));
                // An exact match returns its index before the remaining points are converted.
                if (p.equals(target)) {
                    return new Pair<>(index, target);
                }
                index++;
            }
            Pair<Integer, PlanarPoint> result = findNearest(allPoints, PlanarPoint.of(target.latitude, target.longitude));
            if (result != null) {
                LatLng latLng = new LatLng(result.second.x, result.second.y);
                return new Pair<>(result.first, latLng);
            }
        } catch (Throwable e) {
            // Any Throwable is printed, and the method then returns null.
            e.printStackTrace();
        }
        return null;
    }

    public static boolean isWithinHeading(PlanarPoint prePoint, PlanarPoint curPoint, float heading) {
        if(heading == -1) return true;

        if(prePoint == null || curPoint == null) return false;

        float headingCur = HeadingUtil.heading(prePoint, curPoint);

        //forward heading
        float dif = Math.abs(headingCur + 360 - heading) % 360;
        if (dif > 180) dif = 360 - dif;
        if (dif < 50) return true;

        return false;
    }

    public static Pair<Double, PlanarPoint> nearestPointOnSegment(double qx, double qy, double x1, double y1, double x2, double y2) {
        double dx = x2 - x1;
        double dy = y2 - y1;
        double tx = qx - x1;
        double ty = qy - y1;
        double l2_seg = dx * dx + dy * dy;
        double dot_seg = dx * tx + dy * ty;

        double dx2 = qx - x2;
        double dy2 = qy - y2;

        // The projection parameter is dot_seg / l2_seg. At or below 0 the first end is nearest, at
        // or above l2_seg the second end is, and otherwise the interpolated point is. A
        // zero-length segment has dot_seg 0 and takes this first branch, so there is no division
        // by zero.
        if (dot_seg <= 0) {
            double distance = Math.sqrt(tx * tx + ty * ty);
            return new Pair<>(distance, new PlanarPoint(x1, y1));
        } else if (dot_seg >= l2_seg) {
            double distance = Math.sqrt(dx2 * dx2 + dy2 * dy2);
            return new Pair<>(distance, new PlanarPoint(x2, y2));
        } else {
            double newTx = x1 + ((dot_seg / l2_seg) * dx);
            double newTy = y1 + ((dot_seg / l2_seg) * dy);
            double dx3 = qx - newTx;
            double dy3 = newTy - qy;

            double distance = Math.sqrt(dx3 * dx3 + dy3 * dy3);
            return new Pair<>(distance, new PlanarPoint(newTx, newTy));
        }
    }
}
