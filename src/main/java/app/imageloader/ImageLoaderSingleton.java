package app.imageloader;

import android.content.Context;

import app.core.Session;

public final class ImageLoaderSingleton {
  public static final ImageLoaderSingleton instance;
  public static AnimEndAction loader;

  static {
    instance = new ImageLoaderSingleton();
  }

  /**
   * Lazily creates one shared loader. The check is repeated under the lock on instance, so only
   * the first caller to get the lock builds it.
   */
  public static final AnimEndAction getImageLoader(Context paramContext) {
    AnimEndAction localAnimEndAction = loader;
    if (localAnimEndAction == null) {
      AnimEndAction local2;
      synchronized (instance)
      {
        local2 = loader;
        if (local2 == null)
        {
          paramContext.getApplicationContext();
          return loader = new Session(paramContext).buildFactory();
        }
      }
      return local2;
    }
    return localAnimEndAction;
  }
}
