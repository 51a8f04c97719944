/*
 * Predicate that tests an object against a captured Set by delegating to one of two static
 * EmbeddingAdapter methods, chosen by the int kind.
 */
package androidx.window.embedding;

import android.app.Activity;
import android.content.Intent;

import java.util.Set;
import java.util.function.Predicate;

public final class fjWJDmy_2 implements Predicate {
    public final Set PTmzzfaQS;
    public final int fjWJDmy;

    public fjWJDmy_2(Set set, int kind) {
        this.fjWJDmy = kind;
        this.PTmzzfaQS = set;
    }

    @Override
    public final boolean test(Object obj) {
        // Kind 0 casts the argument to Intent and any other kind casts it to Activity, so an
        // argument of the wrong type throws ClassCastException.
        switch (fjWJDmy) {
            case 0:
                Set set = this.PTmzzfaQS;
                Intent intent = (Intent)obj;
                return EmbeddingAdapter.kkupeK(set, intent);

            default:
                Set set1 = this.PTmzzfaQS;
                Activity activity = (Activity)obj;
                return EmbeddingAdapter.PTmzzfaQS(set1, activity);

        }
    }
}
