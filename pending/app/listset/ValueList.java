/*
 * Raw List type that also carries CollectionMarker, adding no members of its own.
 */
package app.listset;

import app.markers.CollectionMarker;

import java.util.List;

public interface ValueList extends List, CollectionMarker {
}
