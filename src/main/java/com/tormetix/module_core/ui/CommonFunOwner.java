package com.tormetix.module_core.ui;

import kotlin.jvm.internal.Intrinsics;

import com.tormetix.module_core.net.WebLinkShare;
import com.tormetix.module_core.net.WebReport;
import com.tormetix.module_core.net.WebSaveImageToAlbum;
import com.tormetix.module_core.net.WebShare;

/**
 * Host screens implement this for loading, sharing, album saving and reporting; every DefaultImpls
 * method takes the owner as $self and leaves the request unhandled.
 */
public interface CommonFunOwner {
    void showLoading();
    void hideLoading();

    void shareLink(WebLinkShare data);
    void shareImg(WebShare data);
    void saveImageToAlbum(WebSaveImageToAlbum data);
    void enterReport(WebReport data);

    /**
     * An override can call the matching static here to get the do-nothing behaviour for that
     * request.
     */
    public final static class DefaultImpls {
        public static void showLoading(CommonFunOwner $self) { }

        public static void hideLoading(CommonFunOwner $self) { }

        public static void shareLink(CommonFunOwner $self, WebLinkShare data) {
            Intrinsics.checkNotNullParameter(data, "data");
        }

        public static void shareImg(CommonFunOwner $self, WebShare data) {
            Intrinsics.checkNotNullParameter(data, "data");
        }

        public static void saveImageToAlbum(CommonFunOwner $self, WebSaveImageToAlbum data) {
            Intrinsics.checkNotNullParameter(data, "data");
        }

        public static void enterReport(CommonFunOwner $self, WebReport data) {
            Intrinsics.checkNotNullParameter(data, "data");
        }
    }
}
