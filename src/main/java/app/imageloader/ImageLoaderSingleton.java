/*
 * Keeps one process-wide Coil ImageLoader, created on first request with double-checked locking on
 * the instance object.
 */
package app.imageloader;

import android.content.Context;

import coil.Coil;
import coil.ImageLoader;

public final class ImageLoaderSingleton {
  public static final ImageLoaderSingleton instance;
  public static ImageLoader loader;

  static {
    instance = new ImageLoaderSingleton();
  }

  public static final ImageLoader getImageLoader(Context paramContext) {
    ImageLoader current = loader;
    if (current == null) {
      ImageLoader underLock;
      synchronized (instance)
      {
        // Re-read under the lock so a loader made by another thread meanwhile is returned rather
        // than replaced.
        underLock = loader;
        if (underLock == null)
        {
          paramContext.getApplicationContext();
          return loader = Coil.imageLoader(paramContext);
        }
      }
      return underLock;
    }
    return current;
  }
}
