/*
 * Runnable that decodes share content through MainActivity.decodeShareCommand, passing a
 * ShareCommandCallback that reads this task's activity and flag once the command is decoded.
 */
package com.obratec.ting.android.host.activity;

class DecodeShareTask implements Runnable {
        final MainActivity activity;
        final String content;
        final boolean flag;

        DecodeShareTask(MainActivity activity, String content, boolean flag) {
            this.activity = activity;
            this.content = content;
            this.flag = flag;
        }

        @Override
        public void run() {
            ShareCommandCallback callback = new ShareCommandCallback(this);
            MainActivity.decodeShareCommand(content, callback);
        }
    }
