/*
 * Uploads the chosen avatar once the upload signing data arrives. It generates a file name, wraps
 * the image at the screen's avatarPath as the multipart "file" part, and turns each signing field
 * into a plain-text body. It then launches a FullFormCall on the screen's LoginViewModel against
 * the host taken from the response. getRespDataEnd dismisses the loading dialog.
 */
package app.listeners;

import com.tormetix.huanke.login.InfoActivity;
import com.tormetix.module_core.base.BaseStateObserver;
import com.tormetix.module_core.net.OssSignResp;
import com.tormetix.module_core.utils.CommonUtil;
import com.tormetix.module_core.utils.Extension;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import app.net.dispatch.FullFormCall;
import app.net.dispatch.LoginViewModel;

public final class OssUploadObserver extends BaseStateObserver<OssSignResp> {
    public final InfoActivity activity;

    public OssUploadObserver(InfoActivity infoActivity) {
        super(null);
        this.activity = infoActivity;
    }

    @Override // com.tormetix.module_core.base.BaseStateObserver
    public void getRespDataEnd() {
        this.activity.dismissLoadingDialog();
    }

    @Override // com.tormetix.module_core.base.BaseStateObserver
    public void getRespDataSuccess(OssSignResp resp) {
        Intrinsics.checkNotNullParameter(resp, "it");
        // One generated name serves as both the file part's name and the first plain-text field (the
        // object key), so the two always match.
        final String ossFileName = CommonUtil.INSTANCE.getOssFileName(".jpg");
        // avatarPath must point at the picked image file. OkHttp reads the file when the request
        // body is written, not here.
        File file = new File(this.activity.avatarPath);
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", ossFileName, RequestBody.create(file, MediaType.parse("image/jpg")));
        LoginViewModel loginViewModel = this.activity.getViewModel();
        String ossHost = resp.getSign().getOssHost();
        Extension extension = Extension.INSTANCE;
        final RequestBody key = extension.toPlainText(String.valueOf(ossFileName));
        final RequestBody signature = extension.toPlainText(resp.getSign().getSignature());
        final RequestBody policy = extension.toPlainText(resp.getSign().getPolicy());
        final RequestBody callback = extension.toPlainText(resp.getSign().getCallback());
        final RequestBody accessKeyId = extension.toPlainText(resp.getSign().getOssAccessKeyId());
        // The status value is sent as its text form through String.valueOf.
        final RequestBody successActionStatus = extension.toPlainText(String.valueOf(resp.getSign().getSuccessActionStatus()));
        Intrinsics.checkNotNullParameter(ossHost, "url");
        // The arguments reach FullFormCall in this order, so any change here must stay in step
        // with that constructor.
        loginViewModel.launch(new FullFormCall(loginViewModel, ossHost, key, signature, policy, callback, accessKeyId, successActionStatus, filePart));
    }
}
