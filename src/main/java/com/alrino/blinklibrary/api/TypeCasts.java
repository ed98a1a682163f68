/*
 * Casts an object to List or Map, refusing any object that is a KMappedMarker. Every
 * ClassCastException it raises passes through ExceptionLogger.sanitizeStackTrace with this class's
 * name before it is thrown.
 */
package com.alrino.blinklibrary.api;

import java.util.List;
import java.util.Map;

public class TypeCasts {
    public static List asMutableList(Object obj) {
        // A KMappedMarker object is refused even when it implements List; null passes the cast and
        // is returned as null.
        if (obj instanceof KMappedMarker) {
            throwCastException(obj, "kotlin.collections.MutableList");
        }
        try {
            return (List) obj;
        }catch (ClassCastException e){
            ExceptionLogger.sanitizeStackTrace(e, TypeCasts.class.getName());
            throw e;
        }
    }

    public static Map asMutableMap(Object obj) {
        if (obj instanceof KMappedMarker) {
            throwCastException(obj, "kotlin.collections.MutableMap");
        }
        try {
            return (Map) obj;
        }catch (ClassCastException e){
            ExceptionLogger.sanitizeStackTrace(e, TypeCasts.class.getName());
            throw e;
        }
    }

    public static void throwCastException(Object obj, String targetInstanceName) {
        // A null object yields the message "null cannot be cast to ..." followed by the target
        // name; the method always throws.
        String actualClassName = obj == null ? "null" : obj.getClass().getName();
        String errorMessage = actualClassName + " cannot be cast to " + targetInstanceName;

        ClassCastException classCastException = new ClassCastException(errorMessage);
        ExceptionLogger.sanitizeStackTrace(classCastException, TypeCasts.class.getName());
        throw classCastException;
    }
}
