package com.tormetix.huanke.app;

import aidi.AiModuleKt;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import appdi.AppModuleKt;

import com.tordenix.rum.AlibabaCloudRum;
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

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import lifecycle.AppLifecycleCallbacks;

import medi.MeModuleKt;

import n4.d_2;

import selfimprovedi.SelfImproveModuleKt;

import studycenterdi.CytaLiaModuleKt;

import z5.a_2;

public final class HKApplication extends Application {
    public int activityCount;
    public boolean isForeground;
    public final ArrayList modules;
    public final String className = HKApplication.class.getName();
    public TcpRttMonitor tcpRttMonitor;
    public static HKApplication instance;
    public static WeakReference activityRef;

    public HKApplication() {
        // Seven modules, and the list keeps this array order.
        a_2 moduleArray[] = new a_2[7];
        moduleArray[0] = AppModuleKt.appModule;
        moduleArray[1] = DiModules.module;
        moduleArray[2] = CytaLiaModuleKt.cytaLiaModule;
        moduleArray[3] = SelfImproveModuleKt.selfImproveModule;
        moduleArray[4] = MeModuleKt.meModule;
        moduleArray[5] = AiModuleKt.aiModule;
        moduleArray[6] = CoreModuleKt.getCoreModule();
        modules = new ArrayList(new d_2(moduleArray, true));
    }

    // Alibaba Cloud RUM is only started once the user has agreed to the privacy policy.
    public final void initRum() {
        // The flag defaults to false, so a missing entry leaves monitoring off. It is read again
        // on every call.
        if (KVUtil.INSTANCE.getBoolean("IF_AGREE_PRIVACY", false)) {
            AlibabaCloudRum.Env env = AlibabaCloudRum.Env.PROD;
            AlibabaCloudRum.withServiceId("YOUR_RUM_SERVICE_ID")
                    .withWorkspace("YOUR_RUM_WORKSPACE")
                    .withEndpoint("https://rum-endpoint.example")
                    .withEnvironment(env).start(getApplicationContext());
        }
    }

    @Override // android.app.Application
    public final void onCreate() {
        // Runs before super.onCreate so tracking covers the rest of startup.
        TrackInstrument.startApp(this);
        super.onCreate();
        // Set before the other initialization so code reached from the calls below can use the
        // static instance.
        instance = this;
        AppHolder.INSTANCE.init(this);
        CommonUtil.INSTANCE.init(this);
        MMKV.k(this);
        LogManager.INSTANCE.init();
        ActionDispatcher dispatcher = new ActionDispatcher(8, this);
        // The lock and the null check allow only one start. A second start throws instead of
        // replacing the global, and the global is set before dispatcher.invoke runs.
        synchronized (u5.a_2.a) {
            s5.a_2 koinApplication = new s5.a_2();
            if (u5.a_2.b != null) {
                throw sneakyThrow(new w5.b_2("A Koin Application has already been started"));
            }
            u5.a_2.b = koinApplication.a;
            dispatcher.invoke(koinApplication);
            koinApplication.a.c();
        }
        WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID").registerApp("YOUR_WECHAT_APP_ID");
        Q5.d_2 contextHolder = Q5.d_2.z();
        R1.d_2.a();
        contextHolder.b = getApplicationContext();
        Boolean configFlag = R1.c_2.i().x;
        int enabled = configFlag != null && configFlag.booleanValue() ? 1 : 0;
        // Skipped when the config flag is true or when B1.a_2.b is already set.
        if (enabled == 0 && !B1.a_2.b) {
            Intent intent = new Intent();
            intent.setPackage("com.eg.android.AlipayGphone");
            intent.setAction("com.eg.android.AlipayGphone.CashierSDKRegister");
            Bundle bundle = new Bundle();
            bundle.putString("appId", "YOUR_ALIPAY_APP_ID");
            intent.putExtras(bundle);
            s1.a_2 connection = new s1.a_2();
            B1.a_2.a = connection;
            // The flag 1 is Context.BIND_AUTO_CREATE. The connection is kept in a static field so
            // it can be reached later.
            bindService(intent, connection, 1);
            // Held weakly so the static field does not keep the application strongly reachable.
            B1.a_2.c = new WeakReference(this);
        }
        initRum();
        Q2.d_2 imageLoaderBuilder = new Q2.d_2(this);
        final I0.c_2 defaults = (I0.c_2) imageLoaderBuilder.c;
        // Copies the builder's defaults and changes only the eighth argument, to false.
        imageLoaderBuilder.c = new I0.c_2(defaults.a, defaults.b, defaults.c, defaults.d, defaults.e, defaults.f, defaults.g, false, defaults.i, defaults.j, defaults.k, defaults.l, defaults.m, defaults.n, defaults.o);
        imageLoaderBuilder.b();
        registerActivityLifecycleCallbacks(new AppLifecycleCallbacks(this));
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the throwable leaves unchanged. The RuntimeException
        // return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
