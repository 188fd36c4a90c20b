/*
 * Announces a change to a stored key to the remote services recorded in a ProcessState. send
 * queues a SendTask through MmkvUtils.postTask. When the task runs, it packs file name, key and an
 * action code into a Bundle. It wraps that Bundle with the bridge's pid, the current time and the
 * send-all flag in a ValueInfo. It then calls putValue on the chosen remotes, and a
 * ValueInfoDispatcher on the receiving side unpacks the info.
 */
package app.mmkv.sync;

import android.os.Bundle;

import com.obratec.ting.android.xmlymmkv.aidlbean.ValueInfo;
import com.obratec.ting.android.xmutil.Logger;

import java.util.Set;

import app.mmkv.MmkvUtils;
import app.mmkv2.ValueOperation;
import app.state.ProcessState;
import app.storage.ops.StorageOperation;

/**
 * 内部类
 * 发送变更信息
 */
public class ValueInfoSender {
    private ProcessState bridge;

    public ValueInfoSender(ProcessState bridge) {
        this.bridge = bridge;
    }

    static ProcessState getBridge(ValueInfoSender sender){
        return sender.bridge;
    }

    /**
     * A null key is dropped before any task is queued; fileName and action may be null.
     */
    public void send(String fileName, String key, StorageOperation action, boolean isBroadcast) {

        if (key == null) {
            return;
        }

        MmkvUtils.postTask(new SendTask(fileName, key, action, isBroadcast));
    }

    private class SendTask implements Runnable {
        private String fileName;
        private String key;
        private StorageOperation action;
        private boolean isSendAll;

        public SendTask(String fileName, String key, StorageOperation action, boolean isSendAll) {
            this.fileName = fileName;
            this.key = key;
            this.action = action;
            this.isSendAll = isSendAll;
        }

        private Bundle buildBundle(String fileName, String key, StorageOperation action) {
            Bundle extras = new Bundle();
            extras.putString("value_info_file_name", fileName);
            extras.putString("value_info_key", key);
            // Maps SAVE to 1, DELETE to 2 and UPDATE to 3. For any other or a null action no code
            // is written, and the receiver reads 0, which triggers no callback.
            if (StorageOperation.SAVE.equals(action)) {
                extras.putInt("value_info_action_type", 1);

            } else if (StorageOperation.DELETE.equals(action)) {
                extras.putInt("value_info_action_type", 2);

            } else if (StorageOperation.UPDATE.equals(action)) {
                extras.putInt("value_info_action_type", 3);
            }
            return extras;
        }

        private ValueInfo buildValueInfo(int pid, long action_time, Bundle extras, boolean is_send_all) {

            ValueInfo info = new ValueInfo();

            info.setPid(pid);
            info.setActionTime(action_time);
            info.setExtras(extras);
            info.setSendAll(is_send_all);

            return info;
        }


        /**
         * Returns false only for a null info or name; otherwise it returns true whatever the
         * delivery outcome. A failing remote is logged and the loop moves on to the next one.
         */
        private boolean dispatch(String fileName, ValueInfo valueInfo, boolean isSendAll) {
            if (valueInfo == null || fileName == null) {
                return false;
            }

            if (isSendAll) {
                // Send-all: every recorded remote receives the info, regardless of its key group.
                for (ValueOperation remote : getBridge(ValueInfoSender.this).getRecords().values()) {

                    if (remote != null) {
                        try {
                            remote.putValue(valueInfo);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Logger.e(e);
                        }
                    }
                }
            } else {
                // Targeted: only services whose reported key set contains the name receive the
                // info. For example, a service whose group is {a, b} gets a change to b but not a
                // change to c.
                for (String serviceKey : getBridge(ValueInfoSender.this).getRecords().keySet()) {
                    if (serviceKey == null) {
                        continue;
                    }
                    Set<String> group = getBridge(ValueInfoSender.this).getGroups().get(serviceKey);
                    if (group == null || !group.contains(fileName))
                    {
                        continue;
                    }

                    ValueOperation remote = getBridge(ValueInfoSender.this).getRecords().get(serviceKey);

                    if (remote != null) {
                        try {
                            remote.putValue(valueInfo);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Logger.e(e);
                        }
                    }
                }
            }
            return true;
        }

        @Override
        public void run() {
            Bundle mExtras = buildBundle(fileName, key, action);
            ValueInfo valueInfo = buildValueInfo(
                    getBridge(ValueInfoSender.this).getPid(),
                    System.currentTimeMillis(),
                    mExtras,
                    isSendAll);

            // The key, not the file name, is passed as dispatch's name argument, so targeting
            // matches the key against each service's group.
            dispatch(key, valueInfo, isSendAll);
        }
    }

}
