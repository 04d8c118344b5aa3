/*
 * A y_2 whose equals also requires an a_2, and whose hash is the parent's hash times 961.
 */
package U1;

public final class a_2 extends y_2 {

    @Override
    public final boolean equals(Object obj) {
        return this == obj || ((obj instanceof a_2) && super.equals(obj));
    }

    @Override
    public final int hashCode() {
        return super.hashCode() * 961;
    }

    public a_2(P_2 navigator) {
        super(navigator);
    }
}
