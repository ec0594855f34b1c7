package com.tordenix.rum.android.sdk.capture;

import com.tordenix.rum.android.sdk.config.InstallContext;
import com.tordenix.rum.android.sdk.context.CaptureContext;
import com.tordenix.rum.android.sdk.log.Logger;
import com.tordenix.rum.android.sdk.report.CaptureOptions;
import com.tordenix.rum.core.capture.ICapturePipeline;

/**
 * A capture (one kind of data the SDK collects). RumLifecycle installs it while its collector is
 * on and uninstalls it when the config turns the collector off or the SDK stops.
 */
public abstract class Capture {
    protected final CaptureContext captureContext;
    protected final CaptureOptions captureOptions;
    protected final ICapturePipeline<?> capturePipeline;
    private volatile boolean installed;

    protected Capture(CaptureContext captureContext, CaptureOptions captureOptions) {
        this(captureContext, captureOptions, null);
    }

    protected Capture(CaptureContext captureContext, CaptureOptions captureOptions, ICapturePipeline<?> capturePipeline) {
        this.captureContext = captureContext;
        this.captureOptions = captureOptions;
        this.capturePipeline = capturePipeline;
    }

    // 采集器类型
    public abstract String captureType();

    // 采集器名称, also the collector name in the config
    public abstract String captureName();

    public abstract void onInstall(InstallContext installContext);

    public abstract void onUninstall(InstallContext installContext);

    /**
     * Installing twice, or uninstalling what is not installed, does nothing.
     */
    public final synchronized void install(InstallContext installContext) {
        if (installed) {
            return;
        }
        installed = true;
        Logger.debug(captureName(), "install");
        onInstall(installContext);
    }

    public final synchronized void uninstall(InstallContext installContext) {
        if (!installed) {
            return;
        }
        installed = false;
        Logger.debug(captureName(), "uninstall");
        onUninstall(installContext);
    }

    public boolean isInstalled() {
        return installed;
    }

    /**
     * Installed, and its collector on in the current config.
     */
    public boolean isEnabled() {
        return installed && captureContext.isCollectorEnabled(captureName());
    }
}
