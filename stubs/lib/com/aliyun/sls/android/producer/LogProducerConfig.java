/*
 * Small replacement for the Aliyun SLS Android log producer (com.aliyun.sls.android.producer),
 * which is not served by any registry here. It keeps only what the app calls, and sends the logs
 * to the configured endpoint as JSON over HTTP (see LogProducerClient).
 */
package com.aliyun.sls.android.producer;

import android.content.Context;

/**
 * Where and how logs are sent: endpoint (a base URL; http:// is assumed when it has no scheme),
 * project, logstore, credentials, topic, source and timeouts. Persistence settings are accepted
 * and kept; logs are queued in memory only.
 */
public class LogProducerConfig {
    private final Context context;
    private final String endpoint;
    private final String project;
    private final String logstore;

    private String accessKeyId = "";
    private String accessKeySecret = "";
    private String securityToken = "";

    private volatile String topic = "";
    private volatile String source = "";
    private volatile int connectTimeoutSec = 10;
    private volatile int sendTimeoutSec = 15;

    private volatile int persistent;
    private volatile String persistentFilePath;
    private volatile int persistentMaxFileCount;
    private volatile int persistentMaxFileSize;
    private volatile int persistentMaxLogCount;

    public LogProducerConfig(Context context, String endpoint, String project, String logstore)
            throws LogProducerException {
        if (isEmpty(endpoint) || isEmpty(logstore)) {
            throw new LogProducerException("endpoint and logstore must not be empty");
        }
        this.context = context;
        this.endpoint = endpoint.trim();
        this.project = project == null ? "" : project;
        this.logstore = logstore.trim();
    }

    static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    public Context getContext() { return context; }
    public String getEndpoint() { return endpoint; }
    public String getProject() { return project; }
    public String getLogstore() { return logstore; }

    /** Replaces all three credentials at once; later sends use them. */
    public synchronized void resetSecurityToken(String accessKeyId, String accessKeySecret, String securityToken) {
        this.accessKeyId = orEmpty(accessKeyId);
        this.accessKeySecret = orEmpty(accessKeySecret);
        this.securityToken = orEmpty(securityToken);
    }

    public synchronized void setAccessKeyId(String accessKeyId) { this.accessKeyId = orEmpty(accessKeyId); }
    public synchronized void setAccessKeySecret(String accessKeySecret) { this.accessKeySecret = orEmpty(accessKeySecret); }
    public synchronized String getAccessKeyId() { return accessKeyId; }
    public synchronized String getAccessKeySecret() { return accessKeySecret; }
    public synchronized String getSecurityToken() { return securityToken; }

    public void setTopic(String topic) { this.topic = orEmpty(topic); }
    public String getTopic() { return topic; }
    public void setSource(String source) { this.source = orEmpty(source); }
    public String getSource() { return source; }

    public void setConnectTimeoutSec(int seconds) { this.connectTimeoutSec = seconds; }
    public int getConnectTimeoutSec() { return connectTimeoutSec; }
    public void setSendTimeoutSec(int seconds) { this.sendTimeoutSec = seconds; }
    public int getSendTimeoutSec() { return sendTimeoutSec; }

    public void setPersistent(int persistent) { this.persistent = persistent; }
    public int getPersistent() { return persistent; }
    public void setPersistentFilePath(String path) { this.persistentFilePath = path; }
    public String getPersistentFilePath() { return persistentFilePath; }
    public void setPersistentMaxFileCount(int count) { this.persistentMaxFileCount = count; }
    public int getPersistentMaxFileCount() { return persistentMaxFileCount; }
    public void setPersistentMaxFileSize(int size) { this.persistentMaxFileSize = size; }
    public int getPersistentMaxFileSize() { return persistentMaxFileSize; }
    public void setPersistentMaxLogCount(int count) { this.persistentMaxLogCount = count; }
    public int getPersistentMaxLogCount() { return persistentMaxLogCount; }
}
