/*
 * Records a UI action, identified by category and action with its params, by passing a UiActionLog
 * to LogManager when run.
 */
package app.push5;

import monitorcore.LogManager;

import app.log3.UiActionLog;

import org.json.JSONObject;

public class SendEventTask implements Runnable {

   public final String category;
   public final String action;
   public final JSONObject params;

   public SendEventTask(String category, String action, JSONObject params) {
      this.category = category;
      this.action = action;
      this.params = params;
   }

   @Override
   public void run() {
      LogManager.getInstance().log(new UiActionLog(category, action, params, null));
   }

}
