// Stand-in for Cloud Firestore's GeoPoint (com.google.firebase:firebase-firestore, not served here).
package com.google.firebase.firestore;

/**
 * This stub does no range check, unlike Firestore's GeoPoint, which throws
 * IllegalArgumentException for latitude outside -90..90 or longitude outside -180..180.
 */
public class GeoPoint {
    private final double latitude;
    private final double longitude;

    public GeoPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GeoPoint && ((GeoPoint) o).latitude == latitude && ((GeoPoint) o).longitude == longitude;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(latitude) * 31 + Double.hashCode(longitude);
    }

    @Override
    public String toString() {
        return "GeoPoint { latitude=" + latitude + ", longitude=" + longitude + " }";
    }
}
