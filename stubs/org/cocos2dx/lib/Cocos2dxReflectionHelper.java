/*
 * Stand-in for the cocos2d-x engine's Cocos2dxReflectionHelper: reads static constants and calls
 * methods by name through Java reflection; a lookup that fails gives null.
 */
package org.cocos2dx.lib;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class Cocos2dxReflectionHelper {
    @SuppressWarnings("unchecked")
    public static <T> T getConstantValue(final Class<?> aClass, final String constantName) {
        try {
            Field field = aClass.getDeclaredField(constantName);
            return (T) field.get(null);
        } catch (Exception e) {
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T invokeInstanceMethod(final Object instance, final String methodName,
                                             final Class<?>[] parameterTypes, final Object[] parameters) {
        try {
            Method method = instance.getClass().getMethod(methodName, parameterTypes);
            return (T) method.invoke(instance, parameters);
        } catch (Exception e) {
            return null;
        }
    }
}
