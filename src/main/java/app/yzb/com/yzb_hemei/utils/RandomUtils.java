package app.yzb.com.yzb_hemei.utils;

import java.util.Random;

/**
 * Random digits, for picture names and picks.
 */
public class RandomUtils {

    private static final Random random = new Random();

    /** A string of the given number of random digits. */
    public static String createRandom(int length) {
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < length; i++) {
            digits.append(random.nextInt(10));
        }
        return digits.toString();
    }
}
