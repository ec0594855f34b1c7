/*
 * Loads, parses and hands out the SDK's remote configuration. init loads the two native config
 * libraries once per process, creates a cache directory for the app and passes credentials, client
 * IP and two model names to the native side. start then reads the cached config, falling back to a
 * config.json read through StartupState, stores it and asks for a fresh fetch. Fresh results
 * arrive through the static configCallback, which parses JSON into RemoteConfig and WebConfig,
 * stores them in CaptureContext and notifies registered Configable listeners and, through
 * reflection, a Flutter plugin. init or initForTest must run before any method that reads options.
 */
package com.tordenix.rum.config;

import android.text.TextUtils;

import com.tordenix.rum.android.sdk.config.CollectFilter;
import com.tordenix.rum.android.sdk.config.InstallContext;
import com.tordenix.rum.android.sdk.config.ReportConfig;
import com.tordenix.rum.android.sdk.config.Configable;
import com.tordenix.rum.android.sdk.config.RemoteConfig;
import com.tordenix.rum.android.sdk.config.TracingConfig;
import com.tordenix.rum.android.sdk.config.WebConfig;
import com.tordenix.rum.android.sdk.config.WebCollectorConfig;
import com.tordenix.rum.android.sdk.device.DeviceInfoProvider;
import com.tordenix.rum.android.sdk.deviceinfo.DeviceInfo;
import com.tordenix.rum.android.sdk.ip.ClientIpStore;
import com.tordenix.rum.android.sdk.log.Logger;
import com.tordenix.rum.android.sdk.context.CaptureContext;
import com.tordenix.rum.android.sdk.session.SessionManager;
import com.tordenix.rum.android.sdk.util.StartupState;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigManager {

    private static final String TAG = "ConfigManager";

    /**
     * A copy-on-write list lets notifyConfigChanged iterate while listeners register or leave;
     * registerConfigChanged keeps entries unique.
     */
    private final List<Configable> configableList = new CopyOnWriteArrayList<>();
    private CaptureContext options;
    private com.tordenix.rum.android.sdk.report.CaptureOptions otel;

    /**
     * Static, so it is shared by every call to init and is set only after both libraries load.
     */
    private static Boolean isInit = false;

    /**
     * Replaceable through setNativeLibraryLoader; resetNativeLibraryLoader restores the default
     * loader.
     */
    private static NativeLibraryLoader nativeLibraryLoader = new DefaultNativeLibraryLoader();

    public interface NativeLibraryLoader {
        void loadLibrary(String libName) throws UnsatisfiedLinkError;
    }

    // Reset the init state
    public static void resetInitState() {
        // The next init loads the native libraries again.
        isInit = false;
    }

    public static void resetNativeLibraryLoader() {
        nativeLibraryLoader = new DefaultNativeLibraryLoader();
    }
    public static void setNativeLibraryLoader(NativeLibraryLoader loader) {
        nativeLibraryLoader = loader;
    }

    // 清空已注册的配置监听器列表
    public void clearConfigableList() {
        configableList.clear();
    }

    public int getConfigableListSize() {
        return configableList.size();
    }


    /**
     * Instances come only from ConfigManagerHolder.
     */
    private ConfigManager() {}

    /**
     * Sets options and otel without loading libraries or starting the native side.
     */
    public void initForTest(CaptureContext options, com.tordenix.rum.android.sdk.report.CaptureOptions otel) {
        this.options = options;
        this.otel = otel;
    }

    /**
     * Once a load fails, the exception is logged and rethrown and isInit stays false, so a later
     * call tries again.
     */
    public void init(CaptureContext options, com.tordenix.rum.android.sdk.report.CaptureOptions otel) throws Exception {
        if (!isInit) {
            try {
                // lng_config is loaded before config-sdk.
                nativeLibraryLoader.loadLibrary("lng_config");
                nativeLibraryLoader.loadLibrary("config-sdk");
                isInit = true;
            } catch (Exception e) {
                Logger.error(
                    TAG,
                    "loadLibrary config-sdk error: " + e.getMessage());
                throw e;
            }
        }

        this.options = options;
        this.otel = otel;
        File filesDir = options.getContext().getFilesDir();
        // Cache path is <filesDir>/<appId>/cache, created with any missing parents.
        File dir = new File(filesDir, options.getAppId() + "/cache");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // "rum_app_config" is also the model that getLocalConfig reads back.
        String model = "rum_app_config";
        String subModel = "rum_web_config";
        DeviceInfoProvider provider = DeviceInfoProvider.getInstance(options.getContext());
        DeviceInfo deviceInfo = provider.getDeviceInfo();
        String clientIp = deviceInfo.getIp();
        if (!TextUtils.isEmpty(options.getClientIp())) {
            clientIp = options.getClientIp();
        }
        nativeInit(
            options.getAccessKey(),
            options.getEndpoint(),
            options.getAppId(),
            clientIp,
            dir.getAbsolutePath(),
            new String[] {model, subModel});
    }

    /**
     * Reads whatever remote config options holds at call time.
     */
    public Map<String, Object> getNetworkTraceConfig() {
        RemoteConfig remoteConfig = options.getRemoteConfig();
        return getNetworkTraceConfig(remoteConfig);
    }

    /**
     * Turns the tracing section into plain maps and lists for the Flutter side; returns null when
     * the config or its tracing section is missing.
     */
    public Map<String, Object> getNetworkTraceConfig(RemoteConfig remoteConfig) {
        if (remoteConfig == null) {
            return null;
        }
        TracingConfig tracingConfig = remoteConfig.getTracing();
        if (tracingConfig == null) {
            return null;
        }
        Map<String, Object> networkTraceConfig = new HashMap<>();
        networkTraceConfig.put("enable", tracingConfig.getEnable());
        List<CollectFilter> rules = tracingConfig.getRules();
        // With null or empty rules, the "rules" key is left out entirely.
        if (rules != null && !rules.isEmpty()) {
            List<Map<String, Object>> rulesList = new ArrayList<>();
            for (CollectFilter filter : rules) {
                Map<String, Object> rule = new HashMap<>();
                // match and match_exp are added only when non-empty, while enable, baggage and
                // sampling are always added.
                if (!TextUtils.isEmpty(filter.getMatch())) {
                    rule.put("match", filter.getMatch());
                }
                if (!TextUtils.isEmpty(filter.getMatchExp())) {
                    rule.put("match_exp", filter.getMatchExp());
                }
                rule.put("enable", filter.getEnable());
                rule.put("baggage", filter.getBaggage());
                rule.put("sampling", filter.getSampling());
                List<String> protocols = filter.getProtocols();
                if (protocols != null && !protocols.isEmpty()) {
                    // Protocols are copied into a new list so the map does not share the filter's
                    // list.
                    rule.put("protocols", new ArrayList<>(protocols));
                }
                rulesList.add(rule);
            }
            networkTraceConfig.put("rules", rulesList);
        }
        return networkTraceConfig;
    }



    /**
     * Static entry point that takes raw strings; each of the three arguments is acted on only when
     * non-empty, and the web config is stored before the main config is handled.
     */
    public static void configCallback(String configJson, String clientIp, String webConfig) {
        Logger.debug(TAG, "configCallback: clientiP : %s, configJson : %s, webConfig : %s", clientIp, configJson,
                 webConfig);
        if (!TextUtils.isEmpty(clientIp)) {
            ClientIpStore.save(clientIp);
        }
        if (!TextUtils.isEmpty(webConfig)) {
            WebConfig config = getInstance().parseWebConfig(webConfig);
            CaptureContext.InstanceHolder.getInstance().setWebConfig(config);
        }
        if (!TextUtils.isEmpty(configJson)) {
            getInstance().onHandleResponse(configJson);
        }
    }

    /**
     * Synchronized access to the single instance built by the holder class.
     */
    public static synchronized ConfigManager getInstance() {
        return ConfigManagerHolder.instance;
    }

    private static class ConfigManagerHolder {
        private static final ConfigManager instance = new ConfigManager();
    }

    // The native config library's entry points; ConfigSdkNative stands in for that library.
    private static void init(String accessKey, String endpoint, String appId, String clientIp,
                             String cacheDir, String[] models) {
        ConfigSdkNative.init(accessKey, endpoint, appId, clientIp, cacheDir, models);
    }

    private static void fetchConfig() {
        ConfigSdkNative.fetchConfig();
    }

    /**
     * getLocalConfig reads element 0 as the app config and element 1 as the web config.
     */
    private static String[] getConfig(String model) {
        return ConfigSdkNative.getConfig(model);
    }

    /**
     * A null result or an empty first element falls back to loadDefault; otherwise the array must
     * have at least two elements.
     */
    public RemoteConfig getLocalConfig() {
        String[] arr = getConfig("rum_app_config");
        if (arr == null || TextUtils.isEmpty(arr[0])) {
            Logger.debug(TAG, "getLocalConfig: config is empty");
            return loadDefault();
        }
        Logger.debug(TAG, "getLocalConfig: config is :" + arr[0] + " webConfig is :" + arr[1]);
        RemoteConfig remoteConfig = null;
        if (!TextUtils.isEmpty(arr[0])) {
            remoteConfig = parseConfig(arr[0]);
        }
        if (!TextUtils.isEmpty(arr[1])) {
            WebConfig config = parseWebConfig(arr[1]);
            CaptureContext.InstanceHolder.getInstance().setWebConfig(config);
        }
        return remoteConfig;
    }

    /**
     * Returns null if the file text is empty or not valid JSON, since parseConfig does.
     */
    private RemoteConfig loadDefault() {
        String configJson = StartupState.readFile(options.getContext(), "config.json");
        RemoteConfig config = parseConfig(configJson);
        return config;
    }

    /**
     * Public wrapper around the private static native init.
     */
    public void nativeInit(String accessKey, String endpoint, String appId, String clientIp, String cacheDir,
                           String[] models) {
        init(accessKey, endpoint, appId, clientIp, cacheDir, models);
    }

    /**
     * Listeners are called in registration order on the caller's thread, then the Flutter side is
     * told.
     */
    public void notifyConfigChanged(RemoteConfig remoteConfig) {
        for (Configable c : configableList) {
            c.onConfigChanged(remoteConfig);
        }
        notifyFlutterConfigChanged(remoteConfig);
    }

    private void notifyFlutterConfigChanged(RemoteConfig remoteConfig) {
        Map<String, Object> networkTraceConfig = getNetworkTraceConfig(remoteConfig);
        // A config without a tracing section is not sent to Flutter.
        if (networkTraceConfig == null) {
            return;
        }
            try {
                // Found by reflection, so no compile-time link to the plugin is needed; any
                // failure, including a missing class, is only logged.
                Class<?> clazz = Class.forName("com.tordenix.rum.flutter_plugin.AlibabaCloudRUMFlutterPlugin");
                Method method = clazz.getDeclaredMethod("setNetworkTraceConfig", Map.class);
                method.setAccessible(true);
                // The target is static, so invoke receives null as its receiver.
                method.invoke(null, networkTraceConfig);
            } catch (Throwable e) {
                Logger.warn("AlibabaCloudRUM", "<notifyFlutterConfigChanged> error. error: %s", e.getMessage());
            }

    }

    /**
     * If the JSON does not parse, or the SDK is disabled, nothing is stored and no listener is
     * told.
     */
    public void onHandleResponse(String config) {
        Logger.debug(TAG, "onHandleResponse: config : %s", config);
        RemoteConfig remoteConfig = parseConfig(config);
        if (remoteConfig == null) {
            Logger.debug(TAG, "onHandleResponse: config is null");
            return;
        }
        Logger.debug(TAG, "onHandleResponse: config body %s; config ip: %s", config, remoteConfig.getDeviceIp());
        if (options.isDisabled()) {
            return;
        }
        // Sets the whole remote config and its report section before listeners see the change.
        options.setRemoteConfig(remoteConfig);
        options.setReportConfig(remoteConfig.getReport());
        if (!TextUtils.isEmpty(remoteConfig.getDeviceIp())) {
            ClientIpStore.save(remoteConfig.getDeviceIp());
        }
        notifyConfigChanged(remoteConfig);
    }

    /**
     * Every key is optional and missing ones keep RemoteConfig's defaults, but a key with the
     * wrong type makes the whole parse return null. For example,
     * {"enable":false,"session":{"sampling":0.5}} gives enabled false and sampling 0.5, with
     * report, collectors and tracing left at their defaults.
     */
    public static RemoteConfig parseConfig(String config) {
        if (TextUtils.isEmpty(config)) {
            Logger.debug(TAG, "parseConfig: configJson is null or empty");
            return null;
        }
        RemoteConfig result = new RemoteConfig();
        try {
            JSONObject arr = new JSONObject(config);
            if (arr.has("enable")) {
                result.enabled = arr.getBoolean("enable");
            }

            if (arr.has("session")) {
                if (arr.getJSONObject("session").has("sampling")) {
                    result.sampling = arr.getJSONObject("session").getDouble("sampling");
                }
            }

            if (arr.has("report")) {
                ReportConfig report = new ReportConfig();
                if (arr.getJSONObject("report").has("flush_interval")) {
                    report.flushInterval = arr.getJSONObject("report").getLong("flush_interval");
                }
                if (arr.getJSONObject("report").has("max_batch_count")) {
                    report.maxBatchCount = arr.getJSONObject("report").getLong("max_batch_count");
                }
                result.report = report;
            }

            if (arr.has("device_ip")) {
                result.deviceIp = arr.getString("device_ip");
            }
            if (arr.has("collectors")) {
                JSONArray collectors = arr.getJSONArray("collectors");
                List<InstallContext> collectorList = new ArrayList<>();
                for (int i = 0; i < collectors.length(); i++) {
                    JSONObject collector = collectors.getJSONObject(i);
                    InstallContext collectorConfig = new InstallContext();
                    if (collector.has("name")) {
                        collectorConfig.name = collector.getString("name");
                    }
                    if (collector.has("sampling")) {
                        collectorConfig.sampling = collector.getDouble("sampling");
                    }

                    if (collector.has("threshold")) {
                        collectorConfig.threshold = collector.getInt("threshold");
                    }
                    if (collector.has("enable")) {
                        collectorConfig.enable = collector.getBoolean("enable");
                    }

                    // Collector filters read only match and match_exp, unlike tracing rules.
                    if (collector.has("filters")) {
                        JSONArray collectFilters = collector.getJSONArray("filters");
                        List<CollectFilter> collectFilterList = new ArrayList<>();
                        for (int j = 0; j < collectFilters.length(); j++) {
                            JSONObject filter = collectFilters.getJSONObject(j);
                            CollectFilter collectFilter = new CollectFilter();
                            if (filter.has("match")) {
                                collectFilter.match = filter.getString("match");
                            }
                            if (filter.has("match_exp")) {
                                collectFilter.matchExp = filter.getString("match_exp");
                            }
                            collectFilterList.add(collectFilter);
                        }
                        collectorConfig.filters = collectFilterList;
                    }
                    collectorList.add(collectorConfig);
                }
                result.collectors = collectorList;
            }
            if (arr.has("tracing")) {
                JSONObject tracingObj = arr.getJSONObject("tracing");
                TracingConfig tracingConfig = new TracingConfig();
                if (tracingObj.has("enable")) {
                    tracingConfig.enable = tracingObj.getBoolean("enable");
                }
                // Tracing rules also read enable, baggage, sampling and protocols.
                if (tracingObj.has("rules")) {
                    JSONArray rulesArray = tracingObj.getJSONArray("rules");
                    List<CollectFilter> rulesList = new ArrayList<>();
                    for (int j = 0; j < rulesArray.length(); j++) {
                        JSONObject ruleObj = rulesArray.getJSONObject(j);
                        CollectFilter rule = new CollectFilter();
                        if (ruleObj.has("match")) {
                            rule.match = ruleObj.getString("match");
                        }
                        if (ruleObj.has("match_exp")) {
                            rule.matchExp = ruleObj.getString("match_exp");
                        }
                        if (ruleObj.has("enable")) {
                            rule.enable = ruleObj.getBoolean("enable");
                        }
                        if (ruleObj.has("baggage")) {
                            rule.baggage = ruleObj.getBoolean("baggage");
                        }
                        if (ruleObj.has("sampling")) {
                            rule.sampling = ruleObj.getDouble("sampling");
                        }
                        if (ruleObj.has("protocols")) {
                            JSONArray protocolsArray = ruleObj.getJSONArray("protocols");
                            List<String> protocolsList = new ArrayList<>();
                            for (int k = 0; k < protocolsArray.length(); k++) {
                                protocolsList.add(protocolsArray.getString(k));
                            }
                            rule.protocols = protocolsList;
                        }
                        rulesList.add(rule);
                    }
                    tracingConfig.rules = rulesList;
                }
                result.tracing = tracingConfig;
            }
            return result;
        } catch (JSONException e) {
            Logger.error(TAG, "parseConfig error: %s", e.getMessage());
            return null;
        }
    }

    /**
     * Unknown collector names are ignored. A missing "collectors" key gives a WebConfig with
     * default collector settings, and any exception, such as an entry with no name or no enable
     * flag, makes the whole result null.
     */
    public WebConfig parseWebConfig(String webConfig) {
        if (TextUtils.isEmpty(webConfig)) {
            Logger.debug(TAG, "parseWebConfig: webConfig is null or empty");
            return null;
        }
        WebConfig result = new WebConfig();
        try {
            JSONObject arr = new JSONObject(webConfig);
            if (arr.has("collectors")) {
                JSONArray collectors = arr.getJSONArray("collectors");
                if (collectors != null) {
                    WebCollectorConfig collectorConfig = new WebCollectorConfig();
                    for (int i = 0; i < collectors.length(); i++) {
                        JSONObject collector = collectors.getJSONObject(i);
                        String name = collector.getString("name");
                        switch (name) {
                            case "consoleError":
                                collectorConfig.consoleError = collector.getBoolean("enable");
                                break;
                            case "view":
                                // "view" sets spaMode on the web config itself, not on the collector
                                // config.
                                result.spaMode = collector.getString("spaMode");
                                break;
                            case "jsError":
                                collectorConfig.jsError = collector.getBoolean("enable");
                                break;
                            case "webVitals":
                                collectorConfig.webVitals = collector.getBoolean("enable");
                                break;
                            case "action":
                                collectorConfig.action = collector.getBoolean("enable");
                                break;
                            case "api":
                                collectorConfig.api = collector.getBoolean("enable");
                                break;
                            case "perf":
                                collectorConfig.perf = collector.getBoolean("enable");
                                break;
                            case "staticResource":
                                collectorConfig.staticResource = collector.getBoolean("enable");
                                break;
                        }
                    }
                    result.collectors = collectorConfig;
                }
            }
        } catch (Exception e) {
            Logger.debug(TAG, "parseWebConfig: parse json error");
            return null;
        }
        return result;
    }

    /**
     * contains compares by equals, so registering the same listener twice has no effect.
     */
    public void registerConfigChanged(Configable configable) {
        if (configableList.contains(configable)) {
            return;
        }
        configableList.add(configable);
    }

    /**
     * Unregistered listeners are ignored.
     */
    public void removeConfigChanged(Configable configable) {
        if (!configableList.contains(configable)) {
            return;
        }
        configableList.remove(configable);
    }

    /**
     * The local config is stored before the session starts and a fetch is requested, so early
     * readers see it; the returned config may be null.
     */
    public RemoteConfig start() {
        RemoteConfig config = getLocalConfig();
        options.setRemoteConfig(config);
        SessionManager.start();
        updateConfig();
        if (config != null && !TextUtils.isEmpty(config.getDeviceIp())) {
            ClientIpStore.save(config.getDeviceIp());
        }
        return config;
    }

    /**
     * Does nothing while the SDK is disabled; it only asks the native library to fetch and returns
     * nothing itself.
     */
    public void updateConfig() {
        if (options.isDisabled()) {
            return;
        }
        Logger.debug(TAG, "start to fetch config");
        fetchConfig();
    }
}
