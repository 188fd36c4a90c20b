/*
 * Debug screen that pushes hand-built push tasks into PushManager2 to exercise its display
 * handling. The send button first applies an optional display gap. It then turns each of six
 * text-field pairs into a task with a fixed priority and submits those whose count is positive;
 * the first field of each pair supplies the task's bizCode. Two other buttons open a plain confirm
 * dialog, so another window is on screen, and submit a live-room push parsed from a fixed JSON
 * message.
 */
package com.obratec.ting.android.host.manager.apppush;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.progress.ConfirmDialogBuilder;

import com.obratec.ting.android.host.R;
import com.obratec.ting.android.host.fragment.BaseFragment2;

import java.util.ArrayList;
import java.util.List;

public class PrivatePushDebugFragment extends BaseFragment2 {

    public PrivatePushDebugFragment() {
        super(true, null);
    }

    @Override
    protected String getPageLogicName() {
        return "ABTest测试";
    }

    @Override
    protected void initUi(Bundle savedInstanceState) {
        // Field ids skip p2; the six rows become priorities 0, 2, 3, 4, 5 and 6 in the click
        // handler.
        final EditText delayP0 = (EditText) findViewById(R.id.config_delay_p0);
        final EditText countP0 = (EditText) findViewById(R.id.config_count_p0);

        final EditText delayP1 = (EditText) findViewById(R.id.config_delay_p1);
        final EditText countP1 = (EditText) findViewById(R.id.config_count_p1);

        final EditText delayP3 = (EditText) findViewById(R.id.config_delay_p3);
        final EditText countP3 = (EditText) findViewById(R.id.config_count_p3);

        final EditText delayP4 = (EditText) findViewById(R.id.config_delay_p4);
        final EditText countP4 = (EditText) findViewById(R.id.config_count_p4);

        final EditText delayP5 = (EditText) findViewById(R.id.config_delay_p5);
        final EditText countP5 = (EditText) findViewById(R.id.config_count_p5);

        final EditText delayP6 = (EditText) findViewById(R.id.config_delay_p6);
        final EditText countP6 = (EditText) findViewById(R.id.config_count_p6);

        Button send = (Button) findViewById(R.id.config_send);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs first, so shownCount is already updated when the tasks below are submitted.
                applyCountGap();

                // Rows are independent: a row with a zero, negative or unparsable count is skipped
                // while the others are still sent.
                PushTask p0Task = createPushTask(delayP0, countP0);
                if (p0Task != null) {
                    // Priority is set after creation; PushTask.compareTo orders tasks by this
                    // value, lower first.
                    p0Task.priority = 0;
                    PushManager2.getInstance().receivePushTask(p0Task);
                }

                PushTask p1Task = createPushTask(delayP1, countP1);
                if (p1Task != null) {
                    p1Task.priority = 2;
                    PushManager2.getInstance().receivePushTask(p1Task);
                }

                PushTask p2Task = createPushTask(delayP3, countP3);
                if (p2Task != null) {
                    p2Task.priority = 3;
                    PushManager2.getInstance().receivePushTask(p2Task);
                }

                PushTask p3Task = createPushTask(delayP4, countP4);
                if (p3Task != null) {
                    p3Task.priority = 4;
                    PushManager2.getInstance().receivePushTask(p3Task);
                }

                PushTask p4Task = createPushTask(delayP5, countP5);
                if (p4Task != null) {
                    p4Task.priority = 5;
                    PushManager2.getInstance().receivePushTask(p4Task);
                }

                PushTask p5Task = createPushTask(delayP6, countP6);
                if (p5Task != null) {
                    p5Task.priority = 6;
                    // Only the priority-6 task carries a picture list, made of four copies of the
                    // same image URL.
                    List<String> picUrls = new ArrayList<>();
                    picUrls.add("https://gips3.baidu.com/it/u=3886271102,3123389489&fm=3028&app=3028&f=JPEG&fmt=auto?w=1280&h=960");
                    picUrls.add("https://gips3.baidu.com/it/u=3886271102,3123389489&fm=3028&app=3028&f=JPEG&fmt=auto?w=1280&h=960");
                    picUrls.add("https://gips3.baidu.com/it/u=3886271102,3123389489&fm=3028&app=3028&f=JPEG&fmt=auto?w=1280&h=960");
                    picUrls.add("https://gips3.baidu.com/it/u=3886271102,3123389489&fm=3028&app=3028&f=JPEG&fmt=auto?w=1280&h=960");
                    p5Task.picUrls = picUrls;
                    PushManager2.getInstance().receivePushTask(p5Task);
                }
            }
        });

        View mAddDialog = findViewById(R.id.config_add_dialog);
        mAddDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConfirmDialogBuilder confirmDialogBuilder = new ConfirmDialogBuilder<>(getActivity());
                confirmDialogBuilder.setMessage("弹框干扰");
                confirmDialogBuilder.show();
            }
        });

        View mSendLiveRoomPush = findViewById(R.id.config_send_live_room_push);
        mSendLiveRoomPush.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fixed sample live-room message with bizCode audio and userLiveStatus 9, so the
                // parsed task reports isInLiveProcess true.
                String testPushData = "{\"bizCode\":\"audio\",\"bizType\":\"audio_bs\",\"itingUrl\":\"iting://open?msg_type=52&live_type=0&_ka=1&liveroom_id=9373839&playSource=4031&liveMediaType=1&liveStreamUrl=http%3A%2F%2Flive.stream.example%2Flive%2F9373839-33989217.flv\",\"mainTitle\":\"想你了，陪我好不好\",\"picUrl\":\"https://image.cdn.example/storages/e4d8-livehwstorageprod/1C/2B/IArYickNMq0jAABjcwQmM2lr.jpg!op_type=3&columns=86&rows=86\",\"pushOnBright\":true,\"subTitle\":\"关注的主播小星星直播进行中，等你来~\",\"uniqueId\":\"579012081_33989217_9373839_1_1783065271950\",\"userLiveStatus\":9}";
                // Parsing marks the task as from the socket and stamps arriveTime; a null result
                // is not submitted.
                PushTask pushTask = PushTask.parsePushKeyMsgContent(testPushData);
                if (pushTask != null) {
                    PushManager2.getInstance().receivePushTask(pushTask);
                }
            }
        });
    }

    /**
     * The count field only decides whether a task is built, and any value above 0 yields exactly
     * one task. The delay field's text becomes the bizCode, the bizType and part of the title:
     * "audio" gives bizCode and bizType audio and the title "类型：audio".
     */
    private PushTask createPushTask(EditText delayEdit, EditText countEdit) {
        int count = parseCount(countEdit);
        if (count > 0) {
            PushTask pushTask = PushTask.create(delayEdit.getText().toString());
            pushTask.uniqueId = String.valueOf(System.currentTimeMillis());
            pushTask.mainTitle = "类型：" + delayEdit.getText().toString();
            pushTask.subTitle = "这是我自己发送的通知: ";
            pushTask.bizType = pushTask.getBizCode();
            pushTask.gender = 1;
            // popupMutex 2 makes isDiscardIfOtherWindowShow return false, so these tasks are not
            // dropped when another window is shown.
            pushTask.popupMutex = 2;
            pushTask.nickname = "主播";
            pushTask.picUrl = "https://gips3.baidu.com/it/u=3886271102,3123389489&fm=3028&app=3028&f=JPEG&fmt=auto?w=1280&h=960";
            pushTask.itingUrl = "iting://open?msg_type=137&liveroom_id=871995&anchorId=1795222&playSource=4429";

            return pushTask;
        } else {
            return null;
        }
    }

    /**
     * Returns 0 for empty or non-numeric text after printing the exception, which callers treat as
     * skip.
     */
    private int parseCount(EditText countEdit) {
        int count = 0;
        try {
            count = Integer.parseInt(countEdit.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * The gap value is multiplied by 1000 and stored in the static PushManager2.shownCount, so 3
     * becomes 3000; zero or unparsable input leaves shownCount as it was.
     */
    private void applyCountGap() {
        EditText gapCountEdit = (EditText) findViewById(R.id.config_count_gap);
        int gapCount = parseCount(gapCountEdit);
        if (gapCount > 0) {
            PushManager2.shownCount = gapCount * 1000;
        }
    }

    /**
     * Nothing to load; the screen is fully built in initUi.
     */
    @Override
    protected void loadData() {
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.host_layout_notification_test;
    }
}
