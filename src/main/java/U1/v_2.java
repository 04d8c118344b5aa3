/*
 * Holds a G1.s_2 built with 1 at construction, plus a mutable String b.
 */
package U1;

public final class v_2 {

    public final G1.s_2 a = new G1.s_2(1);

    public String b;
}
