/*
 * Application entry point that sets up shared services when the process starts. The constructor
 * gathers seven Koin modules into a list. onCreate records the static instance, initialises
 * helpers and key-value storage, and starts Koin through an ActionDispatcher. It then registers
 * the WeChat and Alipay SDKs, starts RUM only if the privacy flag is set, installs one Coil image
 * loader, and finally registers lifecycle callbacks that receive this application.
 */
package com.tormetix.huanke.app;

import aidi.AiModuleKt;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import appdi.AppModuleKt;

import com.tordenix.rum.android.sdk.AlibabaCloudRum;
import com.tordenix.rum.android.sdk.track.TrackInstrument;
import com.tormetix.module_core.di.CoreModuleKt;
import com.tormetix.module_core.utils.AppHolder;
import com.tormetix.module_core.utils.CommonUtil;
import com.tormetix.module_core.utils.KVUtil;
import com.tormetix.module_core.utils.LogManager;
import com.tormetix.module_core.utils.TcpRttMonitor;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mmkv.MMKV;

import app.inject.DiModules;

import app.actions.ActionDispatcher;

import com.alipay.sdk.app.AlipayApi;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

import coil.Coil;
import coil.ImageLoader;
import kotlin.Unit;
import org.koin.core.context.GlobalContext;
import org.koin.core.module.Module;

import lifecycle.AppLifecycleCallbacks;

import medi.MeModuleKt;

import selfimprovedi.SelfImproveModuleKt;

import studycenterdi.CytaLiaModuleKt;


public final class HKApplication extends Application {
    /**
     * The code here never changes these public fields; AppLifecycleCallbacks is handed this object
     * in onCreate and can reach them.
     */
    public int activityCount;
    public boolean isForeground;
    public final ArrayList<Module> modules;
    public final String className = HKApplication.class.getName();
    public TcpRttMonitor tcpRttMonitor;
    /**
     * Null until onCreate runs; it is set before the helpers below are initialised.
     */
    public static HKApplication instance;
    public static WeakReference<android.app.Activity> activityRef;

    public HKApplication() {
        // Fixed order: app and injection modules, then the feature modules, with core last. The
        // array is copied into an ArrayList so the list can grow or shrink, unlike the fixed-size
        // Arrays.asList view.
        Module moduleArray[] = new Module[7];
        moduleArray[0] = AppModuleKt.appModule;
        moduleArray[1] = DiModules.module;
        moduleArray[2] = CytaLiaModuleKt.cytaLiaModule;
        moduleArray[3] = SelfImproveModuleKt.selfImproveModule;
        moduleArray[4] = MeModuleKt.meModule;
        moduleArray[5] = AiModuleKt.aiModule;
        moduleArray[6] = CoreModuleKt.getCoreModule();
        modules = new ArrayList<>(Arrays.asList(moduleArray));
    }

    // Alibaba Cloud RUM is only started once the user has agreed to the privacy policy.
    public final void initRum() {
        // The flag is read on every call and defaults to false, so nothing starts before
        // agreement; the method is public, so it can be called again once the flag is set.
        if (KVUtil.INSTANCE.getBoolean("IF_AGREE_PRIVACY", false)) {
            // The service id, workspace and endpoint are settings; runs and tests point the
            // endpoint at the stub server.
            String serviceId = System.getProperty("huanke.rumServiceId", "YOUR_RUM_SERVICE_ID");
            // The same serviceId value goes to setServiceId and to start, so one property controls
            // both.
            AlibabaCloudRum.setServiceId(serviceId);
            AlibabaCloudRum.setWorkspace(System.getProperty("huanke.rumWorkspace", "YOUR_RUM_WORKSPACE"));
            AlibabaCloudRum.setEnvironment("prod");
            AlibabaCloudRum.start(getApplicationContext(),
                    System.getProperty("huanke.rumEndpoint", "https://rum-endpoint.example"), serviceId);
        }
    }

    @Override // android.app.Application
    public final void onCreate() {
        // Instrumentation starts before super.onCreate, ahead of every other setup step.
        TrackInstrument.startApp(this);
        super.onCreate();
        instance = this;
        AppHolder.INSTANCE.init(this);
        CommonUtil.INSTANCE.init(this);
        MMKV.initialize(this);
        LogManager.INSTANCE.init();
        ActionDispatcher dispatcher = new ActionDispatcher(8, this);
        // Koin starts once; a second start throws. The dispatcher declares the context and the modules.
        GlobalContext.INSTANCE.startKoin(koinApplication -> {
            dispatcher.invoke(koinApplication);
            return Unit.INSTANCE;
        });
        WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID").registerApp("YOUR_WECHAT_APP_ID");
        AlipayApi.registerApp(this, "YOUR_ALIPAY_APP_ID");
        initRum();
        // One image loader for the app: the builder's defaults with hardware bitmaps turned off.
        Coil.setImageLoader(new ImageLoader.Builder(this).allowHardware(false).build());
        // Registered last, after the static instance, Koin and the image loader are all in place.
        registerActivityLifecycleCallbacks(new AppLifecycleCallbacks(this));
    }
}
