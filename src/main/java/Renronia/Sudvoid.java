/*
 * Forwards two system broadcasts to the Handler held in the supplied Callback's listener field. An
 * airplane-mode change becomes message 10, with arg1 set to 1 when the mode is on and 0 otherwise.
 * A connectivity change becomes message 9 carrying the current active NetworkInfo. Null intents
 * and other actions are ignored.
 */
package Renronia;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Handler;

import y.Callback;
import y.UrlUtils;

public final class Sudvoid extends BroadcastReceiver {
   public final Callback connection;

   public Sudvoid(Callback connection) {
      this.connection = connection;
   }

   public final void onReceive(Context context, Intent intent) {
      if(intent != null) {
         String action = intent.getAction();
         if("android.intent.action.AIRPLANE_MODE".equals(action)) {
            // Without the state extra nothing is sent, rather than reporting the mode as off.
            if(intent.hasExtra("state")) {
               Callback callback = this.connection;
               boolean enabled = intent.getBooleanExtra("state", false);
               Handler handler = callback.listener;
               handler.sendMessage(handler.obtainMessage(10, enabled?1:0, 0));
            }
         } else if("android.net.conn.CONNECTIVITY_CHANGE".equals(action)) {
            StringBuilder builder = UrlUtils.builder;
            Handler handler = this.connection.listener;
            // getActiveNetworkInfo returns null when no network is active, so the message object
            // can be null.
            handler.sendMessage(handler.obtainMessage(9, ((ConnectivityManager)context.getApplicationContext().getSystemService("connectivity")).getActiveNetworkInfo()));
            return;
         }
      }

   }
}
