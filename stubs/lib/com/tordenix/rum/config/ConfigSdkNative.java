/*
 * Stand-in for the monitoring SDK's native config libraries (liblng_config.so and libconfig-sdk.so,
 * bound to ConfigManager's init, fetchConfig and getConfig), which cannot be had. In plain Java it
 * does what ConfigManager expects of them: keep the settings from init, fetch the config from the
 * endpoint on a background thread (GET <endpoint>/rum/config?service_id=..&workspace=..), cache it
 * under the cache directory and hand it to ConfigManager.configCallback, and answer getConfig from
 * that cache (nothing cached: null, and ConfigManager falls back to config.json).
 */
package com.tordenix.rum.config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONObject;

public final class ConfigSdkNative {
    public static final String CONFIG_PATH = "/rum/config";

    private static String accessKey;
    private static String endpoint;
    private static String appId;
    private static String clientIp;
    private static File cacheDir;
    private static String[] models = new String[0];

    private ConfigSdkNative() {}

    /**
     * The two library names the SDK loads are "present"; any other name is not.
     */
    static void loadLibrary(String libName) {
        if (!"lng_config".equals(libName) && !"config-sdk".equals(libName)) {
            throw new UnsatisfiedLinkError("no " + libName + " in the config stand-in");
        }
    }

    static synchronized void init(String key, String url, String app, String ip, String dir, String[] modelNames) {
        accessKey = key;
        endpoint = url;
        appId = app;
        clientIp = ip;
        cacheDir = dir == null ? null : new File(dir);
        models = modelNames == null ? new String[0] : modelNames.clone();
    }

    static void fetchConfig() {
        final String url;
        synchronized (ConfigSdkNative.class) {
            if (endpoint == null || endpoint.isEmpty()) {
                return;
            }
            url = endpoint + CONFIG_PATH + "?service_id=" + encode(appId) + "&workspace=" + encode(accessKey)
                    + (clientIp == null ? "" : "&client_ip=" + encode(clientIp));
        }
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                fetch(url);
            }
        }, "rum-config");
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * For the first model: { cached app config, cached web config }, null when no app config is
     * cached. Other models: null.
     */
    static synchronized String[] getConfig(String model) {
        if (models.length == 0 || !models[0].equals(model)) {
            return null;
        }
        String app = read(models[0]);
        if (app == null) {
            return null;
        }
        return new String[] {app, models.length > 1 ? read(models[1]) : null};
    }

    private static void fetch(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            int code = connection.getResponseCode();
            if (code != 200) {
                return;
            }
            String body;
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                body = new String(out.toByteArray(), StandardCharsets.UTF_8);
            }
            JSONObject json = new JSONObject(body);
            JSONObject web = json.optJSONObject("web_config");
            String webConfig = web == null ? null : web.toString();
            synchronized (ConfigSdkNative.class) {
                if (models.length > 0) {
                    write(models[0], body);
                }
                if (models.length > 1 && webConfig != null) {
                    write(models[1], webConfig);
                }
            }
            ConfigManager.configCallback(body, json.optString("client_ip", null), webConfig);
        } catch (Exception e) {
            // no config this time; the cached or bundled one stays in force
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String read(String model) {
        if (cacheDir == null) {
            return null;
        }
        File file = new File(cacheDir, model + ".json");
        try {
            return file.isFile() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : null;
        } catch (IOException e) {
            return null;
        }
    }

    private static void write(String model, String text) throws IOException {
        if (cacheDir == null) {
            return;
        }
        cacheDir.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(cacheDir, model + ".json"))) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String encode(String value) {
        try {
            return value == null ? "" : URLEncoder.encode(value, "UTF-8");
        } catch (IOException e) {
            return "";
        }
    }
}
