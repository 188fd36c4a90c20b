/*
 * Wraps a source-only annotation that the compiler discards, so it has no runtime presence.
 */
package com.obratec.ting.android.host.manager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class TraceManager {
	@Retention(RetentionPolicy.SOURCE)
	public @interface TraceExploreType {
	}
}
