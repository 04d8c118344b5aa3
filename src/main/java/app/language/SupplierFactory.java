package app.language;

import W3.F_2;

import Y.S;

import j4.a_2;

import java.util.Locale;
import java.util.UUID;

import kotlinx.serialization.json.JsonElementSerializer;

public final class SupplierFactory implements a_2 {
    public final int kind;

    public SupplierFactory(int i) {
        kind = i;
    }

    @Override
    public final Object invoke() {
        // Each kind produces a different value. Kinds not listed return s3.a_2.v.
        switch (kind) {
            case 1: {
                // Each call returns a new random id.
                return UUID.randomUUID().toString();
            }
            case 2: {
                return JsonElementSerializer.b();
            }
            case 3: {
                return JsonElementSerializer.c();
            }
            case 4: {
                return JsonElementSerializer.d();
            }
            case 5: {
                return JsonElementSerializer.e();
            }
            case 6: {
                return JsonElementSerializer.f();
            }
            case 7: {
                return F_2.a;
            }
            case 0: {
                Locale l = k.j_2.b().b(0);
                String tag;
                // Falls back to the default locale's language when the first app locale is missing
                // or has no language.
                if (l == null || (tag = l.getLanguage()) == null) {
                    tag = Locale.getDefault().getLanguage();
                }
                // Wrapped in observable state so that later changes can be observed.
                return Y.d_2.K(tag, S.w);
            }
            default: {
                return s3.a_2.v;
            }
        }
    }
}
