/*
 * Builds, on first use of the singleton, a coroutine dispatcher over an async main-looper Handler.
 * Any failure is swallowed and gives null.
 */
package threading

import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.asCoroutineDispatcher

object MainThreadHandler {
  @Volatile
  private var choreographer: Choreographer? = null

  init {
    val mainDispatcher = runCatching {
      createAsyncHandler(Looper.getMainLooper()).asCoroutineDispatcher()
    }.getOrNull()
  }

  // Handler.createAsync is looked up reflectively.
  fun createAsyncHandler(looper: Looper): Handler {
    // The receiver passed to invoke is null because createAsync is static.
    return Handler::class.java
      .getDeclaredMethod("createAsync", Looper::class.java)
      .invoke(null, looper) as Handler
  }
}
