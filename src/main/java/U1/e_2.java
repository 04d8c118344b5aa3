/*
 * Immutable pairing, set once by the constructor, of a String a and a g_2 b.
 */
package U1;

public final class e_2 {

    public final String a;

    public final g_2 b;

    public e_2(String key, g_2 target) {
        this.a = key;
        this.b = target;
    }
}
