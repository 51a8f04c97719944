/*
 * Reports whether a class itself declares a method with a given name and parameter types. Each
 * answer, true or false, is cached in a static map, so reflection runs once per key. The two
 * helpers check an object's class for a no-argument onRenderFail or onRenderSuccess, and return
 * false for null.
 */
package com.qq.e.comm.util;

import java.util.HashMap;

public class MethodExistenceCache {

    public static final HashMap<String, Boolean> methodCache = new HashMap<>();

    public static boolean hasOnRenderFail(Object object) {
        if(object == null) return false;
        Class<?> clazz = object.getClass();
        return hasMethod(clazz, "onRenderFail");
    }

    public static boolean hasOnRenderSuccess(Object object) {
        if(object == null) return false;
        Class<?> clazz = object.getClass();
        return hasMethod(clazz, "onRenderSuccess");
    }

    public static boolean hasMethod(Class<?> clazz, String methodName, Class<?>... parameterTypes) {
        // The cache key is class name, then # and the method name, then _ plus each parameter type
        // name. For example, Foo with onRenderFail(int) gives Foo#onRenderFail_int.
        StringBuilder key = new StringBuilder();
        key.append(clazz.getName()).append("#").append(methodName);

        // 拼接参数类型为字符串
        for (Class<?> type : parameterTypes) {
            key.append("_").append(type.getName());
        }

        String cacheKey = key.toString();

        Boolean cachedResult = methodCache.get(cacheKey);
        if (cachedResult == null) {
            try {
                // getDeclaredMethod finds methods of any visibility declared on clazz, but not
                // inherited ones. A method defined only in a superclass therefore reports false.
                clazz.getDeclaredMethod(methodName, parameterTypes);
                methodCache.put(cacheKey, true);
                return true;
            } catch (NoSuchMethodException e) {
                methodCache.put(cacheKey, false);
                return false;
            }
        } else {
            // Both true and false results are stored, so a class that was checked and lacks the
            // method also skips reflection on later calls.
            return Boolean.TRUE.equals(cachedResult);
        }
    }

}
