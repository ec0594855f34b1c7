/*
 * Handles successful results for the profile screen, with the type picking which request it serves
 * and how the result is cast. Type 0 takes an upload result, stores its URL as the avatar and
 * submits the profile. Type 1 saves the avatar, sex and nickname locally and requests the studying
 * lesson. Any other type takes that lesson result, updates the current ids and leaves the screen
 * according to its pathFrom. getRespDataEnd dismisses the loading dialog whatever the type.
 */
package app.listeners;

import android.content.Intent;

import com.tormetix.huanke.MainActivity;
import com.tormetix.huanke.login.InfoActivity;
import com.tormetix.module_core.base.BaseStateObserver;
import com.tormetix.module_core.net.OssResp;
import com.tormetix.module_core.net.StudyingLessonV2Resp;
import com.tormetix.module_core.utils.CommonUtil;
import com.tormetix.module_core.utils.KVUtil;

import kotlin.jvm.internal.Intrinsics;
import app.net.dispatch.LoginViewModel;

public final class InfoResultObserver<T> extends BaseStateObserver<T> {
    /**
     * Decides both the cast and the step: 0 expects an OssResp, 1 accepts any non-null result, and
     * any other value expects a StudyingLessonV2Resp.
     */
    public final int type;
    public final InfoActivity activity;

    public InfoResultObserver(InfoActivity infoActivity, int type) {
        super(null);
        this.type = type;
        this.activity = infoActivity;
    }

    @Override // com.tormetix.module_core.base.BaseStateObserver
    public void getRespDataEnd() {
        this.activity.dismissLoadingDialog();
    }

    @Override // com.tormetix.module_core.base.BaseStateObserver
    public void getRespDataSuccess(T obj) {
        final InfoActivity infoActivity = this.activity;
        switch (type) {
            case 0:
                {
                    OssResp ossResp = (OssResp) obj;
                    Intrinsics.checkNotNullParameter(ossResp, "it");
                    // The URL is stored before submitInfo runs, so the save uses the new avatar.
                    infoActivity.avatarUrl = ossResp.getUrl();
                    infoActivity.submitInfo();
                    return;
                }
            case 1:
                {
                    Intrinsics.checkNotNullParameter(obj, "it");
                    KVUtil kvUtil = KVUtil.INSTANCE;
                    // These values come from the screen's state, not from the response, so the
                    // stored profile matches what the user entered and uploaded.
                    kvUtil.put("user_avatar", infoActivity.avatarUrl);
                    kvUtil.put("user_sex", infoActivity.getUserSex());
                    kvUtil.put("user_name", infoActivity.getMBinding().etNickname.getText().toString());
                    LoginViewModel viewModel = infoActivity.getViewModel();
                    // Starts the next request. This step itself neither dismisses the dialog nor
                    // leaves the screen.
                    viewModel.getStudyingLessonV2();
                    return;
                }
            default:
                {
                    StudyingLessonV2Resp studyingLessonV2Resp = (StudyingLessonV2Resp) obj;
                    Intrinsics.checkNotNullParameter(studyingLessonV2Resp, "data");
                    // The dialog is dismissed here, before navigating away, as well as in
                    // getRespDataEnd.
                    infoActivity.dismissLoadingDialog();
                    CommonUtil.INSTANCE.updateCurrentIds(studyingLessonV2Resp);
                    String str = infoActivity.pathFrom;
                    // path_from_un_me matches the value LoginSuccessObserver puts under path_from
                    // for new users; in that case the main screen is started with the same flags
                    // used there. path_from_me sets the me_if_need_refresh flag and closes this
                    // screen. For any other pathFrom the screen stays open.
                    if (Intrinsics.areEqual(str, "path_from_un_me")) {
                        Intent intent = new Intent(infoActivity, MainActivity.class);
                        intent.setFlags(268468224);
                        infoActivity.startActivity(intent);
                    } else if (Intrinsics.areEqual(str, "path_from_me")) {
                        KVUtil.INSTANCE.put("me_if_need_refresh", Boolean.TRUE);
                        infoActivity.finish();
                    }
                    return;
                }
        }
    }
}
