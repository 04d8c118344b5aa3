/*
 * Owns one f_2, and each call to a() overwrites that f_2's c slot with M_2.e.
 */
package U1;

public final class h_2 {

    public final f_2 a = new f_2();

    public final void a() {
        K_2 key = M_2.e;
        f_2 state = this.a;
        state.c = key;
    }
}
