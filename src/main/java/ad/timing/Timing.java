package ad.timing;

/**
 * The ad placement types 1..6 as a table: slot i belongs to type id i + 1. AdTypeOrdinals and
 * AdSupportUtils map a type id to its slot and read their tables there.
 */
public final class Timing {
    private Timing() {
    }

    /** EnumIndexMap's name for {@link #createSlots}. */
    public static Object[] values(int count) {
        return createSlots(count);
    }

    /** One (empty) slot per placement type. */
    public static Object[] createSlots(int count) {
        return new Object[count];
    }

    public static int ordinalOf(int typeId) {
        return typeId - 1;
    }
}
