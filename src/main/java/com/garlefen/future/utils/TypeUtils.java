/*
 * Finds a class's first generic type argument by reflection. The first parameterized interface
 * wins, then a parameterized superclass, otherwise Object. Only generics declared directly on the
 * class count, so an anonymous new Base<Foo>() yields Foo.
 */
package com.garlefen.future.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class TypeUtils {

    /** 回调类声明的泛型参数（如 RequestCallback&lt;T&gt; 的 T），没有时为 Object */
    public static Type getTypeByClass(Class<?> clazz) {
        for (Type type : clazz.getGenericInterfaces()) {
            if (type instanceof ParameterizedType) {
                return ((ParameterizedType) type).getActualTypeArguments()[0];
            }
        }
        Type superType = clazz.getGenericSuperclass();
        if (superType instanceof ParameterizedType) {
            return ((ParameterizedType) superType).getActualTypeArguments()[0];
        }
        return Object.class;
    }
}
