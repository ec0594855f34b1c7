/*
 * Declares shared actions a screen may take on: showing and hiding a loading indicator, and
 * handling share, save-to-album and report requests that carry web data. Each default method
 * forwards to a static helper in DefaultImpls, and those helpers do nothing beyond a null check.
 * An implementer that needs real behaviour must override the method.
 */
package com.tormetix.module_core.ui;

import kotlin.jvm.internal.Intrinsics;

import com.tormetix.module_core.net.WebLinkShare;
import com.tormetix.module_core.net.WebReport;
import com.tormetix.module_core.net.WebSaveImageToAlbum;
import com.tormetix.module_core.net.WebShare;

public interface CommonFunOwner {
    default void showLoading() { DefaultImpls.showLoading(this); }
    default void hideLoading() { DefaultImpls.hideLoading(this); }

    default void shareLink(WebLinkShare data) { DefaultImpls.shareLink(this, data); }
    default void shareImg(WebShare data) { DefaultImpls.shareImg(this, data); }
    default void saveImageToAlbum(WebSaveImageToAlbum data) { DefaultImpls.saveImageToAlbum(this, data); }
    default void enterReport(WebReport data) { DefaultImpls.enterReport(this, data); }

    public final static class DefaultImpls {
        /**
         * Both loading helpers are empty, so an implementer that does not override them shows no
         * indicator.
         */
        public static void showLoading(CommonFunOwner $self) { }

        public static void hideLoading(CommonFunOwner $self) { }

        public static void shareLink(CommonFunOwner $self, WebLinkShare data) {
            // Throws if data is null; once the check passes, this and the other default request
            // handlers do nothing with the data.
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
