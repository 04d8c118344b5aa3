/*
 * Plain mutable pair of boolean flags with no behaviour.
 */
package U1;

public final class S {

    public boolean a;

    public boolean b;
}
