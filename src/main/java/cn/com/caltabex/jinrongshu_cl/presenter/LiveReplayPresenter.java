/*
 * Drives the live-replay screen: detail, view count, comments and their floor replies, likes,
 * reports, deletions and chat history. Each is one repository request whose success result goes to
 * an ILiveReplayView callback. Requests that need a user prefix the token with "Bearer ", so token
 * "abc" is sent as "Bearer abc". Positions and flags passed in are not sent; the subscriber
 * captures them and echoes them back so the view knows which row to update.
 */
package cn.com.caltabex.jinrongshu_cl.presenter;

import cn.com.caltabex.jinrongshu_cl.base.BasePresenter;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.ChatList;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespLive;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespLiveCommentData;
import cn.com.caltabex.jinrongshu_cl.presenter.iview.ILiveReplayView;
import cn.com.caltabex.jinrongshu_cl.presenter.repo.CommonRepo;
import cn.com.caltabex.jinrongshu_cl.utils.rxjava.SJTSubscriber;

public class LiveReplayPresenter extends BasePresenter<ILiveReplayView> {

    public LiveReplayPresenter(ILiveReplayView uiView) {
        super(uiView);
    }

    protected CommonRepo mRepository = new CommonRepo();

    public void getLiveInformationDetail(String token ,int id ,int type) {
        mRepository.getLiveInformationDetail("Bearer "+token,id ,type ).subscribe(new SJTSubscriber<RespLive>(this) {
            @Override
            public void onNext(RespLive o) {
                mUiView.setDataLiveDetails(o);
            }
        });
    }

    public void getViewCount(int id) {
        mRepository.getViewCount(id).subscribe(new SJTSubscriber<String>(this) {
            @Override
            public void onNext(String o) {
                mUiView.getViewCount(o);
            }
        });
    }

    /**
     * json is sent as the body. commentType is not part of the request; it only returns to the
     * view through addCommentSucc, after the success toast.
     */
    public void addComment(String token, String json, int commentType) {
        mRepository.addComment("Bearer "+token,getRequestBody(json)).subscribe(new SJTSubscriber<Boolean>(this) {
            @Override
            public void onNext(Boolean aBoolean) {
                mUiView.showTosat("评论成功");
                mUiView.addCommentSucc(commentType);
            }
        });
    }

    /**
     * Top-level comments are paged by classId, while floorCommentList pages the replies under one
     * floorId. Both deliver only the list part of RespLiveCommentData.
     */
    public void commentList(String token ,int pageNum, int pageSize, int type, int classId) {
        mRepository.commentList("Bearer "+token,pageNum,pageSize,type,classId).subscribe(new SJTSubscriber<RespLiveCommentData>(this) {
            @Override
            public void onNext(RespLiveCommentData responseLiveData) {
                mUiView.setCommentList(responseLiveData.getList());
            }
        });
    }

    public void floorCommentList(String token, int pageNum, int pageSize, int type, int floorId) {
        mRepository.floorCommentList("Bearer "+token,pageNum,pageSize,type,floorId).subscribe(new SJTSubscriber<RespLiveCommentData>(this) {
            @Override
            public void onNext(RespLiveCommentData responseLiveData) {
                mUiView.floorCommentList(responseLiveData.getList());
            }
        });
    }

    public void like(String token, String jsonObject ,int position) {
        // Unlike the comment and list requests, like and nolike call showLoading(true) before
        // sending.
        showLoading(true);
        mRepository.like("Bearer "+token,getRequestBody(jsonObject)).subscribe(new SJTSubscriber<Boolean>(this) {
            @Override
            public void onNext(Boolean aBoolean) {
                mUiView.showTosat("点赞成功");
                // The first argument is always true here. position is the index the caller passed
                // in.
                mUiView.likeSucc(true, position);
            }
        });
    }

    public void nolike(String token, String jsonObject, int position) {
        showLoading(true);
        mRepository.nolike("Bearer "+token,getRequestBody(jsonObject)).subscribe(new SJTSubscriber<Boolean>(this) {
            @Override
            public void onNext(Boolean aBoolean) {
                mUiView.showTosat("取消成功");
                mUiView.noLikeSucc(true, position);
            }
        });
    }

    public void report(String token, int commentId, int Id, int Type) {
        // The body is built by string concatenation: Id 5, Type 2 and commentId 9 give {
        // "classId":5,"type":2,"commentId":9}. Success only shows a toast; nothing is passed to
        // the view.
        mRepository.report("Bearer "+token,getRequestBody("{ \"classId\":"+Id+",\"type\":"+Type+",\"commentId\":"+commentId+"}")).subscribe(new SJTSubscriber<Boolean>(this) {
            @Override
            public void onNext(Boolean aBoolean) {
                mUiView.showTosat("举报成功");
            }
        });
    }

    public void deleteComment(String token, int commentId,int Id, int Type, int position, boolean isFloor, int floorPosition) {
        // Uses the same body shape as report. isFloor, position and floorPosition stay local and
        // go to deleteSucc, so the view removes the right top-level or floor entry.
        mRepository.deleteComment("Bearer "+token,getRequestBody("{ \"classId\":"+Id+",\"type\":"+Type+",\"commentId\":"+commentId+"}")).subscribe(new SJTSubscriber<Boolean>(this) {
            @Override
            public void onNext(Boolean aBoolean) {
                mUiView.showTosat("删除成功");
                mUiView.deleteSucc(isFloor,position,floorPosition);
            }
        });
    }

    /**
     * Pages chat history for roomId and hands the whole ChatList to the view, not just a list
     * field.
     */
    public void chatList(String token, int pageNum, int pageSize,int roomId) {
        mRepository.getChatList("Bearer "+token,pageNum,pageSize,roomId).subscribe(new SJTSubscriber<ChatList>(this) {
            @Override
            public void onNext(ChatList data) {
                mUiView.getChatList(data);
            }
        });
    }
}
