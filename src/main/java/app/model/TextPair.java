/*
 * Mutable holder of two strings, both null until assigned.
 */
package app.model;

public final class TextPair {
    public String first;
    public String second;
}
