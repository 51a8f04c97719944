// Stand-in for the GroMore/Pangle SDK class the app names adloader.AdScaleType.
package adloader;

public enum AdScaleType {
    UNKNOWN
}
