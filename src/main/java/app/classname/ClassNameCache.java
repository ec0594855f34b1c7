/*
 * Caches each Kotlin class's JVM binary name, as given by Class.getName, in one shared concurrent
 * map so repeat lookups skip the Java class conversion.
 */
package app.classname;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

import java.util.concurrent.ConcurrentHashMap;

public abstract class ClassNameCache {

    public static final ConcurrentHashMap<KClass, String> classNameCache =
            new ConcurrentHashMap<>();

    public static final String getClassName(KClass kClass) {
        // A null argument throws here, before the map is touched.
        Intrinsics.checkNotNullParameter(kClass, "<this>");
        ConcurrentHashMap<KClass, String> concurrentHashMap = classNameCache;
        String klassName = concurrentHashMap.get(kClass);
        // A miss computes the name and stores it for later calls.
        if (klassName == null) {
            klassName = JvmClassMappingKt.getJavaClass(kClass).getName();
            concurrentHashMap.put(kClass, klassName);
        }
        return klassName;
    }
}
