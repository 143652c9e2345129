/*
 * Holds a track as a list of points, each a latitude and longitude pair.
 */
package net.melmelor.yueche.bean;

import java.util.List;

/**
 * 行程轨迹实体类: the points the driver passed between two times.
 */
public class TrackBean {
    /**
     * Null until set, so check it before iterating.
     */
    private List<PointsBean> points;

    public List<PointsBean> getPoints() {
        return points;
    }

    public void setPoints(List<PointsBean> points) {
        this.points = points;
    }

    public static class PointsBean {
        /**
         * Named fields here, unlike PreDepartBean, where x is the latitude and y the longitude.
         */
        private double latitude;
        private double longitude;

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }
    }
}
