/*
 * Debug screen that reads four pairs of text fields, each holding a type key and a count, and on
 * one button press sends that many sample notifications per pair through NotificationSender. Pairs
 * are handled in order 0, 1, 2, 3 on the click, and pair k stamps notifyId k on every notification
 * it sends.
 */
package com.obratec.ting.android.host.manager.notification;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.obratec.live.R;
import com.obratec.ting.android.host.fragment.BaseFragment2;

public class NotificationTestFragment extends BaseFragment2 {

    public NotificationTestFragment() {
        super(true, null);
    }

    @Override
    protected void initUi(Bundle savedInstanceState) {

        // Each config_delay_* field is read as the notification type key, and each config_count_*
        // field as how many notifications to send for that pair.
        final EditText p_0_testTypeEditText = (EditText) findViewById(R.id.config_delay_p0);
        final EditText p_0_testCountEditText = (EditText) findViewById(R.id.config_count_p0);
        final EditText p_1_testTypeEditText = (EditText) findViewById(R.id.config_delay_p1);
        final EditText p_1_testCountEditText = (EditText) findViewById(R.id.config_count_p1);
        final EditText p_2_testTypeEditText = (EditText) findViewById(R.id.config_delay_p2);
        final EditText p_2_testCountEditText = (EditText) findViewById(R.id.config_count_p2);
        final EditText p_3_testTypeEditText = (EditText) findViewById(R.id.config_delay_p3);
        final EditText p_3_testCountEditText = (EditText) findViewById(R.id.config_count_p3);
        Button testBtn = (Button) findViewById(R.id.config_send);

        // All four pairs are sent synchronously inside one click, so a large count blocks the UI
        // thread until every send call returns.
        testBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendTestNotifications(p_0_testTypeEditText, p_0_testCountEditText, 0);
                sendTestNotifications(p_1_testTypeEditText, p_1_testCountEditText, 1);
                sendTestNotifications(p_2_testTypeEditText, p_2_testCountEditText, 2);
                sendTestNotifications(p_3_testTypeEditText, p_3_testCountEditText, 3);
            }
        });
    }

    /**
     * Sends count notifications for one pair, and sends nothing when the count is zero, negative
     * or unparsable. For each notification the type text is compared with every NotificationKind
     * key(): the first match builds the data from that enum value, and with no match
     * create(String) receives the raw text.
     */
    private void sendTestNotifications(EditText p_0_testTypeEditText, EditText p_0_testCountEditText, int notifyId) {
        int count = parseCount(p_0_testCountEditText);
        if (count > 0) {
            for (int i = 0 ; i < count; i++) {
                NotificationData n0 = null;
                // The kind lookup and the field text are repeated on every iteration, so the
                // result does not change between notifications of the same pair.
                for (NotificationData.NotificationKind notificationKind : NotificationData.NotificationKind.values()) {
                    if (notificationKind.key().equals(p_0_testTypeEditText.getText().toString())) {
                        n0 = NotificationData.create(notificationKind);
                        break;
                    }
                }
                if (n0 == null) {
                    n0 = NotificationData.create(p_0_testTypeEditText.getText().toString());
                }
                n0.title = "类型：" + p_0_testTypeEditText.getText().toString();
                n0.content = "这是我自己发送的通知: " + i;
                n0.imageUrl = "ttp://images.example" +
                        "/storages/48c2-audiofreehighqps/3B/DD/CKwRIUEFK1gqAAC3TgDoKg0F" +
                        ".jpg!op_type=3&columns=86&rows=86";
                n0.targetUrl = "iting://open?msg_type=52&live_type=0&_ka=1&liveroom_id=4744531&playSource=4031";
                // The style alternates by index: a count of 3 sends styles 9, 1, 9.
                n0.style = ((i % 2) == 0) ? 9 : 1;
                n0.notifyId = notifyId;
                NotificationSender.getInstance().send(n0);
            }
        }
    }

    /**
     * Returns 0 for empty or non-numeric text such as "abc", because the parse exception is only
     * printed. "5" gives 5, and "-2" gives -2, which the caller treats as nothing to send.
     */
    private int parseCount(EditText editText) {
        int count = 0;
        try {
            String text = editText.getText().toString();
            count = Integer.parseInt(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }


    @Override
    public int getContainerLayoutId() {
        return R.layout.host_layout_notification_test;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected String getPageLogicName() {
        return "ABTest测试";
    }
}
