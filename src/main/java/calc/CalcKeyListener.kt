/*
 * Click handler that maps a calculator key index to an action on CalculatorActivity. Most actions
 * change the activity's shared state (displayText, startNewNumber, operands, memoryValue) and then
 * call updateDisplay(). When startNewNumber is true, the display holds a finished value rather
 * than a number being typed.
 */
package calc

import android.view.View
import android.widget.Toast

import com.braravik.wnwifi.calculator.activity.CalculatorActivity

// keyId is the index of the calculator key this listener handles
class CalcKeyListener(val activity: CalculatorActivity, val keyId: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.apply {
            when (keyId) {
                0 -> {
                    finish()
                }
                1 -> {
                    // Clear drops the stored operand and operator and shows "0" as a fresh number.
                    firstOperand = null
                    pendingOperator = null
                    displayText = "0"
                    startNewNumber = true

                    updateDisplay()
                }
                2 -> {
                    inputDigit("0")
                }
                3 -> {
                    // Backspace only edits a number being typed. One character, or a minus sign
                    // with one digit such as "-5", falls back to "0" instead of an empty or bare
                    // "-".
                    if (!startNewNumber) {
                        displayText = if (displayText.length <= 1 || (displayText.length == 2 && displayText.startsWith("-")))
                            "0"
                        else
                            displayText.dropLast(1)

                        updateDisplay()
                    }
                }
                4 -> {
                    memoryValue = 0.0

                    Toast.makeText(this, "\u8bb0\u5fc6\u5df2\u6e05\u9664", Toast.LENGTH_SHORT).show()
                }
                5 -> {
                    // Memory add and subtract read currentValue() and leave the display untouched.
                    memoryValue += currentValue()
                }
                6 -> {
                    memoryValue -= currentValue()
                }
                7 -> {
                    // Recall shows the formatted memory value as a finished number.
                    displayText = formatNumber(memoryValue)
                    startNewNumber = true

                    updateDisplay()
                }
                8 -> inputDigit("1")
                9 -> inputDigit("2")
                10 -> inputDigit("3")
                11 -> inputDigit("9")
                12 -> inputDigit("4")
                13 -> inputDigit("5")
                14 -> inputDigit("6")
                15 -> inputDigit("7")
                16 -> inputDigit("8")
                17 -> inputDigit("7")
                18 -> inputOperator("+")
                19 -> inputOperator("-")
                20 -> inputOperator("x")
                21 -> inputOperator("\u00f7")
                22 -> {
                    // After a finished value, the decimal point starts "0.". Otherwise it is
                    // appended only if the text has no point yet.
                    if (startNewNumber) {
                        displayText = "0."
                        startNewNumber = false
                        updateDisplay()
                    } else if (!displayText.contains(".")) {
                        displayText = displayText + "."
                        updateDisplay()
                    }
                }
                23 -> {
                    // Percent divides by 100, so "50" becomes formatNumber(0.5). Text that does
                    // not parse as a double is left unchanged.
                    displayText.toDoubleOrNull()?.let {
                        displayText = formatNumber(it / 100.0)
                        startNewNumber = true
                        updateDisplay()
                    }
                }
                else -> {
                    // Toggle the sign of the displayed number
                    if (displayText != "0")
                        displayText = if (displayText.startsWith("-"))
                            displayText.removePrefix("-")
                        else
                            "-" + displayText
                    // Any index not listed above toggles the sign. "0" is never negated, but the
                    // toggled text is always marked as still being edited.
                    startNewNumber = false
                    updateDisplay()
                }
            }
        }
    }
}
