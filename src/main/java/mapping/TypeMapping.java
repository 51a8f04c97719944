package mapping;

/** Placement type slot (see ad.timing.Timing) to the type id validateAdKey builds its AdType with. */
public final class TypeMapping {
    public static final int[] cases = {1, 2, 3, 4, 5, 6};

    private TypeMapping() {
    }
}
