/*
 * Small replacement for uCrop (com.yalantis:ucrop), the image-crop screen, which is not served as an
 * AndroidX build: the builds served need the pre-AndroidX support library. It holds only the members
 * the app calls. The builder puts the source, the destination and the limits into the intent of
 * UCropActivity, which does the crop; getOutput reads the result back.
 */
package com.yalantis.ucrop;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class UCrop {
    static final String EXTRA_SOURCE = "source";
    static final String EXTRA_OUTPUT = "output";
    static final String EXTRA_ASPECT_X = "aspectX";
    static final String EXTRA_ASPECT_Y = "aspectY";
    static final String EXTRA_MAX_WIDTH = "maxWidth";
    static final String EXTRA_MAX_HEIGHT = "maxHeight";

    private final Intent extras = new Intent();

    private UCrop(Uri source, Uri destination) {
        extras.putExtra(EXTRA_SOURCE, source);
        extras.putExtra(EXTRA_OUTPUT, destination);
    }

    /** A crop of the image at source, written as a JPEG to destination. */
    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    /** The crop is centred, with no controls or grid to show: the options change nothing here. */
    public UCrop withOptions(Options options) {
        return this;
    }

    /** Crops to this width-to-height ratio; without it the whole image is kept. */
    public UCrop withAspectRatio(float x, float y) {
        extras.putExtra(EXTRA_ASPECT_X, x);
        extras.putExtra(EXTRA_ASPECT_Y, y);
        return this;
    }

    /** Scales the crop down to fit these bounds, keeping its ratio. */
    public UCrop withMaxResultSize(int width, int height) {
        extras.putExtra(EXTRA_MAX_WIDTH, width);
        extras.putExtra(EXTRA_MAX_HEIGHT, height);
        return this;
    }

    public Intent getIntent(Context context) {
        return new Intent(extras).setClass(context, UCropActivity.class);
    }

    /** The destination Uri from a RESULT_OK result of UCropActivity. */
    public static Uri getOutput(Intent result) {
        return result.getParcelableExtra(EXTRA_OUTPUT);
    }

    /** Settings of the crop screen's controls; this screen has none. */
    public static class Options {
        public void setHideBottomControls(boolean hide) {
        }

        public void setShowCropGrid(boolean show) {
        }
    }
}
