package styles

import com.google.android.material.R

/** The styleables read for the calendar's item style are Material's. */
object Styleables {
    @JvmField
    val CalendarItem: IntArray = R.styleable.MaterialCalendarItem
}
