/*
 * Extension properties and functions that give CalculatorActivity's state and steps the names
 * CalcKeyListener uses. Each getter, setter and call forwards straight to one member of the
 * activity, so every read and write goes to the activity's own fields with no copy or conversion.
 */
package calc

import com.braravik.wnwifi.calculator.activity.CalculatorActivity

// CalcKeyListener names the calculator's state and steps differently from the activity; these
// point its names at the activity's members.

internal var CalculatorActivity.firstOperand: Double?
    get() = accumulator
    set(value) { accumulator = value }

internal var CalculatorActivity.pendingOperator: String?
    get() = operator
    set(value) { operator = value }

internal var CalculatorActivity.displayText: String
    get() = display
    set(value) { display = value }

internal var CalculatorActivity.startNewNumber: Boolean
    get() = isNewEntry
    set(value) { isNewEntry = value }

internal var CalculatorActivity.memoryValue: Double
    get() = lastValue
    set(value) { lastValue = value }

internal fun CalculatorActivity.updateDisplay() = refreshDisplay()

internal fun CalculatorActivity.inputDigit(digit: String) = appendDigit(digit)

internal fun CalculatorActivity.inputOperator(op: String) = pressOperator(op)

/**
 * Returns whatever currentResult yields, with no rounding or parsing here.
 */
internal fun CalculatorActivity.currentValue(): Double = currentResult()
