/*
 * Wraps the follow endpoints in RxJava Singles that run the request on the io scheduler and
 * deliver on the Android main thread. A lazily built singleton holds one Api instance made by
 * RxNet. follow reads the login ticket and current uid from the auth core and posts the change. It
 * then announces the outcome on the chat-room event stream before passing the result on.
 * isFollowed is a plain query with the same threading.
 */
package com.pelridor.xchat_core.follow;

import com.selnerex.base_core.coremanager.CoreManager;
import com.pelridor.selnerex.libcommon.net.rxnet.RxNet;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.manager.IMNetEaseManager;
import com.pelridor.xchat_core.manager.RoomEvent;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.ellevik.ybutils.utils.ObjUtils;

import io.reactivex.Single;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class FollowModel {
    private Api api;

    /**
     * volatile so the double-checked lock in get() never hands out a half-built instance.
     */
    private static volatile FollowModel INSTANCE;

    private FollowModel() {
        api = RxNet.create(Api.class);
    }

    public static FollowModel get() {
        if (INSTANCE == null) {
            synchronized (FollowModel.class) {
                if (INSTANCE == null) {
                    INSTANCE = new FollowModel();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 关注
     */
    public Single<ServiceResult> follow(long uid, boolean isFollow) {
        String ticket = CoreManager.getCore(IAuthCore.class).getTicket();
        String u = ObjUtils.parseString(CoreManager.getCore(IAuthCore.class).getCurrentUid());
        // Server type code: "1" follows, "2" unfollows.
        String type = ObjUtils.parseString(isFollow ? 1 : 2);
        String userId = ObjUtils.parseString(uid);
        return api.follow(ticket, u, type, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(res -> {
                    // Runs only when the request produced a result; a network error skips flatMap,
                    // so no room event is sent for it. Event 14 marks a follow, 15 an unfollow.
                    IMNetEaseManager.get().getChatRoomEventObservable().onNext(
                            new RoomEvent().setEvent(isFollow ? 14 : 15)
                                    .setSuccess(res != null)
                    );
                    // A null body is turned into an error so callers see a failure; the event
                    // above has already gone out with success false.
                    return Single.<ServiceResult>create(emitter -> {
                        if (res == null) {
                            emitter.onError(new Exception(isFollow ? "follow fail" : "unfollow fail"));
                        } else {
                            emitter.onSuccess(res);
                        }
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread());
                });
    }

    /**
     * 是否关注了用户
     */
    public Single<ServiceResult<Boolean>> isFollowed(long uid, long uidFollow) {
        return api.isFollowed(ObjUtils.parseString(uid), ObjUtils.parseString(uidFollow))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    interface Api {
        @FormUrlEncoded
        @POST("/fans/like")
        Single<ServiceResult> follow(@Field("ticket") String ticket,
                                  @Field("uid") String	uid,
                                  @Field("type") String type,
                                  @Field("likedUid") String likedUid);

        /**
         * Unlike follow, this query sends no ticket.
         */
        @GET("/fans/islike")
        Single<ServiceResult<Boolean>> isFollowed(@Query("uid") String uid,
                                               @Query("isLikeUid") String uidFollow);
    }
}
