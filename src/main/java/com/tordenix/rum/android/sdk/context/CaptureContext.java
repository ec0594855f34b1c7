/*
 * Holds the SDK's process-wide settings and state as one shared object reached through
 * InstanceHolder. Plain values sit in volatile fields, so each write is seen by other threads, but
 * no group of fields changes together. User tags and properties are kept in insertion-ordered
 * maps, each locked on itself, and are read back as JSON object strings. Restored strings are
 * parsed into those maps only while they are empty, and user id and name fall back to the restored
 * ones. The enabled and stopped flags together with the remote config decide isCollectorEnabled,
 * which the feature switches and the lifecycle code ask.
 */
package com.tordenix.rum.android.sdk.context;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tordenix.rum.android.sdk.config.ReportConfig;
import com.tordenix.rum.android.sdk.config.RemoteConfig;
import com.tordenix.rum.android.sdk.config.WebConfig;
import com.tordenix.rum.android.sdk.log.Logger;
import com.tordenix.rum.android.sdk.util.ContextHolder;
import com.tordenix.rum.logger.LoggerLevelEnum;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The SDK's settings and state, one per process: what AlibabaCloudRum's setters store, what start
 * restores from the "<serviceId>_rum" preferences (the last* values), and the current config.
 * The service id is also the app id of the config service and the preferences file.
 */
public class CaptureContext {
    /**
     * The JVM creates INSTANCE when this holder class is first loaded, which is the first
     * getInstance call, and it creates it exactly once without any locking here.
     */
    public static class InstanceHolder {
        private static final CaptureContext INSTANCE = new CaptureContext();

        public static CaptureContext getInstance() {
            return INSTANCE;
        }
    }

    private volatile Context context;
    private volatile String endpoint;
    private volatile String serviceId;
    private volatile String workspace;
    private volatile String environment;
    private volatile String appName;
    private volatile String packageName;
    private volatile String appVersion;
    private volatile String appChannel;
    private volatile String appFramework;
    private volatile String pluginType;
    private volatile String deviceId;
    private volatile String userId;
    private volatile String userName;
    /**
     * Insertion order is kept so the JSON string lists keys in the order they were added; every
     * access locks on the map itself.
     */
    private final Map<String, Object> userTags = new LinkedHashMap<>();
    private final Map<String, Object> properties = new LinkedHashMap<>();

    private volatile String lastViewId;
    private volatile String lastViewName;
    private volatile String lastSessionId;
    private volatile String lastUserId;
    private volatile String lastUserName;
    private volatile String lastUserTags;
    private volatile String lastNetIp;
    private volatile String lastNetModel;
    private volatile String lastProperties;

    private volatile RemoteConfig remoteConfig;
    private volatile ReportConfig reportConfig;
    private volatile WebConfig webConfig;
    /**
     * Starts true so collectors run before any config has arrived.
     */
    private volatile boolean enabled = true;
    private volatile boolean stopped;
    private volatile LoggerLevelEnum logLevel = LoggerLevelEnum.ALIBABACLOUD_RUM_LEVEL_INFO;

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
        // Also stored in ContextHolder, so getPreferences still finds a context there when this
        // field is null.
        ContextHolder.setContext(context);
    }

    /**
     * The preferences file "<serviceId>_rum", or null without a context.
     */
    public SharedPreferences getPreferences() {
        Context ctx = context != null ? context : ContextHolder.getContext();
        // The file name is the service id plus "_rum"; by Java string concatenation a null service
        // id gives "null_rum", so setServiceId should come before the first call.
        return ctx == null ? null : ctx.getSharedPreferences(serviceId + "_rum", Context.MODE_PRIVATE);
    }

    public String getEndpoint() {
        return endpoint;
    }

    /**
     * Stored without trailing slashes; anything that is not an http(s) address is stored as "".
     */
    public void setEndpoint(String endpoint) {
        // Null becomes "" and surrounding spaces are trimmed.
        String value = endpoint == null ? "" : endpoint.trim();
        // The loop removes every trailing slash, so two slashes at the end both go; a lone "/"
        // ends as "" and then fails the prefix test.
        while (value.endsWith("/")) {
            value = value.substring(0, value.length() - 1);
        }
        if (!value.startsWith("http://") && !value.startsWith("https://")) {
            value = "";
        }
        this.endpoint = value;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    /**
     * The config service knows the app by service id (app id) and workspace (its key).
     */
    public String getAppId() {
        // The same value as getServiceId.
        return serviceId;
    }

    /**
     * The key the config service expects is the workspace value.
     */
    public String getAccessKey() {
        return workspace;
    }

    public String getWorkspace() {
        return workspace;
    }

    public void setWorkspace(String workspace) {
        this.workspace = workspace;
    }

    public String getEnvironment() {
        return environment;
    }

    public void setEnvironment(String environment) {
        this.environment = environment;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getAppChannel() {
        return appChannel;
    }

    public void setAppChannel(String appChannel) {
        this.appChannel = appChannel;
    }

    public String getAppFramework() {
        return appFramework;
    }

    public void setAppFramework(String appFramework) {
        this.appFramework = appFramework;
    }

    public String getPluginType() {
        return pluginType;
    }

    public void setPluginType(String pluginType) {
        this.pluginType = pluginType;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * This run's user id, else the one restored from the last run.
     */
    public String getUserId() {
        return userId != null ? userId : lastUserId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        // Falls back to the restored name in the same way as getUserId.
        return userName != null ? userName : lastUserName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * The user tags as a JSON object string, null when there are none.
     */
    public String getUserTags() {
        synchronized (userTags) {
            // Returning null when empty lets callers leave the field out instead of sending "{}".
            return userTags.isEmpty() ? null : new JSONObject(userTags).toString();
        }
    }

    public void setUserTags(Map<String, Object> tags) {
        synchronized (userTags) {
            // Clearing first makes this a replacement: a null or empty argument removes all tags,
            // including any restored ones.
            userTags.clear();
            putAll(userTags, tags);
        }
    }

    /**
     * Merges: a key that is already present gets the new value, and other keys stay.
     */
    public void addUserTags(Map<String, Object> tags) {
        synchronized (userTags) {
            putAll(userTags, tags);
        }
    }

    /**
     * The extra properties as a JSON object string, null when there are none.
     */
    public String getProperties() {
        synchronized (properties) {
            return properties.isEmpty() ? null : new JSONObject(properties).toString();
        }
    }

    public void setProperties(Map<String, Object> values) {
        synchronized (properties) {
            properties.clear();
            putAll(properties, values);
        }
    }

    public void addProperties(Map<String, Object> values) {
        synchronized (properties) {
            putAll(properties, values);
        }
    }

    public String getClientIp() {
        // The same value as getLastNetIp; ClientIpStore.save writes it.
        return lastNetIp;
    }

    public String getLastViewId() {
        return lastViewId;
    }

    public void setLastViewId(String lastViewId) {
        this.lastViewId = lastViewId;
    }

    public String getLastViewName() {
        return lastViewName;
    }

    public void setLastViewName(String lastViewName) {
        this.lastViewName = lastViewName;
    }

    public String getLastSessionId() {
        return lastSessionId;
    }

    public void setLastSessionId(String lastSessionId) {
        this.lastSessionId = lastSessionId;
    }

    public String getLastUserId() {
        return lastUserId;
    }

    public void setLastUserId(String lastUserId) {
        this.lastUserId = lastUserId;
    }

    public String getLastUserName() {
        return lastUserName;
    }

    public void setLastUserName(String lastUserName) {
        this.lastUserName = lastUserName;
    }

    public String getLastUserTags() {
        return lastUserTags;
    }

    /**
     * Restored tags apply until this run sets its own.
     */
    public void setLastUserTags(String lastUserTags) {
        this.lastUserTags = lastUserTags;
        synchronized (userTags) {
            // Restored tags are parsed in only while the map is empty: if setUserTags ran first,
            // they are ignored; if it runs later, its clear drops them.
            if (userTags.isEmpty()) {
                // parse gives an empty map for empty or unreadable text, so nothing is added then.
                putAll(userTags, parse(lastUserTags));
            }
        }
    }

    public String getLastNetIp() {
        return lastNetIp;
    }

    public void setLastNetIp(String lastNetIp) {
        this.lastNetIp = lastNetIp;
    }

    public String getLastNetModel() {
        return lastNetModel;
    }

    public void setLastNetModel(String lastNetModel) {
        this.lastNetModel = lastNetModel;
    }

    public String getLastProperties() {
        return lastProperties;
    }

    public void setLastProperties(String lastProperties) {
        this.lastProperties = lastProperties;
        synchronized (properties) {
            // Same rule as for tags: restored properties fill the map only while it is empty.
            if (properties.isEmpty()) {
                putAll(properties, parse(lastProperties));
            }
        }
    }

    public RemoteConfig getRemoteConfig() {
        return remoteConfig;
    }

    public void setRemoteConfig(RemoteConfig remoteConfig) {
        this.remoteConfig = remoteConfig;
        // A config without a report section, or a null config, leaves the previous reportConfig in
        // place.
        if (remoteConfig != null && remoteConfig.getReport() != null) {
            this.reportConfig = remoteConfig.getReport();
        }
    }

    public ReportConfig getReportConfig() {
        return reportConfig;
    }

    public void setReportConfig(ReportConfig reportConfig) {
        this.reportConfig = reportConfig;
    }

    public WebConfig getWebConfig() {
        return webConfig;
    }

    public void setWebConfig(WebConfig webConfig) {
        this.webConfig = webConfig;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isStopped() {
        return stopped;
    }

    public void setStopped(boolean stopped) {
        this.stopped = stopped;
    }

    /**
     * Disabled by the config, or stopped through the API.
     */
    public boolean isDisabled() {
        return !enabled || stopped;
    }

    /**
     * On unless the SDK is disabled or the config turns that collector off.
     */
    public boolean isCollectorEnabled(String name) {
        // Reading the field once means the null test and the call below use the same object, even
        // if another thread replaces the config in between.
        RemoteConfig config = remoteConfig;
        // With no config yet, every collector counts as on unless the SDK is disabled or stopped.
        return !isDisabled() && (config == null || config.isCollectorEnabled(name));
    }

    public LoggerLevelEnum getLogLevel() {
        return logLevel;
    }

    public void setLogLevel(LoggerLevelEnum logLevel) {
        this.logLevel = logLevel;
        // Also passes the level to Logger, so its filter follows this setting.
        Logger.setLevel(logLevel);
    }

    /**
     * Entries with a null key or value are skipped, so adding a tag with a null value neither
     * stores it nor removes an existing value.
     */
    private static void putAll(Map<String, Object> target, Map<String, Object> values) {
        if (values == null) {
            return;
        }
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                target.put(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * Null or empty text gives an empty map; text that is not a JSON object fails in the
     * JSONObject constructor, so the empty map comes back.
     */
    private static Map<String, Object> parse(String json) {
        Map<String, Object> map = new LinkedHashMap<>();
        if (TextUtils.isEmpty(json)) {
            return map;
        }
        try {
            JSONObject object = new JSONObject(json);
            // Values keep their org.json types, so a nested object stays a JSONObject inside the
            // map.
            for (java.util.Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, object.get(key));
            }
        } catch (Exception ignored) {
            // unreadable saved value: nothing restored
        }
        return map;
    }
}
