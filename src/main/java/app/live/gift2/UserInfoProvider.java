package app.live.gift2;

import app.live.gift.GiftPanelCallbacks;

/**
 * 观众端用户信息接口，供 AudienceGiftController 查询用户信息。
 * 
 * @see GiftPanelCallbacks 礼物面板回调接口
 * @see AudienceGiftController 使用本接口的观众端礼物控制器
 */
public interface UserInfoProvider extends GiftPanelCallbacks {}
