/*
 * Binder interface that carries only its descriptor and declares no methods.
 */
package customtabs;

import android.os.IInterface;

public interface PostMessageService extends IInterface {
    String DESCRIPTOR = "android$support$customtabs$IPostMessageService".replace('$', '.');
}
