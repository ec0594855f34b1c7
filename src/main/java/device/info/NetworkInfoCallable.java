/*
 * Runs one of two lookups chosen by index: 0 fetches an id from a lazily loaded IdProvider, and
 * any other value returns the active network info. Case 0 runs entirely under ServiceLocator's
 * class lock, which also guards the one-time provider load.
 */
package device.info;

import logging.Logger;

import deviceid.IdProvider;
import deviceid.ServiceLocator;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import java.util.concurrent.Callable;

public final class NetworkInfoCallable implements Callable {
    public final Context ctx;
    public final int index;

    public NetworkInfoCallable(Context context, int index) {
        this.index = index;
        this.ctx = context;
    }

    @Override
    public final Object call() {
        switch (index) {
            case 0: {
                Context context = this.ctx;
                Class<ServiceLocator> lockClass = ServiceLocator.class;
                String id;
                synchronized (lockClass) {
                    // A null context or a call from the main looper's thread is rejected with an
                    // unchecked exception thrown while the lock is held.
                    if (context == null) {
                        throw new RuntimeException("Context is null");
                    }
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        throw new IllegalStateException("Cannot be called from the main thread");
                    }
                    // Load the provider only once, even if it turns out to be unavailable
                    if (ServiceLocator.provider == null && !ServiceLocator.loaded) {
                        synchronized (lockClass) {
                            if (ServiceLocator.provider == null && !ServiceLocator.loaded) {
                                ServiceLocator.provider = Logger.loadIdProvider();
                                ServiceLocator.loaded = true;
                            }
                        }
                    }
                    IdProvider provider = ServiceLocator.provider;
                    if (provider != null) {
                        try {
                            id = provider.getId(context);
                            return id;
                        } catch (Exception e) {
                            // fall through and report no id
                        }
                    }
                    id = null;
                }
                return id;
            }
            default:
                // Any nonzero index lands here; ctx must be non-null, and the result is null when
                // there is no active network.
                ConnectivityManager manager =
                        (ConnectivityManager) this.ctx.getApplicationContext()
                                .getSystemService(Context.CONNECTIVITY_SERVICE);
                return manager.getActiveNetworkInfo();
        }
    }
}
