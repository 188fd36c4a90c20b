/*
 * Implements PkRequester by handing each request to a PkService built over the given
 * ChatRoomConnectionManager and held as a RoomFeatureApi. Each request method passes its arguments
 * unchanged to one repository method of a different name, noted at each method, and wraps the
 * caller's callback in an anonymous ResultCallback. That wrapper relays onSuccess and onError as
 * they arrive and drops both when the caller passed null. onStart and onStop go straight to the
 * repository, and the class keeps no request state, so ordering and threading of results are
 * whatever the repository gives.
 */
package live.pk.presenter;

import com.obratec.ting.android.live.lib.chatroom.entity.BaseCommonChatRsp;

import live.pk.entity.CommonMicPkPanelSyncRsp;
import live.pk.entity.CommonPkMicStatusRsp;
import live.pk.entity.CommonPkPanelSyncRsp;
import live.pk.entity.CommonPkTimeRsp;
import app.live.api.RoomFeatureApi;
import app.dramero.pk.PkService;
import chatroom.ChatRoomConnectionManager;
import live.pk.PkRequester;

/**
 * Each call creates a fresh anonymous wrapper, so no callback object is reused between requests.
 */
public class ChatServiceImpl implements PkRequester {
    private final ChatRoomConnectionManager api;
    private final RoomFeatureApi repository;

    public ChatServiceImpl(ChatRoomConnectionManager api) {
        this.api = api;
        // Every request goes to this PkService over the same connection manager, created once per
        // instance.
        this.repository = new PkService(api);
    }

    /**
     * Forwards to repository.queryGameList and relays the CommonMicPkPanelSyncRsp or the error
     * code and message to block unchanged.
     */
    @Override
    public void queryMatchInfo(ChatRoomConnectionManager.ResultCallback<CommonMicPkPanelSyncRsp> block) {
        repository.queryGameList(new ChatRoomConnectionManager.ResultCallback<CommonMicPkPanelSyncRsp>() {


            @Override public void onSuccess(CommonMicPkPanelSyncRsp value) {
                // A null block does not stop the request; its result is just dropped, and every
                // method below follows the same rule.
                if (null != block) {
                    block.onSuccess(value);
                }
            }

            // Errors pass through with the repository's code and message; no retry or mapping
            // happens here.
            @Override public void onError(int code, String msg) {
                if (null != block) {
                    block.onError(code, msg);
                }
            }

        });
    }

    /**
     * Passes uid to repository.queryRankList; block receives a CommonPkMicStatusRsp, the only
     * method here with that result type.
     */
    @Override
    public void queryPlayerInfo(long uid, ChatRoomConnectionManager.ResultCallback<CommonPkMicStatusRsp> block) {
        repository.queryRankList(uid, new ChatRoomConnectionManager.ResultCallback<CommonPkMicStatusRsp>() {


            @Override
            public void onSuccess(CommonPkMicStatusRsp value) {
                if (null != block) {
                    block.onSuccess(value);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (null != block) {
                    block.onError(code, msg);
                }
            }
        });

    }

    /**
     * Forwards to repository.queryThemeCard with no arguments; the result is a BaseCommonChatRsp.
     */
    @Override
    public void queryRoomInfo(ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> block) {
        repository.queryThemeCard(new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>() {


            @Override
            public void onSuccess(BaseCommonChatRsp value) {
                if (null != block) {
                    block.onSuccess(value);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (null != block) {
                    block.onError(code, msg);
                }
            }
        });
    }

    /**
     * propId goes to repository.setLayoutMode unchanged.
     */
    @Override
    public void sendPropAction(int propId, ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> block) {
        repository.setLayoutMode(propId, new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>() {


            @Override
            public void onSuccess(BaseCommonChatRsp value) {
                if (null != block) {
                    block.onSuccess(value);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (null != block) {
                    block.onError(code, msg);
                }
            }
        });
    }

    /**
     * Forwards to repository.queryBanner with no arguments.
     */
    @Override
    public void queryChatStatus(ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> block) {
        repository.queryBanner(new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>() {


            @Override
            public void onSuccess(BaseCommonChatRsp value) {
                if (null != block) {
                    block.onSuccess(value);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (null != block) {
                    block.onError(code, msg);
                }
            }
        });
    }

    /**
     * All six arguments go to repository.createPkRoom in the same order, including the scoreBoard
     * string, which is passed without a null check.
     */
    @Override
    public void sendChallenge(long pkTime, long pkCoin, String scoreBoard, long codirector, int mode, int icon, ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> block) {
        repository.createPkRoom(pkTime, pkCoin, scoreBoard, codirector, mode, icon, new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>() {


            @Override
            public void onSuccess(BaseCommonChatRsp value) {
                if (null != block) {
                    block.onSuccess(value);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (null != block) {
                    block.onError(code, msg);
                }
            }
        });
    }

    /**
     * pkId and icon go to repository.sendPkInvite in that order.
     */
    @Override
    public void sendMatchAction(long pkId, int icon, ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> block) {
        repository.sendPkInvite(pkId, icon, new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>() {


            @Override
            public void onSuccess(BaseCommonChatRsp value) {
                if (null != block) {
                    block.onSuccess(value);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (null != block) {
                    block.onError(code, msg);
                }
            }
        });
    }

    /**
     * pkId goes to repository.queryPkState; block receives a CommonPkPanelSyncRsp, the same result
     * type as queryRankInfo.
     */
    @Override
    public void queryResultInfo(long pkId, ChatRoomConnectionManager.ResultCallback<CommonPkPanelSyncRsp> block) {
        repository.queryPkState(pkId, new ChatRoomConnectionManager.ResultCallback<CommonPkPanelSyncRsp>() {


            @Override
            public void onSuccess(CommonPkPanelSyncRsp value) {
                if (null != block) {
                    block.onSuccess(value);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (null != block) {
                    block.onError(code, msg);
                }
            }
        });
    }

    /**
     * pkId and photoUid go to repository.acceptPk in that order.
     */
    @Override
    public void sendOffer(long pkId, long photoUid, ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> block) {

        repository.acceptPk(pkId, photoUid, new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>() {


            @Override
            public void onSuccess(BaseCommonChatRsp value) {
                if (null != block) {
                    block.onSuccess(value);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (null != block) {
                    block.onError(code, msg);
                }
            }
        });
    }

    /**
     * Forwards to repository.queryRecommend with no arguments.
     */
    @Override
    public void queryBoardInfo(ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> block) {

        repository.queryRecommend(new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>() {


            @Override
            public void onSuccess(BaseCommonChatRsp value) {
                if (null != block) {
                    block.onSuccess(value);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (null != block) {
                    block.onError(code, msg);
                }
            }
        });
    }

    /**
     * All six arguments go to repository.queryTaskReward in the same order; block receives a
     * CommonPkTimeRsp, the only method here with that result type.
     */
    @Override
    public void startPkMatch(long pkId, String tag1, int tag2, int mode, int code, int uid1, ChatRoomConnectionManager.ResultCallback<CommonPkTimeRsp> block) {

        repository.queryTaskReward( pkId,  tag1, tag2, mode, code, uid1, new ChatRoomConnectionManager.ResultCallback<CommonPkTimeRsp>() {


            @Override
            public void onSuccess(CommonPkTimeRsp value) {
                if (null != block) {
                    block.onSuccess(value);
                }
            }

            // Here code is the callback's error code, which shadows the method's code parameter; a
            // change that needs the request's code inside this callback must rename one of them.
            @Override
            public void onError(int code, String msg) {
                if (null != block) {
                    block.onError(code, msg);
                }
            }
        });
    }

    /**
     * dis1 goes to repository.setVideoQuality unchanged.
     */
    @Override
    public void sendPropUse(int dis1, ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> block) {
        repository.setVideoQuality(dis1, new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>() {


            @Override
            public void onSuccess(BaseCommonChatRsp value) {
                if (null != block) {
                    block.onSuccess(value);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (null != block) {
                    block.onError(code, msg);
                }
            }
        });
    }

    /**
     * The boolean pkType goes to repository.setFollowNotify unchanged.
     */
    @Override
    public void sendTeamToggle(boolean pkType, ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> block) {
        repository.setFollowNotify(pkType, new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>() {


            @Override
            public void onSuccess(BaseCommonChatRsp value) {
                if (null != block) {
                    block.onSuccess(value);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (null != block) {
                    block.onError(code, msg);
                }
            }
        });
    }

    /**
     * origin goes to repository.reportRoom unchanged.
     */
    @Override
    public void sendGiftAction(long origin, ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> block) {
        repository.reportRoom(origin, new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>() {


            @Override
            public void onSuccess(BaseCommonChatRsp value) {
                if (null != block) {
                    block.onSuccess(value);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (null != block) {
                    block.onError(code, msg);
                }
            }
        });
    }

    /**
     * pkId and dis go to repository.sendLike in that order.
     */
    @Override
    public void sendRevengeAction(long pkId, int dis, ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> block) {
        repository.sendLike(pkId, dis, new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>() {


            @Override
            public void onSuccess(BaseCommonChatRsp value) {
                if (null != block) {
                    block.onSuccess(value);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (null != block) {
                    block.onError(code, msg);
                }
            }
        });
    }

    /**
     * Lifecycle calls pass straight to the repository with no callback and no state of their own
     * here.
     */
    @Override
    public void onStart() {
        repository.onStart();
    }

    @Override
    public void onStop() {
        repository.onStop();
    }

    /**
     * uid goes to repository.queryLinkStatus; the result type matches queryResultInfo, though that
     * method calls queryPkState instead.
     */
    @Override
    public void queryRankInfo(long uid, ChatRoomConnectionManager.ResultCallback<CommonPkPanelSyncRsp> block) {
        repository.queryLinkStatus(uid, new ChatRoomConnectionManager.ResultCallback<CommonPkPanelSyncRsp>() {


            @Override
            public void onSuccess(CommonPkPanelSyncRsp value) {
                if (null != block) {
                    block.onSuccess(value);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (null != block) {
                    block.onError(code, msg);
                }
            }
        });
    }

    /**
     * Forwards to repository.queryCurrentLiveInfo with no arguments.
     */
    @Override
    public void queryTimeInfo(ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> block) {
        repository.queryCurrentLiveInfo(new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>() {


            @Override
            public void onSuccess(BaseCommonChatRsp value) {
                if (null != block) {
                    block.onSuccess(value);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (null != block) {
                    block.onError(code, msg);
                }
            }
        });
    }

    /**
     * pkId and dis go to repository.sendEmoji; sendRevengeAction takes the same argument types but
     * calls sendLike.
     */
    @Override
    public void sendStatusAction(long pkId, int dis, ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> block) {
        repository.sendEmoji(pkId, dis, new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>() {


            @Override
            public void onSuccess(BaseCommonChatRsp value) {
                if (null != block) {
                    block.onSuccess(value);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (null != block) {
                    block.onError(code, msg);
                }
            }
        });
    }

    /**
     * currentPkId and give go to repository.kickFromPk in that order.
     */
    @Override
    public void sendScoreAction(long currentPkId, long give, ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp> block) {
        repository.kickFromPk(currentPkId, give, new ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>() {


            @Override
            public void onSuccess(BaseCommonChatRsp value) {
                if (null != block) {
                    block.onSuccess(value);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (null != block) {
                    block.onError(code, msg);
                }
            }
        });
    }
}
