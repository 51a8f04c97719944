/*
 * Declares an empty abstract base type with no members or behavior.
 */
package ad.screenwatch;

public abstract class BaseTracker {
}
