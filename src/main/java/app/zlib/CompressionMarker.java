/*
 * Declares no members, so implementing it only tags a type.
 */
package app.zlib;

public interface CompressionMarker {
}
