/*
 * Turns a received ValueInfo into calls on the listeners held by a ComponentState. dispatch reads
 * the key, action code and file name from the info's extras. It drops infos whose key is not among
 * the state's tags, unless the info is marked send-all. dispatchAction then invokes one callback
 * per non-null listener.
 */
package app.mmkv.sync;

import android.os.BaseBundle;

import com.obratec.ting.android.xmlymmkv.aidlbean.ValueInfo;

import java.util.Iterator;

import callback.listener.ProgressListener;
import app.state.ComponentState;

/**
 * 内部类
 * 变更信息派发
 */

public class ValueInfoDispatcher {

    /**
     * 回调用户侧自定义监听
     */
    public void dispatchAction(ComponentState sharedState, int branch, long time, String fileName, String key, int action) {

        if (key == null || sharedState == null || sharedState.getListeners() == null || sharedState.getListeners().size() == 0) {
            return;
        }

        Iterator<ProgressListener> itrListener = sharedState.getListeners().iterator();

        while (itrListener.hasNext()) {
            ProgressListener listener = itrListener.next();

            if (listener == null) {
                continue;
            }

            // The codes match those ValueInfoSender writes: 1 (SAVE) calls onUpdate, 2 (DELETE)
            // calls onStart and 3 (UPDATE) calls onEnd. Code 0 or any other code calls nothing.
            switch (action) {
                case 1:
                    listener.onUpdate(branch, time, fileName, key);
                    break;
                case 2:
                    listener.onStart(branch, time, fileName, key);
                    break;
                case 3:
                    listener.onEnd(branch, time, fileName, key);
                    break;

                default:
                    break;
            }
        }
    }


    public void dispatch(ComponentState sharedState, ValueInfo valueInfo) {

        if (valueInfo == null || valueInfo.getExtras() == null || sharedState == null) {
            return;
        }

        android.os.BaseBundle bundle = valueInfo.getExtras();

        String key = bundle.getString("value_info_key", null);

        //过滤
        if ((key == null) || (!valueInfo.isSendAll() && !sharedState.getTags().contains(key))) {
            return;
        }

        int action = bundle.getInt("value_info_action_type", 0);
        String fileName = bundle.getString("value_info_file_name", null);
        // The sender's process id from the info is passed as the branch argument.
        dispatchAction(sharedState, valueInfo.getPid(), valueInfo.getActionTime(), fileName, key, action);
    }
}
