/*
 * Each open method builds one URI string from the names and coordinates and passes it to open. The
 * coordinates go in as plain double text, such as 31.2 or 1.0E-4.
 */
package net.melmelor.yueche.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Hands a route to an installed map app through its URI scheme. Points come in bd09ll; Tencent and
 * Gaode take GCJ-02, so theirs are converted. A start of 0,0 means the app's own position.
 */
public class MapNaviUtils {

    public static void openTencentNavi(Context context, double slat, double slon, String sname, double dlat, double dlon, String dname) {
        double[] s = bd09ToGcj02(slat, slon);
        double[] d = bd09ToGcj02(dlat, dlon);
        // Only slat is tested, so a start at latitude 0 drops the origin whatever its longitude.
        // s[0] is the latitude and s[1] the longitude, in the order bd09ToGcj02 returns them.
        String from = slat == 0 ? "" : "from=" + sname + "&fromcoord=" + s[0] + "," + s[1] + "&";
        open(context, "qqmap://map/routeplan?type=drive&" + from + "to=" + dname + "&tocoord=" + d[0] + "," + d[1]
                + "&referer=" + context.getPackageName());
    }

    public static void openGaoDeNavi(Context context, double slat, double slon, String sname, double dlat, double dlon, String dname) {
        double[] s = bd09ToGcj02(slat, slon);
        double[] d = bd09ToGcj02(dlat, dlon);
        String from = slat == 0 ? "" : "&slat=" + s[0] + "&slon=" + s[1] + "&sname=" + sname;
        open(context, "amapuri://route/plan/?sourceApplication=" + context.getPackageName() + from
                + "&dlat=" + d[0] + "&dlon=" + d[1] + "&dname=" + dname + "&dev=0&t=0");
    }

    public static void openBaiDuNavi(Context context, double slat, double slon, String sname, double dlat, double dlon, String dname) {
        // Baidu takes the bd09ll points unconverted, and coord_type below declares that system.
        String from = slat == 0 ? "" : "origin=latlng:" + slat + "," + slon + "|name:" + sname + "&";
        open(context, "baidumap://map/direction?" + from + "destination=latlng:" + dlat + "," + dlon + "|name:" + dname
                + "&coord_type=bd09ll&mode=driving");
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity context start the map app. If no installed app
     * handles the URI scheme, startActivity throws ActivityNotFoundException.
     */
    private static void open(Context context, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Subtracts the BD-09 offsets (0.0065 from longitude, 0.006 from latitude), then corrects
     * radius and angle with small sine and cosine terms. Converting back from polar form gives
     * {lat, lon}. For example, lat 0.006 and lon 0.0065 give x = y = 0, z = 0, and so {0, 0}.
     */
    private static double[] bd09ToGcj02(double lat, double lon) {
        double x = lon - 0.0065, y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * Math.PI * 3000.0 / 180.0);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * Math.PI * 3000.0 / 180.0);
        return new double[]{z * Math.sin(theta), z * Math.cos(theta)};
    }
}
