/*
 * Creates a new reply proxy holder on every call, so two calls never share one, and every kind
 * takes the same branch. owner must be a JsReplyProxyBoundaryInterface, or the cast throws
 * ClassCastException.
 */
package app.recurring;

// Out of the build: the default branch of DbWriteTask, R8-merged from androidx.webkit
// (androidx.webkit.internal.JsReplyProxyImpl.forInvocationHandler's peer-creating Callable). Moved here unchanged.
import app.bridge.ReplyProxyHolder;
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;

final class DbWriteTask_Webkit {
   final Object call() {
      switch (this.kind) {
         default:
            // Any other kind only wraps owner as the service of a new ReplyProxyHolder, without
            // touching the database.
            ReplyProxyHolder replyProxyHolder = new ReplyProxyHolder();
            replyProxyHolder.service = (JsReplyProxyBoundaryInterface)this.owner;
            return replyProxyHolder;
      }
   }
}
