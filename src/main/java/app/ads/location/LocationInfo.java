package app.ads.location;

/** A location that GroMore hands an adapter: latitude and longitude only. */
public final class LocationInfo {
    public double latitude;
    public double longitude;
}
