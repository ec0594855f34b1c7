/*
 * Lazily builds one of two image caches, chosen by the type given at construction. Type 0 builds a
 * new two-level memory cache sized from the app's heap class. Any other type returns the disk
 * cache held in DiskCacheHolder, creating it under that holder's lock on first use so that every
 * caller shares one instance.
 */
package app.imageloader;

import actions.DiskCache;
import actions.DiskCacheBuilder;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.core.content.ContextCompat;

import bounded.BoundedFrontCache;

import app.core.Session;

import coroutines.DispatcherHolder;

import fallback.FallbackFrontCache;

import files.FileExtensions;

import fs.FileSystems;
import fs.PathConstants;
import fs.PathFactory;

import functions.NoArgFunction;

import intrinsics.NullChecks;

import java.io.File;

import memory.BackingCache;
import memory.FrontCache;
import memory.LayeredMemoryCache;

import util.BitmapDefaults;
import util.DiskCacheHolder;

public final class ImageCacheFactory
  implements NoArgFunction
{
  public final int type;
  public final Session session;

  public ImageCacheFactory(Session paramSession, int paramInt)
  {
    this.type = paramInt;
    this.session = paramSession;
  }
  
  @Override
  public final Object invoke()
  {
    switch (this.type)
    {
      default:
      {
        DiskCacheHolder lock = DiskCacheHolder.instance;
        Context localContext = this.session.context;
        DiskCache diskCache;
        // Checking and storing inside the lock keeps two threads from each building a disk cache.
        synchronized (lock)
        {
          diskCache = DiskCacheHolder.diskCache;
          if (diskCache == null)
          {
            DiskCacheBuilder builder = new DiskCacheBuilder();
            builder.fileSystem = FileSystems.system;
            // Size is configured as a 0.02 fraction, with builder bounds of 10485760 bytes (10
            // MiB) and 262144000 bytes (250 MiB).
            builder.maxSizePercent = 0.02D;
            builder.minimumMaxSizeBytes = 10485760L;
            builder.maximumMaxSizeBytes = 262144000L;
            builder.cleanupDispatcher = DispatcherHolder.background;
            Bitmap.Config config = BitmapDefaults.defaultConfig;
            File file1 = localContext.getCacheDir();
            // Without a cache directory there is nowhere to put the disk cache, so the factory
            // fails here rather than returning null.
            if (file1 == null) {
              throw new IllegalStateException("cacheDir == null");
            }
            file1.mkdirs();
            File file2 = FileExtensions.resolveCacheDir(file1);
            String separator = PathConstants.separator;
            builder.directory = PathFactory.fromFile(file2);
            diskCache = builder.build();
            DiskCacheHolder.diskCache = diskCache;
          }
        }
        return diskCache;
      }
      case 0:
      {
        Context localContext = this.session.context;
        Bitmap.Config config = BitmapDefaults.defaultConfig;
        // Share of the app's heap given to the memory cache; less on low-RAM devices.
        double d1 = 0.2D;
        try
        {
          ActivityManager localActivityManager1 = ContextCompat.getSystemService(localContext, ActivityManager.class);
          NullChecks.checkNotNull(localActivityManager1);
          if (localActivityManager1.isLowRamDevice()) {
            d1 = 0.15D;
          }
        }
        catch (Exception localException1) {}
        BackingCache backingCache = new BackingCache(0);
        int j = 0;
        if (d1 > 0.0D)
        {
          Bitmap.Config config1 = BitmapDefaults.defaultConfig;
          // 256 MB is the heap class used if the ActivityManager lookup or query throws.
          int i = 256;
          try
          {
            ActivityManager localActivityManager2 = ContextCompat.getSystemService(localContext, ActivityManager.class);
            NullChecks.checkNotNull(localActivityManager2);
            // 0x100000 is the large heap application flag.
            if ((localContext.getApplicationInfo().flags & 0x100000) != 0) {
              i = localActivityManager2.getLargeMemoryClass();
            } else {
              i = localActivityManager2.getMemoryClass();
            }
          }
          catch (Exception localException2) {}
          // Heap class in MB times the fraction, in bytes: 256 MB at 0.2 gives 53687091 bytes, and
          // at 0.15 gives 40265318.
          j = (int)(d1 * i * 1024 * 1024);
        }
        // j stays at or below 0 only if the fraction or the heap class is not positive, and then
        // FallbackFrontCache is built with 3; either front cache shares the same BackingCache with
        // the layered cache.
        FrontCache frontCache = j > 0 ? new BoundedFrontCache(j, backingCache) : new FallbackFrontCache(3, backingCache);
        return new LayeredMemoryCache(frontCache, backingCache);
      }
    }
  }
}
