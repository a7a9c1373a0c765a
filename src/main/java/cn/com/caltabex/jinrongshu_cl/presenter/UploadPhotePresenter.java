/*
 * Uploads a photo part through CommonRepo with a bearer token while showing a loading indicator,
 * then reports the result to the view. On success the returned string goes to onUploadSuccess and
 * a success toast is shown. On error, authentication failures go to the subscriber's default
 * handling and other API errors get a failure toast.
 */
package cn.com.caltabex.jinrongshu_cl.presenter;

import cn.com.caltabex.jinrongshu_cl.base.BasePresenter;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.ApiException;
import cn.com.caltabex.jinrongshu_cl.presenter.iview.IUploadPhotoView;
import cn.com.caltabex.jinrongshu_cl.presenter.repo.CommonRepo;
import cn.com.caltabex.jinrongshu_cl.utils.rxjava.SJTSubscriber;

import okhttp3.MultipartBody;

public class UploadPhotePresenter extends BasePresenter<IUploadPhotoView> {

    /**
     * Each presenter instance creates its own CommonRepo.
     */
    protected CommonRepo mRepository = new CommonRepo();

    public UploadPhotePresenter(IUploadPhotoView uiView) {
        super(uiView);
    }

    public void uploadPhoto(String token, MultipartBody.Part part){
        showLoading(true);
        // The "Bearer " prefix is added here, so callers pass the bare token. The subscriber is
        // created with this presenter.
        mRepository.uploadAvter("Bearer " + token, part).subscribe(new SJTSubscriber<String>(this) {
            @Override
            public void onNext(String data) {
                mUiView.onUploadSuccess(data);
                mUiView.showTosat("上传成功");
            }

            @Override
            public void onError(Throwable e) {
                // 鉴权失败交给默认处理，其余 ApiException 提示上传失败
                if (e instanceof ApiException) {
                    if ("鉴权失败".equals(((ApiException) e).getMsg())){
                        super.onError(e);
                    }else {
                        mUiView.showTosat("上传失败,请检查网络");
                    }
                }
            }
        });
    }
}
