/*
 * Abstract supplier of a Random; ThreadLocalHolder.factory holds one, picked by SDK version.
 */
package app.threadlocal;

import java.util.Random;

public abstract class RandomSource extends ThreadLocalHolder {
    public abstract Random createRandom();

    public RandomSource() {
        super(0);
    }
}
