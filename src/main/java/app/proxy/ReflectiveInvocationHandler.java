/*
 * Forwards each proxied interface call to a DispatchWrapper by re-resolving the method
 * reflectively through the class loader of DispatchWrapper.
 */
package app.proxy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.bridge.DispatchWrapper;

public final class ReflectiveInvocationHandler implements InvocationHandler {
    public final DispatchWrapper delegate;

    public ReflectiveInvocationHandler(DispatchWrapper delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        DispatchWrapper delegate = this.delegate;
        ClassLoader classLoader = DispatchWrapper.class.getClassLoader();

        try {
            // Loading the declaring class by name through that loader finds the matching method
            // even when the proxy's interface was loaded by another loader.
            Class<?> targetClass = Class.forName(method.getDeclaringClass().getName(), true, classLoader);

            Class[] paramTypes = method.getParameterTypes();

            Method targetMethod = targetClass.getDeclaredMethod(method.getName(), paramTypes);

            return targetMethod.invoke(delegate, args);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Reflection failed for method " + method, e);
        }
    }
}
