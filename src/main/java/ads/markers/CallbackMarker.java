/*
 * Declares an empty interface with no methods, used only as a type tag.
 */
package ads.markers;

public interface CallbackMarker {
}
