/*
 * Lets the user edit their profile name and avatar and saves them to the server. Profile data
 * arrives through onNext while the fragment is subscribed to UserInfoManager, and fills the name,
 * phone and avatar views. Tapping the avatar asks for camera and storage permissions, then opens a
 * single-image picker; the picked image is shown and its path is kept in mAvatarPath. onSave()
 * first uploads that image if one was picked, then posts the returned path together with the name;
 * with no picked image it posts only the name. On success it posts a user-info update event and
 * closes the activity.
 */
package com.bellenor.tianshi.tab5.settings;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.fennovo.baselibrary.base.BaseFragment;
import com.fennovo.baselibrary.event.ActionEvent;
import com.fennovo.baselibrary.network.Api;
import com.fennovo.baselibrary.network.BaseObserver;
import com.fennovo.baselibrary.network.ProgressObserver;
import com.fennovo.baselibrary.network.SubscriberOnNextListener;
import com.fennovo.baselibrary.util.CGHashMap;
import com.fennovo.baselibrary.util.GlideUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.bellenor.tianshi.R;
import com.bellenor.tianshi.api.ApiService;
import com.bellenor.tianshi.common.OnApiResultListener;
import com.bellenor.tianshi.common.UserInfoData;
import com.bellenor.tianshi.common.UserInfoManager;
import com.bellenor.tianshi.entity.UploadData;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class ProfileFragment extends BaseFragment implements OnApiResultListener<UserInfoData> {

    /**
     * Assigned by ProfileFragment_ViewBinding from tv_name, tv_phone and iv_avatar; these are null
     * before binding and after unbind.
     */
    EditText mNameTv;
    TextView mPhoneTv;
    ImageView mAvatarIv;

    private static final int REQUEST_CODE_CHOOSE = 400;
    private static final int REQUEST_CODE_CROP_IMAGE = 402;

    private RxPermissions rxPermissions;
    private UserInfoData mUserInfo;
    /**
     * Local path of the picked avatar; it stays null until the picker returns, and onSave() treats
     * null or empty as no new avatar.
     */
    private String mAvatarPath = null;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_profile;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        rxPermissions = new RxPermissions(this);
        setToolbarTitleText("基本资料");
    }

    @Override
    protected void initData() {
        super.initData();
        // Paired with the unsubscribe in onDestroyView, so onNext only writes to the views while
        // they exist.
        UserInfoManager.getInstance().subscribe(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        UserInfoManager.getInstance().unsubscribe(this);
    }

    @Override
    public void onNext(UserInfoData userInfoData) {
        mUserInfo = userInfoData;
        mNameTv.setText(mUserInfo.getName());
        mPhoneTv.setText(mUserInfo.getMobile());
        GlideUtil.loadAvatar(getActivity(), mUserInfo.getAvatar(), mAvatarIv);
    }

    public void onAvatarClick() {
        preSelectPic();
    }

    private void preSelectPic() {
        // RxPermissions emits true only when all three permissions are granted; if any is denied,
        // the tap does nothing.
        rxPermissions.request(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            selectPic();
                        }
                    }
                });
    }


    private void selectPic() {
        // Single selection with a minimum and maximum of 1, compression on and cropping off; the
        // result comes back to onActivityResult under PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .previewVideo(true)
                .enablePreviewAudio(true) // 是否可播放音频
                .isCamera(true)
                .imageFormat(".png")
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .setOutputCameraPath("/CustomPath")  // 自定义拍照保存路径
                .enableCrop(false)
                .compress(true)
                .glideOverride(160, 160) // 设置图片大小，可避免加载大图内存
                .withAspectRatio(1, 1)
                .hideBottomControls(false)
                .isGif(false)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(false)
                .openClickSound(false)
                .minimumCompressSize(100)
                .synOrAsy(true)
                .cropWH(1, 1)// 裁剪宽高比，设置如果大于图片本身宽高则无效
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .scaleEnabled(true)
                .isDragFrame(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes fall through, leaving mAvatarPath and the shown
        // avatar unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                for (LocalMedia media : result) {
                    Log.i(TAG, "压缩---->" + media.getCompressPath());
                    Log.i(TAG, "原图---->" + media.getPath());
                    Log.i(TAG, "裁剪---->" + media.getCutPath());
                    // The compressed file is preferred, then the cropped file, then the original
                    // path. If several results came back, the last one would win, because each
                    // pass overwrites mAvatarPath.
                    if (media.isCompressed()) {
                        mAvatarPath = media.getCompressPath();
                    } else if (media.isCut()) {
                        mAvatarPath = media.getCutPath();
                    } else {
                        mAvatarPath = media.getPath();
                    }
                    // Shows the local file at once; nothing is uploaded until onSave() runs.
                    GlideUtil.loadAvatar(getActivity(),mAvatarPath,mAvatarIv);
                }
            }
        }
    }

    public void onSave() {
        // Example: after a photo is picked, mAvatarPath holds a local file path, so the upload
        // runs and save() gets the server's path; with nothing picked, save("") sends only the
        // name.
        if (!TextUtils.isEmpty(mAvatarPath)) {
            CGHashMap map = new CGHashMap();
            File file = new File(mAvatarPath);
            // If the picked file no longer exists, the method returns without any request, so the
            // name is not saved either.
            if (!file.exists()) {
                return;
            }
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
            // The key splices a quoted filename into the part name, so the file part carries
            // file.getName(); the "type" part is sent as the plain text "avatars".
            map.add("file\"; filename=\"" + file.getName(), requestFile);
            map.add("type", RequestBody.create(MediaType.parse("text/plain"), "avatars"));
            Observable observable = ((ApiService) Api.getInstance().getApiService())
                    .uploadFile(map).map(new Api.HttpResultFunc<UploadData>());
            // save() is chained from onNext, so it runs only after the upload returns its
            // UploadData.
            addSubscription(Api.toSubscribe(observable, new ProgressObserver<>(new SubscriberOnNextListener<UploadData>() {
                @Override
                public void onNext(UploadData uploadData) {
                    save(uploadData.getPath());
                }
            })));
        } else {
            save("");
        }
    }


    private void save(String avatar) {
        ApiService apiService = Api.getInstance().getApiService();
        CGHashMap map = new CGHashMap();
        // An empty or null avatar leaves the key out entirely rather than sending an empty value;
        // the name is always sent, even when blank.
        if (avatar != null && !avatar.isEmpty()) {
            map.put("avatar", avatar);
        }
        map.put("name",mNameTv.getText().toString());
        Observable observable = apiService.postUserProfile(map)
                .map(new Api.HttpResultFunc<Object>());
        addSubscription(Api.toSubscribe(observable, new BaseObserver<Object>(new SubscriberOnNextListener<Object>() {
            @Override
            public void onNext(Object result) {
                showToast("保存成功");
                // Posts EVENT_USER_INFO_UPDATE on the default EventBus, then closes the host
                // activity.
                EventBus.getDefault().post(new ActionEvent(ActionEvent.EVENT_USER_INFO_UPDATE));
                getActivity().finish();
            }
        })));
    }
}
