/*
 * Forwards only ERROR-level JavaScript console messages, with source and line number, to logcat
 * under "WebViewLog" and to LogManager.
 */
package course.web;

import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

import com.tormetix.module_core.utils.LogManager;

public final class ConsoleLogClient extends WebChromeClient {
    public ConsoleLogClient() {
    }

    @Override
    public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        ConsoleMessage.MessageLevel messageLevel = consoleMessage != null ? consoleMessage.messageLevel() : null;
        if (messageLevel == ConsoleMessage.MessageLevel.ERROR) {
            String str = "JS ERROR: " + consoleMessage.message() + " (" + consoleMessage.sourceId() + ":" + consoleMessage.lineNumber() + ")";
            Log.e("WebViewLog", str);
            LogManager.INSTANCE.sendLog(str);
        }
        // Returning true marks every message as handled, including the non-error ones that are
        // dropped here.
        return true;
    }
}
