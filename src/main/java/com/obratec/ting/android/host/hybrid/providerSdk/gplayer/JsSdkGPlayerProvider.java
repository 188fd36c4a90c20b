/*
 * Maps the six JavaScript action names to the classes that handle them, routing each name to its
 * action class through addAction.
 */
package com.obratec.ting.android.host.hybrid.providerSdk.gplayer;

import com.obratec.ting.android.hybridview.provider.BaseJsSdkProvider;

public class JsSdkGPlayerProvider extends BaseJsSdkProvider {
	public JsSdkGPlayerProvider() {
		this.addAction("pause", JsSdkGPlayerPauseAction.class);
		this.addAction("play", JsSdkGPlayerPlayAction.class);
		this.addAction("register", JsSdkGPlayerRegisterAction.class);
		this.addAction("seek", JsSdkGPlayerSeekAction.class);
		this.addAction("resume", JsSdkGPlayerResumeAction.class);
		this.addAction("stop", JsSdkGPlayerStopAction.class);

	}
}
