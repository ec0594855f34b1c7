/*
 * Plain stand-in for the Spine Android runtime (com.esotericsoftware.spine:spine-android), which no
 * registry here serves. It holds only the members the app calls.
 * loadFromAssets checks that the atlas and skeleton files exist in the assets, as the runtime does
 * when it loads them, and hands the controller a drawable whose skeleton and animation state keep
 * what the app sets. It renders nothing: the view is an empty, transparent View.
 */
package com.esotericsoftware.spine.android;

import android.content.Context;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

public class SpineView extends View {
    private final SpineController controller;

    public SpineView(Context context, SpineController controller) {
        super(context);
        this.controller = controller;
    }

    /** Loads the atlas and skeleton from the assets; a missing file throws, as in the runtime. */
    public static SpineView loadFromAssets(String atlasFileName, String skeletonFileName, Context context,
            SpineController controller) {
        checkAsset(context, atlasFileName);
        checkAsset(context, skeletonFileName);
        SpineView view = new SpineView(context, controller);
        controller.init(new AndroidSkeletonDrawable(atlasFileName, skeletonFileName));
        return view;
    }

    private static void checkAsset(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            in.read();
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load asset " + fileName, e);
        }
    }

    public SpineController getController() {
        return controller;
    }
}
