/*
 * Handles the reply to an OSS signature request for a feedback image. On success it wraps the file
 * at activity.imagePath as a multipart "file" part under a generated .jpg name. It then launches
 * an OssUploadFlow on the activity's view model with the host and the signed fields. When handling
 * ends it dismisses the activity's loading dialog.
 */
package app.me;

import me.request.OssUploadFlow;
import me.request.MeViewModel;

import com.tormetix.module4_me.ui.FeedbackActivity;
import com.tormetix.module_core.base.BaseStateObserver;
import com.tormetix.module_core.net.OssSignResp;
import com.tormetix.module_core.utils.CommonUtil;
import com.tormetix.module_core.utils.Extension;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public final class FeedbackUploadObserver extends BaseStateObserver<OssSignResp> {
    public final FeedbackActivity activity;

    public FeedbackUploadObserver(FeedbackActivity feedbackActivity) {
        super(null);
        activity = feedbackActivity;
    }

    @Override
    public final void getRespDataEnd() {
        activity.dismissLoadingDialog();
    }

    @Override
    public final void getRespDataSuccess(OssSignResp ossSignResp) {
        String ossFileName = CommonUtil.INSTANCE.getOssFileName(".jpg");
        // The generated name goes into this part and is passed again as the first form value
        // below, so both carry the same name.
        MultipartBody.Part upload = MultipartBody.Part.createFormData("file", ossFileName, RequestBody.create(new File(activity.imagePath), MediaType.parse("image/jpg")));
        MeViewModel viewModel = activity.getVm();
        String ossHost = ossSignResp.getSign().getOssHost();
        // Each form value goes through toPlainText; successActionStatus is first turned into a
        // string with String.valueOf.
        Extension extension = Extension.INSTANCE;
        // Uploads the image to OSS with the signed form fields
        viewModel.launch(new OssUploadFlow(viewModel, ossHost, extension.toPlainText(String.valueOf(ossFileName)), extension.toPlainText(ossSignResp.getSign().getSignature()), extension.toPlainText(ossSignResp.getSign().getPolicy()), extension.toPlainText(ossSignResp.getSign().getCallback()), extension.toPlainText(ossSignResp.getSign().getOssAccessKeyId()), extension.toPlainText(String.valueOf(ossSignResp.getSign().getSuccessActionStatus())), upload));
    }
}
