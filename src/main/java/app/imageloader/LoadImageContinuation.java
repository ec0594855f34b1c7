/*
 * Carries the suspended state of AnimEndAction.execute: on resume, invokeSuspend saves the
 * incoming value in result, flags labelFlags and calls execute again with itself as the
 * continuation.
 */
package app.imageloader;

import android.graphics.Bitmap;

import continuation.BaseContinuation;

import request.RequestSize;
import request.RequestSource;

public final class LoadImageContinuation
  extends BaseContinuation
{
  public AnimEndAction loader;
  public LoadTarget target;
  public RequestSource source;
  public RequestSize size;
  public Bitmap bitmap;
  public Object result;
  public int labelFlags;
  /**
   * The AnimEndAction whose execute call this continuation resumes; the completion continuation
   * goes to the base class.
   */
  public final AnimEndAction imageLoader;
  
  public LoadImageContinuation(AnimEndAction paramAnimEndAction, BaseContinuation completion)
  {
    super(completion);
    this.imageLoader = paramAnimEndAction;
  }
  
  @Override
  public final Object invokeSuspend(Object paramObject)
  {
    this.result = paramObject;
    // High bit marks the continuation as resumed before re-entering the suspend call.
    this.labelFlags |= 0x80000000;
    return AnimEndAction.execute(this.imageLoader, null, this);
  }
}
