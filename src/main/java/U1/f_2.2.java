/*
 * Plain mutable holder for two boolean flags and one untyped Object slot.
 */
package U1;

public final class f_2 {

    public boolean a;

    public boolean b;

    public Object c;
}
