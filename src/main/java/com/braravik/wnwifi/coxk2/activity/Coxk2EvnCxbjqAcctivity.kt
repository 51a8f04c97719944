/*
 * Runs a four-function calculator whose state is the display string, an accumulator, a pending
 * operator and the isNewEntry flag. Each key gets a CalcKeyListener with an integer code, and key
 * presses change state through appendDigit or pressOperator. Every change ends in refreshDisplay,
 * which builds the formula line and a live result from currentResult, so the result shown tracks
 * the typing before equals is pressed. Entering the screen triggers the "ad_half_calculator_enter"
 * ad slot.
 */
package com.braravik.wnwifi.coxk2.activity

import app.ads2.AdvancedAdManager
import calc.CalcKeyListener
import com.braravik.wnwifi.databinding.Coxk2ActivityCalculatorBinding
import com.cyteno.lib_base.base.BaseActivity
import numbers.MathUtils
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class Coxk2EvnCxbjqAcctivity : BaseActivity<Coxk2ActivityCalculatorBinding>() {
    /**
     * Holds the operand being typed; text that doesn't parse counts as 0.0, and "0" stands for an
     * empty entry.
     */
    var display = "0"          // 屏幕显示文本
    var accumulator: Double? = null // 已输入第一个操作数
    var operator: String? = null    // 当前操作符
    /**
     * True right after an operator, so the next digit replaces the display instead of being
     * appended.
     */
    var isNewEntry = true       // 是否准备输入新数字
    var lastValue = 0.0
    /**
     * Prints at most ten fractional digits with trailing zeros dropped; US symbols keep '.' as the
     * separator in any locale, so 0.1+0.2 shows "0.3".
     */
    val formatter = DecimalFormat("#.##########", DecimalFormatSymbols(Locale.US))  // 美观打印

    override fun initData() {
        AdvancedAdManager.runIfActive("ad_half_calculator_enter", this)
    }

    override fun initView() {

        // The integer is how the listener tells keys apart; the codes don't follow digit order
        // (nine is 11).
        binding.ivBack.setOnClickListener(CalcKeyListener(this, 0))
        binding.btnBackspace.setOnClickListener(CalcKeyListener(this, 3))
        binding.btnClear.setOnClickListener(CalcKeyListener(this, 1))

        // 数字键
        binding.btnZero.setOnClickListener(CalcKeyListener(this, 2))
        binding.btnOne.setOnClickListener(CalcKeyListener(this, 8))
        binding.btnTwo.setOnClickListener(CalcKeyListener(this, 9))
        binding.btnThree.setOnClickListener(CalcKeyListener(this, 10))
        binding.btnFour.setOnClickListener(CalcKeyListener(this, 12))
        binding.btnFive.setOnClickListener(CalcKeyListener(this, 13))
        binding.btnSix.setOnClickListener(CalcKeyListener(this, 14))
        binding.btnSeven.setOnClickListener(CalcKeyListener(this, 15))
        binding.btnEight.setOnClickListener(CalcKeyListener(this, 16))
        binding.btnNine.setOnClickListener(CalcKeyListener(this, 11))

        binding.btnRepeatSeven.setOnClickListener(CalcKeyListener(this, 17))

        // 操作符
        binding.btnAdd.setOnClickListener(CalcKeyListener(this, 18))
        binding.btnSubtract.setOnClickListener(CalcKeyListener(this, 19))
        binding.btnMultiply.setOnClickListener(CalcKeyListener(this, 20))
        binding.btnDivide.setOnClickListener(CalcKeyListener(this, 21))

        // 其他功能
        binding.btnDecimal.setOnClickListener(CalcKeyListener(this, 22))
        binding.btnPercent.setOnClickListener(CalcKeyListener(this, 23))
        binding.btnToggleSign.setOnClickListener(CalcKeyListener(this, 24))

        binding.btnMemoryClear.setOnClickListener(CalcKeyListener(this, 4))
        binding.btnMemoryAdd.setOnClickListener(CalcKeyListener(this, 5))
        binding.btnMemorySubtract.setOnClickListener(CalcKeyListener(this, 6))
        binding.btnMemoryRecall.setOnClickListener(CalcKeyListener(this, 7))

        refreshDisplay()
    }

    /**
     * 将当前结果转换为 Double 返回
     */
    fun currentResult(): Double {
        // Returns the display value alone while there is no pending operation or no new operand
        // yet; otherwise it applies the operator, e.g. accumulator 12, "x", display "3" gives
        // 36.0.
        val op = operator
        val acc = accumulator
        val value = MathUtils.parseDoubleOrNull(display) ?: 0.0
        return if (op == null || acc == null || isNewEntry) value
        else applyOperator(acc, value, op)
    }

    /**
     * Both "-" and the Unicode minus "−" subtract; dividing by zero yields NaN, which
     * refreshDisplay shows as "错误"; an unknown operator returns b unchanged.
     */
    fun applyOperator(a: Double, b: Double, op: String): Double = when (op) {
        "+" -> a + b
        "-", "−" -> a - b
        "x" -> a * b
        "÷" -> if (b == 0.0) Double.NaN else a / b
        else -> b
    }

    fun formatNumber(value: Double): String =
        formatter.format(value)

    fun appendDigit(digit: String) {
        display = when {
            // "0" followed by 5 gives "5", "-0" gives "-5", and "12" gives "123".
            isNewEntry || display == "0" -> digit
            display == "-0" -> "-$digit"
            else -> display + digit
        }
        isNewEntry = false
        refreshDisplay()
    }

    fun pressOperator(newOp: String) {
        val value = MathUtils.parseDoubleOrNull(display) ?: 0.0
        // Chains operations: 2 + 3 then x stores 5 and shows "5". Pressing a second operator
        // before any digit only replaces the operator.
        if (operator != null && !isNewEntry) {
            accumulator = applyOperator(accumulator ?: 0.0, value, operator!!)
            display = formatNumber(accumulator!!)
        } else if (accumulator == null) {
            accumulator = value
        }
        operator = newOp
        isNewEntry = true
        refreshDisplay()
    }

    fun refreshDisplay() {
        // 公式：完整表达式，或已输入的操作数与操作符
        val formulaText = when {
            operator != null && accumulator != null && !isNewEntry ->
                "${formatNumber(accumulator!!)}${operator!!}$display"

            operator != null && accumulator != null ->
                "${formatNumber(accumulator!!)}${operator!!}"

            display != "0" -> display

            else -> ""
        }
        binding.formulaTextView.text = formulaText

        // 当前结果（非数字或无穷时显示 "错误"）
        val result = currentResult()
        binding.resultTextView.text = when {
            result.isNaN() || result.isInfinite() -> "错误"
            else -> formatNumber(result)
        }
    }

    override fun observeData() {
    }

    override fun setListeners() {
    }

}
