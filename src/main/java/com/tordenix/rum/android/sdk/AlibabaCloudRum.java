/*
 * Static entry point for the monitoring SDK. start checks the context, process, endpoint,
 * serviceId and workspace, restores the values last saved under "<serviceId>_rum", then
 * initializes the reporter and the config manager. It then applies the remote config and starts a
 * lifecycle that listens for config changes. All settings pass between these steps through the
 * shared CaptureContext in config, so setters such as setServiceId, setWorkspace and setDebuggable
 * must be called before start to affect it. Reporting methods are gated by initialized, which
 * start sets last and stop clears; stop also sets stopped, which makes any later start return
 * early.
 */
package com.tordenix.rum.android.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.tordenix.rum.android.sdk.core.RumLifecycle;
import com.tordenix.rum.android.sdk.device.DeviceInfoProvider;
import com.tordenix.rum.android.sdk.log.Logger;
import com.tordenix.rum.android.sdk.config.RemoteConfig;
import com.tordenix.rum.android.sdk.context.CaptureContext;
import com.tordenix.rum.android.sdk.event.EventMap;
import com.tordenix.rum.android.sdk.report.CaptureOptions;
import com.tordenix.rum.android.sdk.time.Clock;
import com.tordenix.rum.android.sdk.util.AppInfoProvider;
import com.tordenix.rum.android.sdk.util.ContextHolder;
import com.tordenix.rum.android.sdk.util.ThrowableUtils;
import com.tordenix.rum.android.sdk.util.JsonUtils;
import com.tordenix.rum.android.sdk.util.NumberParser;
import com.tordenix.rum.android.sdk.util.ProcessUtils;
import com.tordenix.rum.capture.custom.CustomSetting;
import com.tordenix.rum.capture.view.ViewManager;
import com.tordenix.rum.config.ConfigManager;
import com.tordenix.rum.logger.LoggerLevelEnum;
import com.tordenix.rum.producer.LogProducerException;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class AlibabaCloudRum
{
    public static final String      TAG         = "AlibabaCloudRum";

    /**
     * false : not started or start failed
     * true : started
     */
    public static final AtomicBoolean initialized = new AtomicBoolean(false);
    /**
     * false : not stopped by api
     * true : has been stopped by api
     */
    public static final AtomicBoolean stopped     = new AtomicBoolean(false);
    /**
     * Shared singleton context. Every setter and start write into this object, and start passes it
     * to both the reporter and the config manager.
     */
    public static final CaptureContext config            = CaptureContext.InstanceHolder.getInstance();
    /**
     * Reporter instance that start initializes. The Flutter action and resource paths send their
     * events through the static CaptureOptions.report.
     */
    public static final CaptureOptions reporter          = new CaptureOptions();

    /**
     * Uses the throwable's description as both the event type and the cause, and its stack trace
     * as the stack. Ignored while the SDK is not active.
     */
    public static void setCustomException(Throwable e)
    {
        if (!isSDKActive()) {
            Logger.warn("AlibabaCloudRUM","<setCustomException> SDK is not started or has been stopped");
            return;
        }
        CustomSetting.reportCustomException(ThrowableUtils.getDescription(e),ThrowableUtils.getDescription(e),ThrowableUtils.getStackTrace(e));
    }

    /**
     * Takes the context from ContextHolder. If that is null, the overload logs an error and
     * returns without starting.
     */
    public static void start(String endpoint, String serviceId)
    {
        start(ContextHolder.getContext(), endpoint, serviceId);
    }

    /**
     * 初始化日志系统开始日志收集
     * @param context Android上下文
     * @param endpoint 服务接入点
     * @param serviceId 应用 serviceId
     */
    public static void start(Context context, String endpoint, String serviceId)
    {
        Logger.debug(TAG, "AlibabaCloudRum start");

        // Each early return here and below leaves initialized false, so a later call to start can
        // try again.
        if (initialized.get()) {
            Logger.error(TAG, "rum has been initialized!");
            return;
        }

        // stop sets this flag for good, so once stopped the SDK cannot be started again in this
        // process.
        if (stopped.get()) {
            Logger.error(TAG, "rum has been stopped!");
            return;
        }

        if (context == null) {
            Logger.error(TAG, "context must not be null!");
            return;
        }
        // config stores the application context rather than the caller's context, and it also
        // supplies the package name for the main-process check.
        context = context.getApplicationContext();
        if (!ProcessUtils.isMainProcess(context, context.getPackageName())) {
            Logger.error(TAG, "rum should be initialized only in the main process!");
            return;
        }
        if (TextUtils.isEmpty(endpoint)) {
            Logger.error(TAG, "endpoint must not be null or empty!");
            return;
        }

        // The serviceId is stored before validation because isValidServiceId reads it back from
        // config. It stays set even when validation fails.
        config.setServiceId(serviceId);
        if (!isValidServiceId()) {
            Logger.error(TAG, "serviceId and workspace must not be null or empty or invalid!");
            return;
        }

        // The check reads the stored endpoint rather than the argument, so a non-empty argument
        // that the setter leaves empty still fails here.
        config.setEndpoint(endpoint);
        if (TextUtils.isEmpty(config.getEndpoint())) {
            Logger.error(TAG, "endpoint must not be invalid!");
            return;
        }

        config.setContext(context);
        config.setAppName(AppInfoProvider.getAppName(context));
        config.setPackageName(AppInfoProvider.getPackageName(context));

        // The plugin type is set only when the Flutter plugin class can be loaded.
        if (isFlutterSupported()) {
            config.setPluginType("flutter");
        }

        // Restores the values that the setters below saved in earlier runs, using the file named
        // from the now validated serviceId. Each missing key yields null.
        SharedPreferences sp = context.getSharedPreferences(config.getServiceId() + "_rum", Context.MODE_PRIVATE);
        if (sp != null) {
            config.setLastViewId(sp.getString("view.id", null));
            config.setLastViewName(sp.getString("view.name", null));
            config.setLastSessionId(sp.getString("session.id", null));
            config.setLastUserId(sp.getString("user.id", null));
            config.setLastUserName(sp.getString("user.name", null));
            config.setLastUserTags(sp.getString("user.tags", null));
            config.setLastNetIp(sp.getString("net.ip", null));
            config.setLastNetModel(sp.getString("net.model", null));
            config.setLastProperties(sp.getString("properties", null));
        }

        Logger.verbose(TAG, "lastSession :%s, lastViewId : %s, lastViewName : %s, lastUserId : %s, lastUserName : %s, lastUserTags : %s",
                config.getLastSessionId(), config.getLastViewId(), config.getLastViewName(), config.getLastUserId(), config.getLastUserName(), config.getLastUserTags());

        // init OtelSystem
        try {
            // The reporter must be initialized before the config manager, because manager.init
            // receives it.
            reporter.init(config);
        } catch (LogProducerException e) {
            Logger.error(TAG, "sOtel init error : " + e.getMessage());
            return;
        }

        // init config
        ConfigManager manager = ConfigManager.getInstance();
        try {
            manager.init(config, reporter);
        } catch (Exception e) {
            Logger.error(TAG, "config init error : " + e.getMessage());
            return;
        }
        // A null remote config ends start after the reporter and manager were already initialized.
        // Otherwise config's enabled flag follows the remote switch.
        RemoteConfig remoteConfig = manager.start();
        if (remoteConfig != null) {
            config.setRemoteConfig(remoteConfig);
            config.setEnabled(remoteConfig.isEnabled());
        } else {
            Logger.error(TAG, "config must not be null!");
            return;
        }

        // The lifecycle is registered for config changes before it starts, so updates from the
        // manager reach it. initialized is set only after this, which keeps the report methods
        // inactive until everything is wired.
        RumLifecycle lifecycle = new RumLifecycle(config, reporter);
        manager.registerConfigChanged(lifecycle);
        lifecycle.start();

        initialized.set(true);
        Logger.info(TAG, "rum init success");
    }

    /**
     * Passes the three strings through unchanged. Ignored while the SDK is not active.
     */
    public static void setCustomException(String eventType, String errorCause, String errorStack)
    {
        if (!isSDKActive()) {
            Logger.warn("AlibabaCloudRUM","<setCustomException> SDK is not started or has been stopped");
            return;
        }
        CustomSetting.reportCustomException(eventType,errorCause,errorStack);
    }

    /**
     * 设置额外信息
     * @param properties 额外信息
     *                   <pre>{@code
     * TreeMap<String,Object> tags = new TreeMap<String,Object>();
     * tags.put("key1", "value1");
     * tags.put("key2", "value2");
     * AlibabaCloudRum.setExtraInfo(tags);
     * }</pre>
     */
    public static void setExtraInfo(Map<String, Object> properties) {
        Context context = getContext();
        if (context != null)
        {
            CaptureContext config = AlibabaCloudRum.config;
            // setProperties replaces the properties rather than merging them. The saved preference
            // is whatever getProperties returns afterwards.
            config.setProperties(properties);
            // Before setServiceId or start, getServiceId() is null and string concatenation
            // names the file "null_rum". start reads only "<serviceId>_rum", so values written
            // there are not restored.
            SharedPreferences sp = context.getSharedPreferences(config.getServiceId() + "_rum", Context.MODE_PRIVATE);
            if (sp != null) {
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("properties", config.getProperties());
                editor.apply();
            }
        }
    }

    /**
     * Like setExtraInfo, but merges through addProperties. It then saves the full merged string
     * from config, not only the added entries, and it also works before start.
     */
    public static void addExtraInfo(Map<String, Object> properties) {
        Context context = getContext();
        if (context != null)
        {
            CaptureContext config = AlibabaCloudRum.config;
            config.addProperties(properties);
            SharedPreferences sp = context.getSharedPreferences(config.getServiceId() + "_rum", Context.MODE_PRIVATE);
            if (sp != null) {
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("properties", config.getProperties());
                editor.apply();
            }
        }
    }

    /**
     * 设置设备ID信息
     * @param deviceId 设备ID信息
     *                   <pre>{@code
     * AlibabaCloudRum.setDeviceId("android_mobile_001");
     * }</pre>
     */
    public static void setDeviceId(String deviceId)
    {
        // The device id is kept only in config and is not saved to preferences. getDeviceId
        // returns it in preference to the provider's id.
        if (config != null) {
            config.setDeviceId(deviceId);
        }
    }

    /**
     * 设置用户的名称
     * @param userName 用户名
     *                   <pre>{@code
     * AlibabaCloudRum.setUserName("userName01");
     * }</pre>
     */
    public static void setUserName(String userName)
    {
        // Works before start because getContext falls back to ContextHolder. Nothing is done when
        // both contexts are null.
        Context context = getContext();
        if (context != null)
        {
            CaptureContext config = AlibabaCloudRum.config;
            config.setUserName(userName);
            SharedPreferences sp = context.getSharedPreferences(config.getServiceId() + "_rum", Context.MODE_PRIVATE);
            if (sp != null) {
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("user.name", config.getUserName());
                editor.apply();
            }
        }
    }

    /**
     * 设置额外的用户信息
     * @param userTags 额外信息
     *                   <pre>{@code
     * TreeMap<String,Object> tags = new TreeMap<String,Object>();
     * tags.put("key1", "value1");
     * tags.put("key2", "value2");
     * AlibabaCloudRum.setUserExtraInfo(tags);
     * }</pre>
     */
    public static void setUserExtraInfo(Map<String, Object> userTags)
    {
        Context context = getContext();
        if (context != null)
        {
            CaptureContext config = AlibabaCloudRum.config;
            // Replaces the user tags and overwrites "user.tags" with config's serialized tags.
            // start reads that key back into lastUserTags.
            config.setUserTags(userTags);
            SharedPreferences sp = context.getSharedPreferences(config.getServiceId() + "_rum", Context.MODE_PRIVATE);
            if (sp != null) {
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("user.tags", config.getUserTags());
                editor.apply();
            }
        }
    }

    public static void addUserExtraInfo(Map<String, Object> userTags)
    {
        Context context = getContext();
        if (context != null)
        {
            CaptureContext config = AlibabaCloudRum.config;
            // Merges into the existing tags and saves the whole merged value under "user.tags".
            config.addUserTags(userTags);
            SharedPreferences sp = context.getSharedPreferences(config.getServiceId() + "_rum", Context.MODE_PRIVATE);
            if (sp != null) {
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("user.tags", config.getUserTags());
                editor.apply();
            }
        }
    }

    /**
     * Builds an action event from the Flutter layer. Only type and name are required; methods may
     * be null or empty and is stored unchanged as action.method_info.
     */
    public static void flutterReportAction(String type, String name, String methods)
    {
        if (!isSDKActive()) {
            Logger.warn("AlibabaCloudRUM","<flutterReportAction> SDK is not started or has been stopped");
            return;
        }
        if (TextUtils.isEmpty(type) || TextUtils.isEmpty(name)) {
            Logger.error("AlibabaCloudRUM", "<flutterReportAction> type or name should not be null or empty");
            return;
        }
        Logger.debug(TAG, "<flutterReportAction> start");
        Logger.debug("AlibabaCloudRUM","<flutterReportAction> type: %s, name: %s, info: %s",type, name, methods);
        // The event is reported under the action name, with the timestamp taken from Clock.now()
        // at call time.
        Map<String, Object> attributesMap = new EventMap();
        attributesMap.put("timestamp", Clock.now());
        attributesMap.put("event_type", "action");
        attributesMap.put("action.type", type);
        attributesMap.put("action.name", name);
        attributesMap.put("action.method_info", methods);
        CaptureOptions.report(name, attributesMap);
        Logger.debug(TAG, "<flutterReportAction> end");

    }
    /**
     * Checks activity, then delegates to setCustomException, which checks it again.
     */
    public static void flutterReportCustomException(String eventType , String errorCause, String errorStack)
    {
        if (!isSDKActive()) {
            Logger.warn("AlibabaCloudRUM","<flutterReportCustomException> SDK is not started or has been stopped");
            return;
        }
        setCustomException(eventType,errorCause,errorStack);
    }
    public static void flutterReportException(String exType, String errorMsg, String errorStack)
    {
        if (!isSDKActive()) {
            Logger.warn("AlibabaCloudRUM","<flutterReportException> SDK is not started or has been stopped");
            return;
        }
        CustomSetting.reportFlutterException(exType,errorMsg,errorStack);
    }
    /**
     * Turns a network request seen by the Flutter layer into a resource event. It splits the URL
     * into path and host and can attach trace identifiers taken from the request headers.
     */
    public static void flutterReportResource(String url, String method, int loadTime, int responseTime, String result,long resoureSize ,
                                             String code, String errorMsg, Map<String, Object> requestHeaders,Map<String, Object> responseHeaders)
    {
        if (!isSDKActive()) {
            Logger.warn("AlibabaCloudRUM","<flutterReportResource> SDK is not started or has been stopped");
            return;
        }
        Logger.debug(TAG, "<flutterReportResource> start");
        if (TextUtils.isEmpty(url)) {
            Logger.error(TAG, "<flutterReportResource> url is null or empty");
            return;
        }
        Logger.debug("AlibabaCloudRUM","<flutterReportResource> url: %s, method: %s, connectTime: %d, responseTime: %d, type: %s, " +
                        "responseDataSize: %d, errorCode: %s, errorMessage: %s, requestHeaders: %s, responseHeaders: %s",
                url, method, loadTime, responseTime, result, resoureSize, code, errorMsg,requestHeaders,responseHeaders);

        Uri uri = Uri.parse(url);

        String scheme = TextUtils.isEmpty(uri.getScheme()) ? "" : uri.getScheme();
        String resourceName = TextUtils.isEmpty(uri.getEncodedPath()) ? "" : uri.getEncodedPath();
        String domain = TextUtils.isEmpty(uri.getHost()) ? "" : uri.getHost();
        String fragment = TextUtils.isEmpty(uri.getFragment()) ? "" : uri.getFragment();
        String query = TextUtils.isEmpty(uri.getQuery()) ? "" : uri.getQuery();

        Map<String, Object> attributesMap = new EventMap();

        attributesMap.put("timestamp", Clock.now());
        attributesMap.put("event_type", "resource");

        attributesMap.put("resource.url", url);
        attributesMap.put("resource.name", resourceName);
        attributesMap.put("resource.domain", domain);
        // An empty method is reported as GET, and the resource type is always api.
        attributesMap.put("resource.method", TextUtils.isEmpty(method) ? "GET" : method );
        attributesMap.put("resource.type", "api");

        // success is 0 when NumberParser returns its -1 fallback for code, and 1 for any other
        // result.
        attributesMap.put("resource.success", NumberParser.parseInt(code,-1) == -1? 0 : 1);
        // Negative inputs are clamped to zero and stored as strings. For example, loadTime -5 and
        // responseTime 120 give a connect duration of 0, a first-byte duration of 120 and a total
        // of 120.
        attributesMap.put("resource.size", String.valueOf(Math.max(resoureSize,0L)));
        attributesMap.put("resource.conntect_duration", String.valueOf(Math.max(loadTime,0)));
        attributesMap.put("resource.first_byte.duration", String.valueOf(Math.max(responseTime,0)));
        attributesMap.put("resource.duration", String.valueOf(Math.max(loadTime,0) + Math.max(responseTime,0)));
        attributesMap.put("resource.message", TextUtils.isEmpty(errorMsg) ? "" : errorMsg);
        attributesMap.put("resource.status_code", TextUtils.isEmpty(code) ? "" : code);
        if (requestHeaders != null && !requestHeaders.isEmpty()) {
            Logger.debug(TAG, "<flutterReportResource> process trace header start");
            Map<String, Object> traceHeaders = new HashMap<String, Object>();
            // Only the exact lower-case keys traceparent, tracestate and sw8 are kept, so a header
            // named Traceparent is ignored.
            for (Iterator iterator = requestHeaders.entrySet().iterator(); iterator.hasNext();) {
                Map.Entry<String, Object> entry = (Map.Entry<String, Object>) iterator.next();
                String key = entry.getKey();
                if (!TextUtils.isEmpty(key) && (
                        "traceparent".equals(key)
                                || "tracestate".equals(key)
                                || "sw8".equals(key)
                         )
                        ) {
                    traceHeaders.put(key, entry.getValue());
                }
            }

            if (!traceHeaders.isEmpty()) {
                // traceparent takes precedence over sw8. If only tracestate is present, traceId
                // stays null and the span id stays empty.
                String parentSpanId = "";
                Object object = traceHeaders.get("traceparent");
                String traceId = (String) object;
                if (null == object) {
                    object = traceHeaders.get("sw8");
                    traceId = (String) object;
                    if (null != object) {
                        // sw8 segments 1 and 2 are Base64-decoded into the trace id and the parent
                        // span id. With fewer than three segments, the whole header value becomes
                        // the trace id.
                        String[] array = ((String)object).split("-");
                        if (array.length >= 3) {
                            traceId = new String(Base64.decode(array[1], Base64.NO_WRAP));
                            parentSpanId = new String(Base64.decode(array[2], Base64.NO_WRAP));
                        }
                    }
                }
                else {
                    // traceparent is split on dashes, so "00-aaa-bbb-01" gives trace id "aaa" and
                    // parent span id "bbb". With fewer than three parts, the raw header becomes
                    // the trace id.
                    String[] array = ((String)object).split("-");
                    if (array.length >= 3) {
                        traceId = array[1];
                        parentSpanId = array[2];
                    }
                }

                attributesMap.put("resource.trace_id", traceId);
                // trace_data holds {"headers": {kept headers, "sample": 100, "sampled": true,
                // "spanId": parentSpanId}} as a string. times is added only when trace headers
                // were found.
                JSONObject traceInfo = new JSONObject(traceHeaders);
                JsonUtils.put(traceInfo, "sample", 100);
                JsonUtils.put(traceInfo, "sampled", true);
                JsonUtils.put(traceInfo, "spanId", parentSpanId);
                JSONObject tagsJ = new JSONObject();
                JsonUtils.put(tagsJ, "headers", traceInfo);
                attributesMap.put("resource.trace_data", tagsJ.toString());
                attributesMap.put("times", 1);
            }
            Logger.debug(TAG, "<flutterReportResource> process trace header end");
        }
        // The event is named by the URL's encoded path, which is empty when the URL has none.
        CaptureOptions.report(resourceName, attributesMap);
        Logger.debug(TAG, "<flutterReportResource> end");

    }
    /**
     * Passes view tracking from the Flutter layer to the ViewManager singleton, only while the SDK
     * is active.
     */
    public static void flutterReportView(String viewName, int viewType, boolean needAdd, String lastViewName, String lastViewId)
    {
        if (!isSDKActive()) {
            Logger.warn("AlibabaCloudRUM","<flutterReportView> SDK is not started or has been stopped");
            return;
        }
        ViewManager.InstanceHolder.instance.reportFlutterView(viewName,viewType,needAdd,lastViewName,lastViewId);
    }

    /**
     * 设置seviceId信息
     * @param serviceId 服务Id信息
     *                   <pre>{@code
     * AlibabaCloudRum.setServiceId("userName01");
     * }</pre>
     */
    public static void setServiceId(String serviceId)
    {
        // Writes straight into config. start overwrites it with its own serviceId argument, so
        // before start this mostly decides which preferences file the user setters write to.
        config.setServiceId(serviceId);
    }

    /**
     * 设置空间名称
     * @param workspace 空间名称
     *                   <pre>{@code
     * AlibabaCloudRum.setWorkspace("android_mobile");
     * }</pre>
     */
    public static void setWorkspace(String workspace)
    {
        // isValidServiceId requires a non-empty workspace and start does not take one, so this
        // must be called before start.
        config.setWorkspace(workspace);
    }

    public static void setAppChannel(String appChannel)
    {
        config.setAppChannel(appChannel);
    }

    public static void setAppFramework(String appFramework)
    {
        config.setAppFramework(appFramework);
    }

    public static void setAppVersion(String appVersion)
    {
        config.setAppVersion(appVersion);
    }

    public static void setDebuggable(boolean debuggable)
    {
        // true selects verbose logging and false selects info. Only config's log level changes.
        config.setLogLevel(debuggable ? LoggerLevelEnum.ALIBABACLOUD_RUM_LEVEL_VERBOSE : LoggerLevelEnum.ALIBABACLOUD_RUM_LEVEL_INFO);
    }

    public static void setEnvironment(String environment)
    {
        config.setEnvironment(environment);
    }

    /**
     * 设置自定义日志信息
     * @param event 事件
     * @param moudle 模块
     * @param submodel 子模块
     * @param level 级别
     * @param message 日志消息
     *                   <pre>{@code
     * tags.put("key1", "value1");
     * tags.put("key2", "value2");
     * AlibabaCloudRum.setCustomLog("event","app","start","INFO",tags);
     * }</pre>
     */
    public static void setCustomLog(String event, String moudle, String submodel, String level, Map<String, Object> message)
    {
        if (!isSDKActive()) {
            Logger.warn("AlibabaCloudRUM","<setCustomLog> SDK is not started or has been stopped");
            return;
        }
        // Forwards the arguments unchanged, only while the SDK is active.
        CustomSetting.setCustomLog(event,moudle,submodel,level,message);
    }

    /**
     * 设置自定义事件信息
     * @param event 事件
     * @param moudle 模块
     * @param submodel 子模块
     * @param level 级别
     * @param message 日志消息
     *                   <pre>{@code
     * tags.put("key1", "value1");
     * tags.put("key2", "value2");
     * AlibabaCloudRum.setCustomEvent("event","app","start","INFO",tags);
     * }</pre>
     */
    public static void setCustomEvent(String event, String moudle, String submodel, String level, Map<String, Object> message)
    {
        if (!isSDKActive()) {
            Logger.warn("AlibabaCloudRUM","<setCustomEvent> SDK is not started or has been stopped");
            return;
        }
        // Same gating as setCustomLog, but routed to CustomSetting.setCustomEvent.
        CustomSetting.setCustomEvent(event,moudle,submodel,level,message);
    }

    private static boolean isValidServiceId() {
        // A serviceId containing any of \ / : * ? " < > | is rejected, which keeps those
        // characters out of the "<serviceId>_rum" preferences file name built from it. Both values
        // are read from config: start stores its serviceId there, and setWorkspace must be called
        // before start.
        return !(null == config.getServiceId() || config.getServiceId().isEmpty() || null == config.getWorkspace() || config.getWorkspace().isEmpty())
                && !Pattern.compile("[\\\\/:\\*?\"<>|]").matcher(config.getServiceId()).find();
    }
    /**
     * Any Throwable from the lookup, including linkage errors, counts as the plugin being absent.
     */
    private static boolean isFlutterSupported() {
        try{
            Class.forName("com.tordenix.rum.flutter_plugin.AlibabaCloudRUMFlutterPlugin");
            return true;
        } catch (Throwable throwable){
            return false;
        }
    }

    /**
     * Prefers the context that start stored in config. Before start, the ContextHolder context is
     * used, and it may be null.
     */
    private static Context getContext()
    {
        if (config.getContext() == null) {
            return ContextHolder.getContext();
        }
        return config.getContext();
    }

    /**
     * Only initialized is read. stop clears it, so this single check covers both not started and
     * stopped.
     */
    private static boolean isSDKActive()
    {
        return initialized.get();
    }

    public static Map<String, Object> getNetworkTraceConfig()
    {
        if(!isSDKActive())//rum未初始化
        {
            Logger.warn("AlibabaCloudRUM","<getNetworkTraceConfig> SDK is not started or has been stopped");
            // Returns the shared immutable empty map, so callers must not add entries to it.
            return Collections.EMPTY_MAP;
        }
        return ConfigManager.getInstance().getNetworkTraceConfig();
    }

    /**
     * 获取设备ID
     * @return 设备ID
     */
    public static String getDeviceId() {
        // Returns null until config holds a context, which start sets, even if setDeviceId already
        // supplied an id. After that, an explicit id wins over the provider's.
        if (config != null && config.getContext() != null) {
            // 如果配置已经设直设备ID，则返回
            if (config.getDeviceId() != null) {
                return config.getDeviceId();
            }
            return DeviceInfoProvider.getInstance(config.getContext()).getDeviceInfo().getDeviceId();
        }
        return null;
    }


    /**
     * 停止日志上报
     */
    public static void stop()
    {
        // stop works only after a successful start, and only once.
        if (!initialized.get()) {
            Logger.error(TAG, "rum sdk not started");
            return;
        }
        if (stopped.get()) {
            Logger.error(TAG, "rum sdk has been stopped");
            return;
        }
        // The lifecycle is stopped before the flags change. Clearing initialized makes every gated
        // method return early, and stopped blocks any later start.
        RumLifecycle.instance.stop();
        config.setEnabled(false);
        config.setStopped(true);
        initialized.set(false);
        stopped.set(true);
    }
}
