/*
 * Coroutine context element under JobKey.instance that also serves as a Disposable and keeps a
 * reference to an AnimEndAction loader.
 */
package app.imageloader;

import coroutinecontext.BaseContextElement;

import coroutines.Disposable;
import coroutines.JobKey;

public final class LoaderDisposable
  extends BaseContextElement
  implements Disposable
{
  public final AnimEndAction loader;

  public LoaderDisposable(AnimEndAction paramAnimEndAction)
  {
    super(JobKey.instance);
    this.loader = paramAnimEndAction;
  }
  
  @Override
  public final void dispose()
  {
    this.loader.getClass();
  }
}
