package app.listeners;

import httpbody.FileBody;

import httpcore.FormPart;
import httpcore.RequestPayload;

import com.tormetix.huanke.login.InfoActivity;
import com.tormetix.module_core.base.BaseStateObserver;
import com.tormetix.module_core.net.OssSignResp;
import com.tormetix.module_core.utils.CommonUtil;
import com.tormetix.module_core.utils.Extension;

import java.io.File;

import formdata.Parts;
import runtime.NullChecks;
import support.Helpers;
import app.net.dispatch.FullFormCall;
import app.net.dispatch.LoginViewModel;

/**
 * Takes the upload-signature response for InfoActivity and uploads the file at avatarPath as a
 * JPEG form part to the signed host.
 */
public final class OssUploadObserver extends BaseStateObserver {
    public final InfoActivity activity;

    public OssUploadObserver(InfoActivity infoActivity) {
        super(null);
        this.activity = infoActivity;
    }

    /**
     * Closes InfoActivity's loading dialog when the request ends.
     */
    @Override // com.tormetix.module_core.base.BaseStateObserver
    public void getRespDataEnd() {
        this.activity.dismissLoadingDialog();
    }

    @Override // com.tormetix.module_core.base.BaseStateObserver
    public void getRespDataSuccess(Object obj) {
        final OssSignResp resp = (OssSignResp) obj;
        NullChecks.checkParameter(resp, "it");
        // One generated name serves as both the form part name and the first plain-text field, so
        // the two always match.
        final String ossFileName = CommonUtil.INSTANCE.getOssFileName(".jpg");
        File file = new File(this.activity.avatarPath);
        FormPart filePart = Parts.createPart(ossFileName, new FileBody(Helpers.parseContentType("image/jpg"), file, 1));
        LoginViewModel loginViewModel = this.activity.getViewModel();
        String ossHost = resp.getSign().getOssHost();
        Extension extension = Extension.INSTANCE;
        // The six plain-text parts are passed to FullFormCall by position. The order is name,
        // signature, policy, callback, access key id, success status, and it must match that
        // call's parameters.
        final RequestPayload RequestBodyPlainText = extension.toPlainText(String.valueOf(ossFileName));
        final RequestPayload RequestBodyPlainText2 = extension.toPlainText(resp.getSign().getSignature());
        final RequestPayload RequestBodyPlainText3 = extension.toPlainText(resp.getSign().getPolicy());
        final RequestPayload RequestBodyPlainText4 = extension.toPlainText(resp.getSign().getCallback());
        final RequestPayload RequestBodyPlainText5 = extension.toPlainText(resp.getSign().getOssAccessKeyId());
        final RequestPayload RequestBodyPlainText6 = extension.toPlainText(String.valueOf(resp.getSign().getSuccessActionStatus()));
        // A null host fails here, before anything is launched.
        NullChecks.checkParameter(ossHost, "url");
        loginViewModel.launch(new FullFormCall(loginViewModel, ossHost, RequestBodyPlainText, RequestBodyPlainText2, RequestBodyPlainText3, RequestBodyPlainText4, RequestBodyPlainText5, RequestBodyPlainText6, filePart, null));
    }
}
