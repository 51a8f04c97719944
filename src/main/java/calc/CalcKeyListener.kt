package calc

import android.view.View
import android.widget.Toast

import com.braravik.wnwifi.coxk2.activity.Coxk2EvnCxbjqAcctivity

// keyId is the index of the calculator key this listener handles
class CalcKeyListener(val activity: Coxk2EvnCxbjqAcctivity, val keyId: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.apply {
            when (keyId) {
                0 -> {
                    finish()
                }
                1 -> {
                    // Drops the pending calculation too; isNewEntry lets the next digit
                    // replace the 0.
                    accumulator = null
                    operator = null
                    display = "0"
                    isNewEntry = true

                    refreshDisplay()
                }
                2 -> {
                    appendDigit("0")
                }
                3 -> {
                    // Backspace is ignored while isNewEntry is set, because the display is not
                    // being typed then.
                    if (!isNewEntry) {
                        // Falls back to 0 rather than leaving an empty string or a lone minus
                        // sign, e.g. -5 becomes 0.
                        display = if (display.length <= 1 || (display.length == 2 && display.startsWith("-")))
                            "0"
                        else
                            display.dropLast(1)

                        refreshDisplay()
                    }
                }
                4 -> {
                    lastValue = 0.0

                    Toast.makeText(this, "\u8bb0\u5fc6\u5df2\u6e05\u9664", Toast.LENGTH_SHORT).show()
                }
                5 -> {
                    lastValue += currentResult()
                }
                6 -> {
                    lastValue -= currentResult()
                }
                7 -> {
                    display = formatNumber(lastValue)
                    isNewEntry = true

                    refreshDisplay()
                }
                8 -> appendDigit("1")
                9 -> appendDigit("2")
                10 -> appendDigit("3")
                11 -> appendDigit("9")
                12 -> appendDigit("4")
                13 -> appendDigit("5")
                14 -> appendDigit("6")
                15 -> appendDigit("7")
                16 -> appendDigit("8")
                17 -> appendDigit("7")
                18 -> pressOperator("+")
                19 -> pressOperator("-")
                20 -> pressOperator("x")
                21 -> pressOperator("\u00f7")
                22 -> {
                    // When isNewEntry is set, a dot begins a fresh "0." entry; otherwise a
                    // number gets only one dot.
                    if (isNewEntry) {
                        display = "0."
                        isNewEntry = false
                        refreshDisplay()
                    } else if (!display.contains(".")) {
                        display = display + "."
                        refreshDisplay()
                    }
                }
                23 -> {
                    // Unparsable text is left unchanged; 50 becomes 0.5 and ends the entry.
                    display.toDoubleOrNull()?.let {
                        display = formatNumber(it / 100.0)
                        isNewEntry = true
                        refreshDisplay()
                    }
                }
                else -> {
                    // Toggle the sign of the displayed number
                    if (display != "0")
                        display = if (display.startsWith("-"))
                            display.removePrefix("-")
                        else
                            "-" + display
                    // Zero never gets a sign, yet isNewEntry is still cleared.
                    isNewEntry = false
                    refreshDisplay()
                }
            }
        }
    }
}
