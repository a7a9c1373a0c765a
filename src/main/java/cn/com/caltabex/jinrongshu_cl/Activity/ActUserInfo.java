/*
 * Shows the nickname, phone and avatar URL kept in SPUtils, and lets the user replace the avatar
 * with a gallery image. A pick flows from processClick to onActivityResult to uploadPhoto, which
 * reads the image fully into memory and hands a multipart part to UploadPhotePresenter. The
 * presenter answers through onUploadSuccess or onUploadFailure. On success the returned URL is
 * stored under KEY_PHOTO, the same key onStart reads, so the new avatar still shows after leaving
 * and returning.
 */
package cn.com.caltabex.jinrongshu_cl.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.caltabex.jinrongshu_cl.R;
import cn.com.caltabex.jinrongshu_cl.base.BaseActivity;
import cn.com.caltabex.jinrongshu_cl.presenter.UploadPhotePresenter;
import cn.com.caltabex.jinrongshu_cl.presenter.iview.IUploadPhotoView;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 个人资料：显示头像、昵称和手机号。点头像从相册选图上传，点昵称进入修改昵称页。
 */
public class ActUserInfo extends BaseActivity implements IUploadPhotoView {
    /**
     * Links the gallery request sent in processClick to its result in onActivityResult. Results
     * carrying any other request code are ignored.
     */
    private static final int REQUEST_PICK_PHOTO = 1001;

    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.ivHead)
    ImageView ivHead;
    @BindView(R.id.rl_nick_name)
    RelativeLayout rlNickName;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;

    /**
     * Built in initView and released in onDestroy.
     */
    private UploadPhotePresenter uploadPhotePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_user_info);
    }

    @Override
    protected void initView() {
        tvTitle.setText("个人资料");
        uploadPhotePresenter = new UploadPhotePresenter(this);
    }

    @Override
    protected void bindEvent() {
        tvBack.setOnClickListener(this);
        rlHead.setOnClickListener(this);
        rlNickName.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    /**
     * 每次回到本页都重新读取，修改昵称页保存后这里随之更新
     */
    @Override
    protected void onStart() {
        super.onStart();
        tvNickName.setText(SPUtils.getInstance().getString("KEY_NICK_NAME"));
        tvPhone.setText(SPUtils.getInstance().getString("KEY_PHONE"));
        showPhoto(SPUtils.getInstance().getString("KEY_PHOTO"));
    }

    private void showPhoto(String url) {
        // placeholder shows icon_user until the image loads. dontAnimate turns off Glide's
        // transition, so the new avatar replaces the old one directly.
        Glide.with(this).load(url).placeholder(R.drawable.icon_user).dontAnimate().into(ivHead);
    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.tvBack:
                finish();
                break;
            case R.id.rl_head:
                // ACTION_PICK on external images returns the chosen image as a content Uri in
                // data.getData().
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, REQUEST_PICK_PHOTO);
                break;
            case R.id.rl_nick_name:
                startActivity(new Intent(this, ActChangeUserName.class));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All four checks must pass: a cancelled pick gives a result code other than RESULT_OK,
        // and without a Uri there is nothing to read.
        if (requestCode == REQUEST_PICK_PHOTO && resultCode == RESULT_OK && data != null && data.getData() != null) {
            uploadPhoto(data.getData());
        }
    }

    /**
     * 读出所选图片，作为表单字段 "file" 上传
     */
    private void uploadPhoto(Uri uri) {
        try {
            InputStream in = getContentResolver().openInputStream(uri);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int len;
            // read returns -1 at end of stream, and each pass writes only the len bytes actually
            // read. For example, a 20000-byte image is copied in three passes of 8192, 8192 and
            // 3616 bytes.
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            in.close();
            // The media type is always image/jpeg and the file name always avatar.jpg, whatever
            // format the picked image really has.
            RequestBody body = RequestBody.create(MediaType.parse("image/jpeg"), out.toByteArray());
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", "avatar.jpg", body);
            uploadPhotePresenter.uploadPhoto(getToken(), part);
        } catch (IOException e) {
            showTosat("读取图片失败");
        }
    }

    @Override
    public void onUploadSuccess(String result) {
        // Saving under KEY_PHOTO keeps the value in step with what onStart reloads.
        SPUtils.getInstance().put("KEY_PHOTO", result);
        showPhoto(result);
    }

    @Override
    public void onUploadFailure(int code, String msg) {
        // Only msg is shown; code is not used here.
        showTosat(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that comes before initView created the presenter.
        if (uploadPhotePresenter != null) {
            uploadPhotePresenter.onDestroy();
        }
    }
}
