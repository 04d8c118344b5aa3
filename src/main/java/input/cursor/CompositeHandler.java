/*
 * Fans one HandlerContext out to a fixed array of handlers, calling them in array order; an empty
 * array does nothing.
 */
package input.cursor;

import app.handler.Handler;
import app.handler.HandlerContext;

public final class CompositeHandler implements Handler {
    public final Handler[] handlers;

    public CompositeHandler(Handler[] handlerArray) {
        handlers = handlerArray;
    }

    @Override
    public final void handle(HandlerContext handlerContext) {
        for (Handler handler : handlers) {
            // An exception from one handler ends the loop, so later handlers are not called.
            handler.handle(handlerContext);
        }
    }
}
