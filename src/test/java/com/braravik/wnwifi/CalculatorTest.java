/*
 * Opens the calculator from its home card and presses keys by view id, checking the formula and
 * result views. It covers chained operators, division by zero, the memory keys, percent and sign,
 * the back button, and a locale whose decimal separator is a comma.
 */
package com.braravik.wnwifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import java.util.Locale;

import com.braravik.wnwifi.coxk2.activity.Coxk2EvnCxbjqAcctivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CalculatorTest {

    @Rule
    public final Launch.Backend backend = new Launch.Backend();

    @Test
    public void keysWorkOutTheShownResult() throws Exception {
        Coxk2EvnCxbjqAcctivity calculator = Tools.open(R.id.card_calculator, Coxk2EvnCxbjqAcctivity.class).get();
        assertEquals("0", text(calculator, R.id.resultTextView));

        // Operators chain left to right; backspace takes back the last digit.
        press(calculator, R.id.btnOne, R.id.btnTwo, R.id.btnAdd, R.id.btnThree, R.id.btnMultiply, R.id.btnTwo,
                R.id.btnFive, R.id.btnBackspace);
        // Trace: 12 + 3 becomes 15 when x is pressed, and 25 with backspace leaves 2. The formula
        // reads 15x2 and the result 15 × 2 = 30.
        assertEquals("15x2", text(calculator, R.id.formulaTextView));
        assertEquals("30", text(calculator, R.id.resultTextView));

        press(calculator, R.id.btnClear, R.id.btnSeven, R.id.btnDivide, R.id.btnZero);
        // Division by zero shows the error text in place of a number.
        assertEquals("7÷0", text(calculator, R.id.formulaTextView));
        assertEquals("错误", text(calculator, R.id.resultTextView));

        // Memory: M+ keeps 0.5, C leaves it, MR brings it back as the first operand.
        press(calculator, R.id.btnClear, R.id.btnDecimal, R.id.btnFive, R.id.btnMemoryAdd, R.id.btnClear,
                R.id.btnMemoryRecall, R.id.btnAdd, R.id.btnOne);
        // .5 then M+ stores 0.5. After C and MR, 0.5 + 1 = 1.5, so C leaves memory alone.
        assertEquals("1.5", text(calculator, R.id.resultTextView));
        // MC empties it before M- takes 5 away.
        press(calculator, R.id.btnClear, R.id.btnMemoryClear, R.id.btnFive, R.id.btnMemorySubtract, R.id.btnClear,
                R.id.btnMemoryRecall);
        // With memory cleared first, M- on 5 leaves -5, which MR shows.
        assertEquals("-5", text(calculator, R.id.resultTextView));

        press(calculator, R.id.btnClear, R.id.btnFive, R.id.btnZero, R.id.btnPercent, R.id.btnToggleSign);
        // 50 then % gives 0.5, and the sign toggle makes it -0.5.
        assertEquals("-0.5", text(calculator, R.id.resultTextView));

        press(calculator, R.id.iv_back);
        assertTrue(calculator.isFinishing());

        // Where the decimal separator is a comma, a shown fraction still counts as the next operand.
        Locale.setDefault(Locale.GERMANY);
        // A new activity is built directly so that it starts under the changed default locale.
        Coxk2EvnCxbjqAcctivity again = Robolectric.buildActivity(Coxk2EvnCxbjqAcctivity.class).setup().get();
        press(again, R.id.btnFive, R.id.btnZero, R.id.btnPercent, R.id.btnAdd, R.id.btnOne);
        // Under the German locale the 50% result shows with a comma separator. It must still be
        // read as 0.5 when + is pressed, giving 0.5 + 1 = 1.5.
        assertEquals("1.5", text(again, R.id.resultTextView));
    }

    private static void press(Activity calculator, int... keys) {
        for (int key : keys) {
            calculator.findViewById(key).performClick();
        }
    }

    private static String text(Activity calculator, int id) {
        return ((TextView) calculator.findViewById(id)).getText().toString();
    }
}
