/*
 * Plain mutable record holding three int fields, one String and two boolean flags.
 */
package U1;

public final class G_2 {

    public int a;

    public String b;

    public boolean c;

    public boolean d;

    public int e;

    public int f;
}
