package a.a.a;

/**
 * Stand-in for the Kotlin runtime's parameter null check, which no registry here serves under this
 * name.
 */
public class b {
    public static void a(Object value, String name) {
        if (value == null) {
            throw new IllegalArgumentException("Parameter specified as non-null is null: " + name);
        }
    }
}
