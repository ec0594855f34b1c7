/*
 * Converts a model object into another form chosen by kind: a byte array into a ByteBuffer, a Uri
 * into a local File, field i of an x_2, a resource id into an android.resource Uri, a name-based
 * android.resource Uri into an id-based one, or a String into a Uri. Each branch casts the model
 * to the type it expects, so a model of the wrong type throws ClassCastException. Every Throwable,
 * checked ones included, leaves through rethrow unchanged.
 */
package app.loader;

import kotlin.jvm.internal.Intrinsics;

import I0.m_2;

import M0.e_2;

import U4.x_2;

import B1.a_2;

import n4.g_2;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.List;

public final class UriModelLoader {
    public final int kind;

    public UriModelLoader(int i) {
        this.kind = i;
    }

    public final Object load(Object model, m_2 options) {
        try {
            switch (this.kind) {
                case 0:
                    return ByteBuffer.wrap((byte[]) model);
                case 1:
                    Uri uri = (Uri) model;
                    if (!e_2.d(uri)) {
                        String schema = uri.getScheme();
                        if (schema == null || schema.equals("file")) {
                            String path = uri.getPath();
                            // A null path becomes empty so the length test below rejects it.
                            if (path == null) {
                                path = "";
                            }
                            // Here the scheme is null or "file"; the path must start with '/' and
                            // pass the a_2.k and g_2.P checks, or null is returned.
                            if (path.length() > 0 && a_2.k(path.charAt(0), '/', false) && g_2.P(uri.getPathSegments()) != null) {
                                // With no scheme the whole Uri text is the path; a "file" Uri uses
                                // only its path part.
                                if (!Intrinsics.areEqual(uri.getScheme(), "file")) {
                                    return new File(uri.toString());
                                }
                                String path2 = uri.getPath();
                                if (path2 != null) {
                                    return new File(path2);
                                }
                            }
                        }
                    }
                    return null;
                case 2:
                    return ((x_2) model).i;
                case 3:
                    Context context = options.a;
                    int intValue = ((Number) model).intValue();
                    try {
                        if (context.getResources().getResourceEntryName(intValue) == null) {
                            return null;
                        }
                        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + '/' + intValue);
                    } catch (Resources.NotFoundException unused) {
                        return null;
                    }
                case 4:
                    Uri uri2 = (Uri) model;
                    if (!Intrinsics.areEqual(uri2.getScheme(), "android.resource")) {
                        return null;
                    }
                    String authority = uri2.getAuthority();
                    if (authority == null || I4.g_2.D(authority) || uri2.getPathSegments().size() != 2) {
                        return null;
                    }
                    String authority2 = uri2.getAuthority();
                    if (authority2 == null) {
                        authority2 = "";
                    }
                    // An unknown package throws the checked NameNotFoundException, which
                    // propagates through rethrow.
                    Resources res = options.a.getPackageManager().getResourcesForApplication(authority2);
                    List<String> pathSegments = uri2.getPathSegments();
                    String str = pathSegments.get(0);
                    int id = res.getIdentifier(pathSegments.get(1), str, authority2);
                    // getIdentifier returns 0 when no resource matches, and that case raises
                    // IllegalStateException.
                    if (id != 0) {
                        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + authority2 + '/' + id);
                    }
                    String obj = "Invalid android.resource URI: " + uri2;
                    throw new IllegalStateException(obj.toString());
                default:
                    // Used for every kind other than 0 to 4.
                    return Uri.parse((String) model);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as is; the
        // declared return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
