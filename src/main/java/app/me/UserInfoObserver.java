package app.me;

import imageloader.ImageLoader;
import app.imageloader.ImageLoaderSingleton;

import binding.MeBinding;

import com.tormetix.module_core.base.BaseStateObserver;
import com.tormetix.module_core.net.UserInfoResp;
import com.tormetix.module_core.utils.KVUtil;
import com.google.android.material.imageview.ShapeableImageView;

import image.ImageRequestBuilder;

public final class UserInfoObserver extends BaseStateObserver {
    public final MeFragment fragment;

    public UserInfoObserver(MeFragment meFragment) {
        super(null);
        fragment = meFragment;
    }

    @Override
    public final void getRespDataSuccess(Object obj) {
        UserInfoResp userInfoResp = (UserInfoResp) obj;
        // Avatar, nickname and sex are cached before the views are updated, so later reads get the
        // latest server values.
        KVUtil.INSTANCE.put("user_avatar", userInfoResp.getUser().getAvatar());
        KVUtil.INSTANCE.put("user_name", userInfoResp.getUser().getNickname());
        KVUtil.INSTANCE.put("user_sex", userInfoResp.getUser().getSex());
        ShapeableImageView shapeableImageView = ((MeBinding) fragment.getMBind()).ivMeAvatar;
        String avatar = userInfoResp.getUser().getAvatar();
        ImageLoader imageLoader = ImageLoaderSingleton.getImageLoader(shapeableImageView.getContext());
        ImageRequestBuilder imageRequestBuilder = new ImageRequestBuilder(shapeableImageView.getContext());
        imageRequestBuilder.url = avatar;
        imageRequestBuilder.target(shapeableImageView);
        imageLoader.load(imageRequestBuilder.build());
        ((MeBinding) fragment.getMBind()).tvNickname.setText(userInfoResp.getUser().getNickname());
        ((MeBinding) fragment.getMBind()).tvIntegral.setText(String.valueOf(userInfoResp.getUser().getIntegral()));
        ((MeBinding) fragment.getMBind()).tvDiamond.setText(String.valueOf(userInfoResp.getUser().getDiamond()));
    }
}
