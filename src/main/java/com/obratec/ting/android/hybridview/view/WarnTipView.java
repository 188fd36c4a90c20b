/*
 * Shows a warning tip for two seconds from a lazily inflated ViewStub. The stub returned by
 * getTipStub must sit in a view hierarchy with a layout set before the tip first shows, because
 * ViewStub.inflate needs a parent; inflation then finds the tip by its tag. showTip acts only
 * while hidden is true: it clears the flag, shows the tip and posts a message that the main-thread
 * handler turns into hiding it.
 */
package com.obratec.ting.android.hybridview.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewStub;

import com.obratec.ting.android.hybridview.HybridEnv;

public class WarnTipView {
	private View tipStub;
	private boolean hidden = false;
	private boolean enabled = true;
	private Handler handler;
	private ViewStub tipViewStub;
	
	public WarnTipView(Context context){
		reset();
		tipViewStub = new  ViewStub(context);
		// Every message, whatever its what value, hides the tip.
		handler = new Handler(context.getMainLooper()){
			@Override
			public void dispatchMessage(Message msg) {
				switch (msg.what) {
				case 0:
					setTipVisibility(View.GONE);
					break;
				default:
					setTipVisibility(View.GONE);
				}
			}
		};
	}
	
	private View inflateTipView() {
		if (tipStub == null && tipViewStub != null) {
			View viewRoot = tipViewStub.inflate();
			tipStub = viewRoot.findViewWithTag("component_tip_warn");
		}
		return tipStub;
	}

	private void setTipVisibility(int visibility) {
		View tip = inflateTipView();
		if (tip != null) {
			tip.setVisibility(visibility);
		}
	}
	
	public View getTipStub(){
		int id = HybridEnv.getResourceId("component_tip_warn","layout");
		if(id>0){
			tipViewStub.setLayoutResource(id);
		}
		return tipViewStub;
	}
	
	public void reset(){
		this.hidden = false;
		this.enabled = true;
	}
	
	public void showTip(){
		if(this.hidden){
			this.hidden = false;
			setTipVisibility(View.VISIBLE);
			if(handler != null){
				handler.sendEmptyMessageDelayed(0,2000);
			}
		}
	}
}
