/*
 * Pairs one JavaScript response callback with the set of event names it asked for, and
 * GPlayerManager checks isSubscribed before each respond.
 */
package com.obratec.ting.android.host.hybrid.providerSdk.gplayer;

import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import java.util.Set;

public class EventSubscriber {

	private BaseJsSdkAction.ResponseCallback action;
	private Set<String> events;

	public EventSubscriber(BaseJsSdkAction.ResponseCallback action, Set<String> events) {
		this.action = action;
		this.events = events;
	}

	/**
	 * A null set or a null name counts as not subscribed instead of throwing.
	 */
	public boolean isSubscribed(String event) {
		if (this.events == null || event == null) {
			return false;
		}
		return this.events.contains(event);
	}

	public BaseJsSdkAction.ResponseCallback getAction() {
		return action;
	}
}
