package app.classname;

import kotlin.jvm.internal.Intrinsics;

import G4.b_2;

import N1.d_2;

import java.util.concurrent.ConcurrentHashMap;

public abstract class ClassNameCache {

    /**
     * ConcurrentHashMap rejects null keys, so a null kClass fails at the lookup.
     */
    public static final ConcurrentHashMap<b_2, String> classNameCache =
            new ConcurrentHashMap<>();

    public static final String getClassName(b_2 kClass) {
        Intrinsics.checkNotNullParameter(kClass, "<this>");
        ConcurrentHashMap<b_2, String> concurrentHashMap = classNameCache;
        String klassName = concurrentHashMap.get(kClass);
        // A miss computes the name outside any lock, so concurrent callers may each compute and
        // put it.
        if (klassName == null) {
            klassName = d_2.x(kClass).getName();
            concurrentHashMap.put(kClass, klassName);
        }
        return klassName;
    }
}
