/*
 * Static bridges that forward app callbacks and library calls to the capture code. Click-style
 * callbacks (views, menu items, dialogs, list, tab and radio selections, touches) go to
 * CaptureActionService, WebView loads and client setters go to WebViewHook with debug logs around
 * them, and HTTP client factories ask a hook for a traced object and fall back to the plain
 * library call when the hook returns null. The overloads that take an extra Object, and startApp,
 * catch and log any Exception so tracing errors don't reach the caller.
 */
package com.tordenix.rum.android.sdk.track;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.RadioGroup;

import com.tordenix.rum.android.sdk.log.Logger;
import com.tordenix.rum.android.sdk.okhttp2.OkHttp2Hook;
import com.tordenix.rum.android.sdk.okhttp3hook.OkHttpBuilderHook;
import com.tordenix.rum.android.sdk.urlconnection.UrlConnectionHook;
import com.tordenix.rum.android.sdk.util.AppClassResolver;
import com.tordenix.rum.android.sdk.util.ObjectInspector;
import com.tordenix.rum.android.sdk.util.StartupState;
import com.tordenix.rum.android.sdk.webview.WebViewHook;
import com.tordenix.rum.capture.action.CaptureActionService;
import com.tordenix.rum.capture.core.application.AppStartCounter;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

import java.net.URLConnection;
import java.util.Map;

import org.chromium.net.ExperimentalCronetEngine;

public class TrackInstrument {
  public static final String TAG = "TrackInstrument";

  /**
   * Same as the three-argument form with null headers.
   */
  public static void loadUrl(View v, String url) {
    loadUrl(v, url, null);
  }

  public static void trackMenuItem(MenuItem menuItem) {
    CaptureActionService.onMenuItemClick(menuItem);
  }

  public static void trackViewOnClick(View v) {
    CaptureActionService.onViewClick(v);
  }

  /**
   * There is no try here: if WebViewHook throws, the end log is skipped and the exception reaches
   * the caller.
   */
  public static void loadUrl(View v, String url, Map<String, String> headers) {
    Logger.d(TAG, "<loadUrl> start, url: %s", url);
    WebViewHook.loadUrl(v, url, headers);
    Logger.d(TAG, "<loadUrl> end");
  }

  /**
   * The null check comes before the ObjectInspector lookups, so a null argument is logged instead
   * of thrown.
   */
  public static void trackMenuItem(Object obj, MenuItem menuItem) {
    try {
      if (obj == null || menuItem == null) {
        Logger.e(TAG, "trace menu failed, object or menuItem is null.");
        return;
      }
      // The last argument, the menu item's path, becomes the name of the click action in
      // clickView.
      clickView(ObjectInspector.getTargetClass(obj), ObjectInspector.getBeanName(obj), ObjectInspector.getMethodName(obj), ObjectInspector.getMenuItemPath(menuItem));
    } catch (Exception e) {
      Logger.e(TAG, "trace menu failed, e: %s", e.getMessage());
    }
  }

  /**
   * Only clicks while the view reports pressed are recorded; a null view throws
   * NullPointerException here, which is caught and logged.
   */
  public static void trackViewOnClick(Object obj, View view) {
    try {
      trackViewOnClick(obj, view, view.isPressed());
    } catch (Exception e) {
      Logger.e(TAG, "trace view on click failed, e: %s", e.getMessage());
    }
  }

  public static void trackViewOnClick(Object obj, View view, boolean pressed) {
    try {
      // With pressed false nothing is recorded and no lookup runs.
      if (pressed) {
        clickView(ObjectInspector.getTargetClass(obj), ObjectInspector.getBeanName(obj), ObjectInspector.getMethodName(obj), ObjectInspector.getViewPath(view));
      }
    } catch (Exception e) {
      Logger.e(TAG, "trace view on click failed, e: %s", e.getMessage());
    }
  }

  /**
   * Only logs; no lifecycle data is recorded.
   */
  public static void activityOnCreate(Class<?> clz) {
      Logger.i(TAG, "activity on create deprecated!");
  }

  public static void activityOnDestroy(Class<?> clz) {
      Logger.i(TAG,"activity on destroy deprecated!");
  }

  /**
   * value is the view or menu path and names the "click" action span.
   */
  public static void clickView(Class<?> clz, String beanName, String methodName,String value) {
    Logger.i(TAG,"The vtp of current action event is: %s",value);
      CaptureActionService.startActionSpan(value, "click");
  }

  public static void loadData(View v, String data, String mimeType, String encoding) {
    Logger.d(TAG,"<loadData> start");
    WebViewHook.loadData(v, data, mimeType, encoding);
    Logger.d(TAG,"<loadData> end");
  }

  public static void loadDataWithBaseURL(View v, String baseUrl, String data, String mimeType,
                                         String encoding, String historyUrl) {
    Logger.d(TAG,"<loadDataWithBaseURL> start, url: %s", baseUrl);
    WebViewHook.loadDataWithBaseURL(v, baseUrl, data, mimeType, encoding, historyUrl);
    Logger.d(TAG,"<loadDataWithBaseURL> end");
  }

  public static void onProgressChanged(WebView v, int toProgress) {
    WebViewHook.onProgressChanged(v,toProgress);
  }

  public static void postUrl(View v, String url, byte[] data) {
    Logger.d(TAG,"<postUrl> start, url: %s", url);
    WebViewHook.postUrl(v, url, data);
    Logger.d(TAG,"<postUrl> end");
  }

  public static void setWebChromeClient(WebView v, WebChromeClient client) {
    WebViewHook.setWebChromeClient(v, client);
  }

  public static void setWebViewClient(WebView v, WebViewClient client) {
    WebViewHook.setWebViewClient(v, client);
  }

  public static void startActivityByWay(Boolean immediately, Intent intent) {
  }

  /**
   * Marks the code start time only when startup tracking is enabled, the application isn't an
   * instance of the class AppClassResolver returns, and tryMarkStart returns true.
   */
  public static void startApp(Application application) {
    try {
      if (!StartupState.isEnabled()) {
        return;
      }
      // With application null the resolver isn't asked and applicationCls stays null, so the check
      // below lets the call through to the marking step.
      Class<?> applicationCls = application == null ? null : AppClassResolver.getApplicationClass();
      if (application != null && applicationCls != null && applicationCls.isInstance(application)) {
        // Skip instances of the resolved Application class
        return;
      }
      // AppStartCounter records the start time only when this returns true.
      if (StartupState.tryMarkStart()) {
        AppStartCounter.InstanceHolder.getInstance().markCodeStartTime();
      }
    } catch (Exception e) {
      Logger.e(TAG, "start app failed, err: %s", e.getMessage());
    }
  }

  /**
   * Builds and returns the engine as the builder made it.
   */
  public static ExperimentalCronetEngine trackCronetBuilder(ExperimentalCronetEngine.Builder builder) {
    return builder.build();
  }

  public static void trackDialog(DialogInterface dialog, int which) {
    CaptureActionService.onDialogClick(dialog, which);
  }

  public static void trackExpandableListViewOnChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition) {
    CaptureActionService.onChildClick(parent, v, groupPosition, childPosition);
  }

  /**
   * Group clicks take the generic view path with pressed forced to true and no target object, so
   * they are recorded even when the view isn't pressed.
   */
  public static void trackExpandableListViewOnGroupClick(ExpandableListView parent, View v, int groupPosition) {
    TrackInstrument.trackViewOnClick(null, v, true);
  }

  /**
   * The caller gets back whatever UrlConnectionHook.wrap returns in place of the original
   * connection.
   */
  public static URLConnection trackHttpUrlConnection(URLConnection connection) {
    return UrlConnectionHook.wrap(connection);
  }

  public static void trackListView(AdapterView<?> parent, View v, int position) {
    CaptureActionService.onItemClick(parent, v, position);
  }

  /**
   * A null result from OkHttp2Hook means no traced call, so the request goes through the client's
   * own newCall.
   */
  public static Call trackOkHttp2Client(OkHttpClient client, Request request) {
    Call call = OkHttp2Hook.newCall(client, request);
    if (call != null) {
      return call;
    }
    return client.newCall(request);
  }

  /**
   * When the hook returns null, the builder builds an untraced client.
   */
  public static okhttp3.OkHttpClient trackOkHttpBuilder(okhttp3.OkHttpClient.Builder builder) {
    okhttp3.OkHttpClient tracedClient = OkHttpBuilderHook.build(builder);
    if (tracedClient != null) {
      return tracedClient;
    }
    return builder.build();
  }

  public static void trackRadioGroup(RadioGroup group, int checkedId) {
    CaptureActionService.onRadioGroupCheck(group, checkedId);
  }

  /**
   * The tab name is passed on as the name of a custom click.
   */
  public static void trackTabHost(String tabName) {
    CaptureActionService.onCustomClick(tabName);
  }

  /**
   * Every touch event is forwarded, not only taps.
   */
  public static void trackViewOnTouch(View v, MotionEvent event) {
    CaptureActionService.onViewTouch(v, event);
  }
}
