/*
 * View callbacks for a live replay screen: live details, comment and floor comment lists, the view
 * count as a String, the chat list, and the results of deleting, liking, unliking and adding
 * comments.
 */
package cn.com.caltabex.jinrongshu_cl.presenter.iview;

import cn.com.caltabex.jinrongshu_cl.entity.response.data.ChatList;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespLive;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespLiveComment;

import java.util.List;

public interface ILiveReplayView extends ILoadingView {

    void setDataLiveDetails(RespLive data);

    void setCommentList(List<RespLiveComment> data);

    void deleteSucc(boolean isFromComment, int parentPosition, int position);

    void getViewCount(String viewCount);

    void getChatList(ChatList chatList);

    void floorCommentList(List<RespLiveComment> data);
    /**
     * The isComment flag chooses between two kinds of like target, and postId identifies the liked
     * item; noLikeSucc takes the same pair.
     */
    void likeSucc(boolean isComment, int postId);
    void noLikeSucc(boolean isComment, int postId);

    void addCommentSucc(int position);

}
