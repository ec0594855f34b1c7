/*
 * Handles a successful user-info reply. It first stores the avatar, nickname and sex in KVUtil
 * under fixed keys. It then fills the Me fragment's views: the avatar is loaded into ivMeAvatar
 * through the shared Coil image loader, and the nickname, integral and diamond values are shown as
 * text.
 */
package app.me;

import app.imageloader.ImageLoaderSingleton;

import binding.MeBinding;

import com.tormetix.module_core.base.BaseStateObserver;
import com.tormetix.module_core.net.UserInfoResp;
import com.tormetix.module_core.utils.KVUtil;
import com.google.android.material.imageview.ShapeableImageView;

import coil.ImageLoader;
import coil.request.ImageRequest;

public final class UserInfoObserver extends BaseStateObserver<UserInfoResp> {
    public final MeFragment fragment;

    public UserInfoObserver(MeFragment meFragment) {
        super(null);
        fragment = meFragment;
    }

    @Override
    public final void getRespDataSuccess(UserInfoResp userInfoResp) {
        // Any code that reads these values back must use the exact keys user_avatar, user_name and
        // user_sex.
        KVUtil.INSTANCE.put("user_avatar", userInfoResp.getUser().getAvatar());
        KVUtil.INSTANCE.put("user_name", userInfoResp.getUser().getNickname());
        KVUtil.INSTANCE.put("user_sex", userInfoResp.getUser().getSex());
        ShapeableImageView shapeableImageView = ((MeBinding) fragment.getMBind()).ivMeAvatar;
        String avatar = userInfoResp.getUser().getAvatar();
        ImageLoader imageLoader = ImageLoaderSingleton.getImageLoader(shapeableImageView.getContext());
        ImageRequest.Builder imageRequestBuilder = new ImageRequest.Builder(shapeableImageView.getContext());
        imageRequestBuilder.data(avatar);
        imageRequestBuilder.target(shapeableImageView);
        // enqueue returns at once and Coil loads the image asynchronously into the target view, so
        // the text fields below are set before the picture appears.
        imageLoader.enqueue(imageRequestBuilder.build());
        ((MeBinding) fragment.getMBind()).tvNickname.setText(userInfoResp.getUser().getNickname());
        ((MeBinding) fragment.getMBind()).tvIntegral.setText(String.valueOf(userInfoResp.getUser().getIntegral()));
        ((MeBinding) fragment.getMBind()).tvDiamond.setText(String.valueOf(userInfoResp.getUser().getDiamond()));
    }
}
