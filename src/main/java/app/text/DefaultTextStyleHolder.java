/*
 * Builds one DispatchWrapper when the class is initialized. Its target comes from createSource
 * only when PlatformCheck.isSupported returns true and is null otherwise, so readers must handle a
 * null target.
 */
package app.text;

import app.bridge.DispatchWrapper;

import app.keys.PlatformCheck;

public final class DefaultTextStyleHolder {
    public static final DispatchWrapper defaultStyle;

    static {
        DispatchWrapper wrapper = new DispatchWrapper(27, false);
        wrapper.target = PlatformCheck.isSupported() ? wrapper.createSource() : null;
        defaultStyle = wrapper;
    }
}
