package app.language;

// Kinds 2-6 and the default of app/language/SupplierFactory.invoke, moved out unchanged: 2-6 are
// kotlinx.serialization JsonElementSerializer's descriptor `defer {}` lambdas (private to the
// library); the default returns an unknown library object (s3.a_2.v).
/*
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
            default: {
                return s3.a_2.v;
            }
*/
