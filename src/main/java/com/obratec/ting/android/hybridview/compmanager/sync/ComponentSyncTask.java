/*
 * Brings one component up to date. It returns early when a bundled asset version is equal or
 * newer, or, after calling removeComponent, when the component's config loads and its version
 * directory already exists. Otherwise it downloads the package with ComponentDownloader, checks
 * its MD5 and installs it through ComponentManager, retrying the download up to three times. The
 * outcome goes to the SyncListener as a SyncResult, and only the download path sends a metrics map
 * to CalreLixUploader.
 */
package com.obratec.ting.android.hybridview.compmanager.sync;

import android.text.TextUtils;
import android.util.Log;

import com.obratec.ting.android.hybridview.HybridAPI;
import com.obratec.ting.android.hybridview.HybridView;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.utils.FileUtils;

import app.assembler.AssembleException;
import app.assembler.ComponentTask;
import app.component.store.ComponentWriteException;
import app.calrelix.CalreLixUploader;
import app.manager.ComponentManager;
import app.manager.SyncListener;
import app.share.Md5Util;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class ComponentSyncTask extends ComponentTask<Component> implements ComponentDownloader.DownloadProgressListener {

    public ComponentSyncTask(Component component, SyncListener listener, int priority) {
        super(component, listener, priority);
    }

    /**
     * Forwards download progress to the SyncListener tagged with this component's id; the
     * downloader calls it after each block.
     */
    @Override
    public void onProgress(int progress, long speed, long size) {

        if (this.listener != null) {
            listener.onProgress(component.getCompId(), progress, speed, size);
        }

    }

    @Override
    public Boolean call() throws Exception {

        // Start time for the runloop metric; the early-return paths below never report it.
        long runLoop = System.currentTimeMillis();
        boolean suc, loadCompSuc = false, assembleSuc, verifySuc = false;
        StringBuilder note = null;

        File versionDir = new File(component.getVersionDir());

        String compId = component.getCompId();
        ComponentManager manager = ComponentManager.getInstance();
        Component asset = manager.getAssetComponent(compId);
        if (asset != null) {
            boolean loaded = asset.ensureConfigLoaded();
            // The asset wins only if its config loads and it equals or is newer than the requested
            // version; the listener then gets state 0 and nothing is downloaded.
            boolean newer = loaded && (asset.equals(component) || asset.isNewerThan(component));
            if (newer) {
                if (this.listener != null) {
                    listener.onComplete(compId, true, new SyncResult(0));
                }
                return true;
            }
        }

        // check if need update
        boolean loaded = component.ensureConfigLoaded();
        // Both conditions must hold: a loaded config with no version directory still falls through
        // to the download.
        if (loaded && versionDir.exists()) {
            manager.removeComponent(component);
            if (this.listener != null) {
                listener.onComplete(compId, true, new SyncResult(0));
            }
            return true;
        }

        // download
        ComponentDownloader downloader = new ComponentDownloader();
        File file = null;
        // i counts attempts left: a failed download or MD5 check decrements it and loops, so two
        // failures then a success use all three attempts; at 0 the loop exits with assembleSuc
        // false.
        int i = 3;
        long size = -1;
        while (true) {
            if (i > 0) {
                // The file from a previous failed attempt is deleted before retrying, so only one
                // temporary file exists at a time.
                if (file != null) {
                    FileUtils.deleteFile(file);
                    file = null;
                }
                note = new StringBuilder();
                try {
                    file = downloader.download(component, this);
                    verifySuc = verifyFile(component, file);
                    if (!verifySuc) {
                        note.append("invalid md5！！！");
                    }
                } catch (Exception e) {
                    note.append(e.getMessage()).append("\n").append(Log.getStackTraceString(e));

                    Log.e(HybridView.TAG, e.getMessage(), e);
                }
                // loadCompSuc and size describe only the latest attempt; size is the file length
                // even when the MD5 check failed, otherwise -1.
                loadCompSuc = file != null;
                size = file == null ? -1 : file.length();
                if (!loadCompSuc || !verifySuc) {
                    i--;
                    continue;
                }
                try {
                    // Installation runs at most once: success or a false return breaks at once,
                    // and an exception falls through to set assembleSuc false and break without
                    // another download.
                    assembleSuc = ComponentManager.getInstance().installFile(file, component);
                    break;
                } catch (AssembleException e1) {
                    note.append(e1.getMessage()).append("\n").append(Log.getStackTraceString(e1));
                } catch (ComponentWriteException e2) {
                    new AssembleException(112);
                    note.append(e2.getMessage()).append("\n").append(Log.getStackTraceString(e2));
                } catch (IOException e3) {
                    new AssembleException(110);
                    note.append(e3.getMessage()).append("\n").append(Log.getStackTraceString(e3));
                } catch (Exception e4) {
                    new AssembleException(110);
                    note.append(e4.getMessage()).append("\n").append(Log.getStackTraceString(e4));
                }
            }
            assembleSuc = false;
            break;
        }

        suc = loadCompSuc && verifySuc && assembleSuc;

        if (file != null) {
            FileUtils.deleteFile(file);
        }

        runLoop = System.currentTimeMillis() - runLoop;
        // State 1 means success, 2 that the last attempt produced no file, and 4 that a file
        // existed but failed the MD5 check or installation.
        SyncResult result = suc ? new SyncResult(1)
                : (!loadCompSuc ? new SyncResult(2) :
                (!assembleSuc ? new SyncResult(4) : new SyncResult(5)));
        if (this.listener != null) {
            listener.onComplete(compId, suc, result);
        }

        Map<String, Object> calrelix = new HashMap<>();

        calrelix.put("compid", component.getCompId());
        calrelix.put("compv", component.getVersion());
        calrelix.put("compurl", component.getUrl());

        //下载的文件大小 ，如果下载失败为-1，下载成功后续无论md5校验是否通过皆为文件真实大小
        calrelix.put("size", size);

        //下载是否成功
        calrelix.put("downsuc", loadCompSuc);

        //md5校验是否成功
        calrelix.put("verifysuc", verifySuc);


        //组装是否成功
        calrelix.put("assemblesuc", assembleSuc);

        //整体是否成功（以上三个项都成功才能算整个流程通过）
        calrelix.put("suc", suc);

        //上面流程整体消耗的时间 毫秒值
        calrelix.put("runloop", runLoop);
        calrelix.put("jsv", HybridAPI.getVersion());

        // note is set by this point because the loop body runs at least once; it is sent only on
        // failure.
        if (!suc) {
            calrelix.put("note", note.toString());
        }

        CalreLixUploader.getInstance().reportComplete(component.getUrl(), calrelix);
        return suc;
    }


    /**
     * check whether the file is valid
     */
    protected boolean verifyFile(Component component, File file) throws Exception {

        // Null arguments throw; an empty file or an empty component name returns false without
        // hashing.
        if (file == null || component == null) {
            throw new IllegalArgumentException();
        }

        if (file.length() <= 0 || TextUtils.isEmpty(component.getName())) {
            return false;
        }

        String md5 = Md5Util.getFileMd5(file);
        if (md5 == null) {
            throw new Exception("fail to verify file:" + file.getAbsolutePath());
        }

        // The component's name serves as the expected MD5 here, and the comparison is exact,
        // letter case included.
        boolean match = component.getName().equals(md5);
        if (!match) {
            Log.e(HybridView.TAG, "[down] fail to match " + component.getCompId() + " md5, " + md5 + " / " + component.getName());
        }
        return match;
    }
}
