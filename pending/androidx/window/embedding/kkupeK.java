/*
 * Predicate over Pair objects that forwards each test, together with the captured EmbeddingAdapter
 * and Set, to one of two static EmbeddingAdapter methods.
 */
package androidx.window.embedding;

import android.util.Pair;

import java.util.Set;
import java.util.function.Predicate;

public final class kkupeK implements Predicate {
    public final int fjWJDmy;
    public final Set kkupeK;
    public final EmbeddingAdapter PTmzzfaQS;

    public kkupeK(EmbeddingAdapter embeddingAdapter, Set set, int i) {
        fjWJDmy = i;
        PTmzzfaQS = embeddingAdapter;
        kkupeK = set;
    }

    @Override
    public final boolean test(Object obj) {
        // Mode 0 calls fjWJDmy and any other value calls usVkSpP; both cast the argument to Pair,
        // so a non-Pair throws ClassCastException.
        switch (fjWJDmy) {
            case 0:
                Set set = kkupeK;
                Pair pair = (Pair)obj;
                return EmbeddingAdapter.fjWJDmy(PTmzzfaQS, set, pair);

            default:
                Set set1 = kkupeK;
                Pair pair1 = (Pair)obj;
                return EmbeddingAdapter.usVkSpP(PTmzzfaQS, set1, pair1);

        }
    }
}
