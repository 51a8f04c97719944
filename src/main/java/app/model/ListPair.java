/*
 * Mutable holder of two raw ArrayLists, both null until assigned.
 */
package app.model;

import java.util.ArrayList;

public final class ListPair {
    public ArrayList firstList;
    public ArrayList secondList;
}
