package app.language;

import U.M1;
import U.Z3_2;

import W3.F_2;

import Y.j0_2;
import Y.m_2;
import Y.q_2;

import com.tordator.ssvstudio.R;

import j4.e_2;

import r0.T_2;
import r0.x_2;

import x0.y_2;

/**
 * One class serves two composable bodies, chosen by kind: 0 is the search text and any other value
 * is the search icon.
 */
public final class SearchBarContent implements e_2 {
    public static final SearchBarContent LANGUAGE_SEARCH = new SearchBarContent(0);
    public static final SearchBarContent SEARCH_ICON = new SearchBarContent(1);
    public final int kind;

    public SearchBarContent(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        F_2 unit = F_2.a;
        int kind = this.kind;
        if (kind != 0) {
            m_2 c = (m_2) obj;
            // When the low two bits of the flags equal 2 and the composer can skip, the call does
            // nothing but skip.
            if ((((Number) obj2).intValue() & 3) == 2) {
                q_2 comp = (q_2) c;
                if (comp.x()) {
                    comp.L();
                    return unit;
                }
            }
            // the search icon is built once and cached
            x0.e_2 fill = a.a_2.d;
            // The vector is built only on the first call. Later calls reuse the cached instance.
            if (fill == null) {
                x0.d_2 b = new x0.d_2("Filled.Search", false);
                int k = y_2.a;
                T_2 s = new T_2(x_2.b);
                j0_2 p = new j0_2(3);
                p.i(15.5f, 14.0f);
                p.f(-0.79f);
                p.h(-0.28f, -0.27f);
                p.c(15.41f, 12.59f, 16.0f, 11.11f, 16.0f, 9.5f);
                p.c(16.0f, 5.91f, 13.09f, 3.0f, 9.5f, 3.0f);
                p.j(3.0f, 5.91f, 3.0f, 9.5f);
                p.j(5.91f, 16.0f, 9.5f, 16.0f);
                p.d(1.61f, 0.0f, 3.09f, -0.59f, 4.23f, -1.57f);
                p.h(0.27f, 0.28f);
                p.n(0.79f);
                p.h(5.0f, 4.99f);
                p.g(20.49f, 19.0f);
                p.h(-4.99f, -5.0f);
                p.b();
                p.i(9.5f, 14.0f);
                p.c(7.01f, 14.0f, 5.0f, 11.99f, 5.0f, 9.5f);
                p.j(7.01f, 5.0f, 9.5f, 5.0f);
                p.j(14.0f, 7.01f, 14.0f, 9.5f);
                p.j(11.99f, 14.0f, 9.5f, 14.0f);
                p.b();
                // The path is attached with a solid brush before the image is built.
                x0.d_2.a(b, p.r, s);
                fill = b.b();
                a.a_2.d = fill;
            }
            M1.a(fill, null, null, 0L, c, 48, 12);
            return unit;
        }
        m_2 c2 = (m_2) obj;
        if ((3 & ((Number) obj2).intValue()) == 2) {
            q_2 comp2 = (q_2) c2;
            if (comp2.x()) {
                comp2.L();
                return unit;
            }
        }
        // The label comes from string resources, so it follows the active locale.
        String str = F4.b_2.X(c2, R.string.language_search);
        // Every styling argument is passed as a default. The final mask tells the callee which
        // arguments to treat as defaults.
        Z3_2.b(str, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, c2, 0, 0, 131070);
        return unit;
    }
}
