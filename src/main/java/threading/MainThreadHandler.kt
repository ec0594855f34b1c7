package threading

import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object MainThreadHandler {
  @Volatile
  private var choreographer: Choreographer? = null

  init {
    // Reflection failure leaves the dispatcher null instead of failing initialization of this
    // object.
    val mainDispatcher = runCatching {
      HandlerDispatcher(createAsyncHandler(Looper.getMainLooper()), false)
    }.getOrNull()
  }

  // Handler.createAsync is looked up reflectively.
  fun createAsyncHandler(looper: Looper): Handler {
    return Handler::class.java
      .getDeclaredMethod("createAsync", Looper::class.java)
      .invoke(null, looper) as Handler
  }
}
