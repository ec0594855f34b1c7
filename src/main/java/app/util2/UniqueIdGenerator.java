/*
 * Hands out random int ids that are never repeated within the process, recording each one in
 * usedIds. The method is synchronized, so concurrent callers cannot receive the same id.
 */
package app.util2;

import java.util.ArrayList;
import java.util.Random;

public abstract class UniqueIdGenerator {
    public static final ArrayList usedIds = new ArrayList();
    public static final Random random = new Random();

    // Picks a random id below the bound, skipping 1025 and ids already handed out
    public static synchronized int nextUniqueId(int bound) {
        int lowerBound;
        int id;
        do {
            // For bound 30000 the range is 20000 to 29999; for bound 100 it is 50 to 99.
            if (bound > 20000) {
                lowerBound = bound - 10000;
            } else {
                lowerBound = bound / 2;
            }
            id = random.nextInt(bound - lowerBound) + lowerBound;
        } while (id == 1025 || usedIds.contains(Integer.valueOf(id)));
        usedIds.add(Integer.valueOf(id));
        return id;
    }
}
