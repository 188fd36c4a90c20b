/*
 * Sync task for debug packages. For a DebugComponent it wipes the component directory, runs the
 * normal sync, skips file verification and shows a toast with the outcome on the main thread. For
 * any other component it behaves exactly like ComponentSyncTask.
 */
package app.assembler;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import app.manager.SyncListener;
import com.obratec.ting.android.hybridview.HybridEnv;
import com.obratec.ting.android.hybridview.compmanager.sync.ComponentSyncTask;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.component.DebugComponent;
import com.obratec.ting.android.hybridview.utils.FileUtils;

import java.io.File;

public class DebugComponentTask extends ComponentSyncTask {
    public DebugComponentTask(Component component, SyncListener listener, int priority) {
        super(component, listener, priority);
    }
    @Override
    public Boolean call() throws Exception {
        if(this.component instanceof DebugComponent){
            // Deleting the whole component directory removes every installed version, so the debug
            // package installs from scratch.
            FileUtils.deleteFile(new File(component.getCompDir()));
            final boolean success = super.call();
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    String msg = String.format("测试包%1$s下载安装%2$s",component.getCompId(),success?"成功":"失败");
                    // The toast is posted through a main-looper Handler because call() runs on the
                    // executor's worker thread.
                    Toast.makeText(HybridEnv.getApplication(),msg,Toast.LENGTH_SHORT).show();
                }
            });
            return success;
        }else{
            return super.call();
        }
    }

    @Override
    protected boolean verifyFile(Component component,File file) throws Exception{
        // Tests this.component, not the parameter, so the choice follows the task's own component.
        if (this.component instanceof DebugComponent) {
            return true;
        }
        return super.verifyFile(component,file);
    }
}
