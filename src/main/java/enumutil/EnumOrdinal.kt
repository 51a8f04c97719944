package enumutil

import ad.timing.Timing

/** The ordinal of an ad type id in the placement-type tables (ad.timing.Timing). */
object EnumOrdinal {
    fun ordinal(typeId: Int): Int = Timing.ordinalOf(typeId)
}
