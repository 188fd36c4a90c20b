/*
 * Tracks battery temperature, charge percentage and status from the ACTION_BATTERY_CHANGED
 * broadcast, keeping the latest values in public fields of a lazily created singleton. The
 * constructor builds the receiver and filter, but no values arrive until register() is called.
 * register() adds the receiver at most once, guarded by the registered flag.
 */
package sdk.apm.core.battery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.util.Log;

import config.ApmConfig;

import app.apmutil.StringArrayJoiner;

public class BatteryMonitor {
    public BroadcastReceiver receiver;
    public boolean registered;
    public IntentFilter filter;
    public float temperature;
    public float percent;
    public int status;
    /**
     * Holder idiom: INSTANCE is created on the first getInstance call, and the JVM's class
     * initialisation makes that creation happen once.
     */
    public static class InstanceHolder{
        public static final BatteryMonitor INSTANCE = new BatteryMonitor();
    }

    public BatteryMonitor(){
        initReceiver();
    }

    public static BatteryMonitor getInstance(){
        return BatteryMonitor.InstanceHolder.INSTANCE;
    }

    public final void initReceiver(){
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if(intent == null){
                    return;
                }
                // The extra is in tenths of a degree Celsius, so 253 becomes 25.3; a missing extra
                // gives 0.
                temperature = (float) intent.getIntExtra("temperature", 0) / 10;
                status = intent.getIntExtra("status", BatteryManager.BATTERY_STATUS_UNKNOWN);
                int isAcUsb = intent.getIntExtra("plugged", -1);
                int level = intent.getIntExtra("level", -1);
                int scale = intent.getIntExtra("scale", -1);
                // For example, level 45 with scale 100 gives 4500 / 100 = 45.0 percent.
                percent = (float) (100 * level) / (float) scale;
                Log.d("sample_battery", StringArrayJoiner.join(new String[]{"percent:"+percent+ " level:"+level+ " scale:"+scale}));

            }
        };
        filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
    }

    /**
     * synchronized so concurrent callers cannot both pass the flag check; the flag is set before
     * registerReceiver, and any exception from it is swallowed.
     */
    public synchronized void register(){
        if(this.registered){
            return;
        }
        try{
            this.registered = true;
            ApmConfig.context.registerReceiver(receiver, filter);
        }catch (Exception e){
        }
    }
}
