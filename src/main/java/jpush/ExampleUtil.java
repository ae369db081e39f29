package jpush;

/**
 * Checks used on the texts that a push carries.
 */
public class ExampleUtil {

    /**
     * Null, empty or only blanks.
     */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
