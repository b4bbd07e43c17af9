/*
 * Gives random whole numbers in an inclusive range from one shared Random.
 */
package com.elvenor.learningclock;

import java.util.Random;

public class RandomUtil {
    private static final Random random = new Random();

    /**
     * A whole number from min to max, both included
     */
    public static int randomInRange(int max, int min) {
        // Arguments come max first, so (11, 0) gives 0 to 11; if max is below min the bound is 0
        // or less and nextInt throws.
        return min + random.nextInt(max - min + 1);
    }
}
