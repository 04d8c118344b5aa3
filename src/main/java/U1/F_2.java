/*
 * Static initializer runs once at class load and creates a ThreadLocal.
 */
package U1;

public final class F_2 {
    static {
        new ThreadLocal<>();
    }
}
