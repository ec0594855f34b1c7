/*
 * Finishes sign-in after the code check succeeds. It copies the returned user's id, uuid, token,
 * nickname, sex, avatar, points, diamonds and phone into KVUtil storage, logs a login event, and
 * then opens either the main screen or the profile setup screen. isReg decides the route and also
 * fills the is_new_user log field.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;

import com.tormetix.huanke.MainActivity;
import com.tormetix.huanke.login.InfoActivity;
import com.tormetix.huanke.login.VcodeActivity;
import com.tormetix.huanke.net.CheckUserResp;
import com.tormetix.module_core.base.BaseStateObserver;
import com.tormetix.module_core.utils.KVUtil;
import com.tormetix.module_core.utils.hktrack.SlsLogManager;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class LoginSuccessObserver extends BaseStateObserver<CheckUserResp> {
    public final VcodeActivity activity;

    public LoginSuccessObserver(VcodeActivity vcodeActivity) {
        super(null);
        this.activity = vcodeActivity;
    }

    @Override // com.tormetix.module_core.base.BaseStateObserver
    public void getRespDataSuccess(CheckUserResp checkUserResp) {
        // Throws if the response is null, before anything is stored.
        Intrinsics.checkNotNullParameter(checkUserResp, "it");
        KVUtil kVUtil = KVUtil.INSTANCE;
        kVUtil.put("user_id", checkUserResp.getUser().getId());
        kVUtil.put("user_uuid", checkUserResp.getUser().getUuid());
        kVUtil.put("user_token", checkUserResp.getUser().getToken());
        kVUtil.put("user_name", checkUserResp.getUser().getNickname());
        kVUtil.put("user_sex", checkUserResp.getUser().getSex());
        kVUtil.put("user_avatar", checkUserResp.getUser().getAvatar());
        kVUtil.put("user_point", checkUserResp.getUser().getIntegral());
        kVUtil.put("user_diamond", checkUserResp.getUser().getDiamond());
        kVUtil.put("user_phone", checkUserResp.getUser().getMobile());

        // The event records "sms" as the login type and the raw isReg value as is_new_user.
        SlsLogManager.INSTANCE.addLog("submit_login_success", MapsKt.mapOf(new Pair[]{
                new Pair<>("login_type", "sms"),
                new Pair<>("is_new_user", checkUserResp.getUser().isReg())
        }));
        int isReg = checkUserResp.getUser().isReg();
        Context context = this.activity;
        // Only 0 goes straight to the main screen. Every other value, such as 1, is treated as a
        // new user and sent to profile setup.
        if (isReg == 0) {
            Intent intent = new Intent(context, MainActivity.class);
            intent.setFlags(268468224);
            context.startActivity(intent);
        } else {
            // new users fill in their profile first
            Intent intent2 = new Intent(context, InfoActivity.class);
            // InfoResultObserver compares pathFrom against this same value when deciding to open
            // the main screen after the profile is saved.
            intent2.putExtra("path_from", "path_from_un_me");
            intent2.setFlags(268468224);
            context.startActivity(intent2);
        }
    }
}
