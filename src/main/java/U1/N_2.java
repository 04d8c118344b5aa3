/*
 * Annotation kept at run time, so reflection can read its required String value.
 */
package U1;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface N_2 {
    String value();
}
