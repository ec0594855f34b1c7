/*
 * Supplies randomness from the calling thread's ThreadLocalRandom, overriding a_2's d and c.
 */
package app.random;

import kotlin.jvm.internal.Intrinsics;

import D4.a_2;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class ThreadLocalRandomSource extends a_2 {

    @Override
    public final Random d() {
        Random current = ThreadLocalRandom.current();
        Intrinsics.checkNotNullExpressionValue(current, "current(...)");
        return current;
    }

    @Override
    public final int c(int from, int until) {
        // The range is from inclusive to until exclusive; until not above from throws
        // IllegalArgumentException.
        return ThreadLocalRandom.current().nextInt(from, until);
    }

}
