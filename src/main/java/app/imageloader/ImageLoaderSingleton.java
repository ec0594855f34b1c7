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

  /**
   * Lazily creates one shared loader. The check is repeated under the lock on instance, so only
   * the first caller to get the lock builds it.
   */
  public static final ImageLoader getImageLoader(Context paramContext) {
    ImageLoader localAnimEndAction = loader;
    if (localAnimEndAction == null) {
      ImageLoader local2;
      synchronized (instance)
      {
        local2 = loader;
        if (local2 == null)
        {
          paramContext.getApplicationContext();
          return loader = Coil.imageLoader(paramContext);
        }
      }
      return local2;
    }
    return localAnimEndAction;
  }
}
