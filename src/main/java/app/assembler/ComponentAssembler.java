/*
 * Installs component packages into their per-version directories. A full package is unzipped into
 * a randomly named temp directory, which is then renamed onto the version directory. A delta
 * package first copies the dependency version's directory into the temp directory and unzips over
 * it. A preset package is joined from asset files into one temp archive, checked against an MD5,
 * and then unzipped the same way. Each path deletes the existing target first and lets
 * component.ensureConfigLoaded() decide success after the rename. cleanOldVersions prunes version
 * directories beyond the two greatest names.
 */
package app.assembler;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.io.IoUtils;
import app.manager.ComponentManager;
import app.share.Md5Util;
import app.util.ZipUtils;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.component.DebugComponent;
import com.obratec.ting.android.hybridview.component.PresetComponent;
import com.obratec.ting.android.hybridview.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Random;

/**
 * 资源组装器
 * 负责资源包的组装、版本管理以及组件包入库功能
 */
public class ComponentAssembler {
    /**
     * Used only to open asset files in assemblePreset.
     */
    private Context context;
    /**
     * Consulted only by cleanOldVersions to protect the cached component's version; may be null,
     * and then that check is skipped.
     */
    private ComponentManager componentStore;


    /**
     * 缓存文件夹
     */
    private File tempDir;


    public ComponentAssembler(Context context, ComponentManager componentStore) {
        this.context = context;
        // The tmp directory is not created here; the workFile.mkdirs() calls in the install paths
        // create it as a parent.
        tempDir = new File(context.getFileStreamPath("tmp").getAbsolutePath());
        this.componentStore = componentStore;
    }



    /**
     * Dispatches on isPackageType1: true goes to installDelta, false to installFull. Both targets
     * repeat the null checks, so callers get codes 101/102 whichever entry they use.
     */
    public boolean install(File packageFile, Component component) throws Exception{
        if(packageFile==null) throw new AssembleException(101);
        if(component==null)throw new AssembleException(102);
        if(component.isPackageType1()){
            return installDelta(packageFile,component);
        }else{
            return installFull(packageFile,component);
        }
    }
    /**
     * <b>安装差量资源包</b>
     * <ol>
     *     <li>将差量包所依赖的版本目录复制到临时文件夹</li>
     *     <li>将差量包解压到该临时文件夹</li>
     *     <li>将临时文件夹重命名为目标版本目录，并加载配置文件</li>
     * </ol>
     * @see Component
     * @param packageFile 资源包文件
     * @param component 组件
     * @return true:合并成功，false，合并失败
     */
    public synchronized boolean installDelta(File packageFile,Component component) throws IllegalStateException, AssembleException, IOException {
        if(packageFile==null) throw new AssembleException(101);
        if(component==null)throw new AssembleException(102);
        // A delta needs both the type flag and a dependency version; otherwise this throws the
        // unchecked IllegalArgumentException rather than an AssembleException.
        if(!component.isPackageType1()||TextUtils.isEmpty(component.getDepVersion())){
            throw new IllegalArgumentException();
        }

        // Resolves to compDir/depVersion. Its existence is not checked here; only the result of
        // copyFiles below reflects it.
        File deltaVersionFile = getDeltaFile(component);

        String compId = component.getCompId();
        String version = component.getVersion();

        // Temp name is compId.version.<four hex digits>; any leftover with that name is deleted
        // and an empty directory recreated.
        File workFile = createTempFile(compId,version);
        FileUtils.deleteFile(workFile);
        workFile.mkdirs();
        File targetFile = getTargetFile(component);
        // Any existing install of this version is removed before work starts, so it is gone even
        // if this install then fails. Otherwise the parent is created so the later rename has
        // somewhere to land.
        if (targetFile.exists()){
            FileUtils.deleteFile(targetFile);
        }else{
            File parentFile = targetFile.getParentFile();
            if(null!=parentFile) {
                parentFile.mkdirs();
            }
        }

        // Stays false on every exception path, which makes the finally block remove the target.
        boolean success = false;
        try{
            // If copyFiles returns false, nothing further runs and the method returns false
            // without throwing.
            success = FileUtils.copyFiles(deltaVersionFile,workFile);
            if(success){
                //将差量包解压到临时文件夹
                try {
                    // Extraction runs after the copy, so the delta's entries land on top of the
                    // dependency version's files.
                    ZipUtils.unzip(packageFile.getAbsolutePath(),workFile.getAbsolutePath());
                } catch (IOException e) {
                    // Converted to an AssembleException, so the outer IOException catch below does
                    // not rewrite it as code 105.
                    throw new AssembleException(107,e.getMessage());
                }
                Log.i("comp_assembler","unzip delta comp package: "+compId+"("+version+") success");
                // The target was deleted above, so the rename moves the assembled directory onto a
                // free name; a false result becomes code 111.
                if(workFile.renameTo(targetFile)){
                    Log.i("comp_assembler","rename "+workFile.getAbsolutePath()+" --> "+targetFile.getAbsolutePath()+" succeed");
                    // Success now depends on the component loading its config from the renamed
                    // directory; failure is code 106.
                    success = component.ensureConfigLoaded();
                    if (!success){
                        throw new AssembleException(106,"config.json miss");
                    }
                }else{
                    throw new AssembleException(111,"rename "+workFile.getAbsolutePath()+" --> "+targetFile.getAbsolutePath()+" failed");
                }
            }
        }catch (IOException ignored){
            throw new AssembleException(105,"delta update:copy failed");
        }finally {
            // After a successful rename, workFile no longer names anything on disk.
            FileUtils.deleteFile(workFile);
            if (!success){
                FileUtils.deleteFile(targetFile);
            }
        }
        return success;
    }

    /**
     * Unlike installDelta, there is no package-type check, so a type-1 component passed here
     * directly is treated as a full package.
     */
    public synchronized boolean installFull(File packageFile, Component component) throws AssembleException, IOException {
        if(packageFile==null) throw new AssembleException(101);
        if(component==null)throw new AssembleException(102);
        String compId = component.getCompId();
        String version = component.getVersion();

        File target = getTargetFile(component);
        if (target.exists()){
            FileUtils.deleteFile(target);
        }else{
            File parentFile = target.getParentFile();
            if(null!=parentFile) {
                parentFile.mkdirs();
            }
        }

        File workFile;
        // Debug components are extracted under the ComponentManager singleton's debug directory
        // instead of tempDir.
        if(component instanceof DebugComponent){
            workFile = createDebugTempFile(compId,version);
        }else {
            workFile = createTempFile(compId,version);
        }
        FileUtils.deleteFile(workFile);
        workFile.mkdirs();
        boolean success = false;
        try{
            FileUtils.deleteFile(workFile);
            workFile.mkdirs();
            try {
                ZipUtils.unzip(packageFile.getAbsolutePath(),workFile.getAbsolutePath());
            } catch (IOException e) {
                throw new AssembleException(107,e.getMessage());
            }
            Log.i("comp_assembler","unzip comp package: "+component.getCompId()+"("+component.getVersion()+") success");
            if(workFile.renameTo(target)){
                Log.i("comp_assembler","rename from "+workFile.getAbsolutePath()+" --> "+target.getAbsolutePath()+" succeed");
                success = component.ensureConfigLoaded();
                if (!success){
                    // Same config failure code as the delta path, but with no message.
                    throw new AssembleException(106);
                }
            }else{
                throw new AssembleException(111,"rename "+workFile.getAbsolutePath()+" --> "+target.getAbsolutePath()+" failed");
            }
        }finally {
            FileUtils.deleteFile(workFile);
            if (!success){
                FileUtils.deleteFile(target);
            }
        }
        return success;
    }

    /**
     * 组装预置包
     * @param component 预置组件
     * @return 实际落地路径
     */
    public File assemblePreset(PresetComponent component){
        // Only a null component throws; every other failure returns null.
        if(component==null) throw new IllegalArgumentException();
        long start = System.nanoTime();

        // Asset paths are concatenated in array order to rebuild one archive, so their order
        // matters.
        String[] presetFiles = component.getFiles();

        // With nothing to assemble, this returns null after logging the elapsed time.
        if(presetFiles==null||presetFiles.length==0){
            Log.i("comp_assembler","assemble cost "+(System.nanoTime()-start)/1E06F+" ms");
            return null;
        }
        String compId = component.getCompId();
        String version = component.getVersion();
        Random random = new Random(System.currentTimeMillis());
        int high = 1<<12;
        // high is 4096 and nextInt(61440) gives 0..61439, so the sum is 4096..65535 and the hex
        // name is always four digits (1000..ffff). The seed is the current millisecond, so two
        // calls in the same millisecond pick the same name.
        String name = Integer.toHexString(high+random.nextInt(high*15));
        //合并后的预置包在缓存文件夹中的完整路径和名称
        final File bigFile = new File(tempDir,compId+"."+name);
        //组件版本目录的安装路径
        final File target = getTargetFile(component);
        //解压生成的版本文件夹所在的路径
        final File workFile = createTempFile(compId,version);
        FileUtils.deleteFile(workFile);
        workFile.mkdirs();
        if (target.exists()){
            FileUtils.deleteFile(target);
        }else {
            File parentFile = target.getParentFile();
            if(null!=parentFile){
                parentFile.mkdirs();
            }
        }


        //读取大文件、写入到缓存文件夹

        InputStream is = null;
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(bigFile);
            byte[] buffer = new byte[4096];
            // Each asset is appended to the same output stream through one shared 4 KB buffer.
            for (String presetFile : presetFiles) {
                is = context.getAssets().open(presetFile);
                IoUtils.copyWithBuffer(is,fos,buffer);
                fos.flush();
                IoUtils.closeQuietly(is);
            }

        } catch (IOException e) {
            // The failure is logged and not rethrown, so execution continues into the validation
            // block below.
            FileUtils.deleteFile(bigFile);
            FileUtils.deleteFile(target);
            FileUtils.deleteFile(workFile);
            Log.e("comp_assembler","read big file to temp dir failed",e);
        }finally {
            IoUtils.closeQuietly(fos);
            // Closing is again covers an asset left open when a copy throws partway through the
            // loop.
            IoUtils.closeQuietly(is);
        }

        //解压包、检验是否合法、进行重命名
        try {
            FileUtils.deleteFile(workFile);
            workFile.mkdirs();
            //验证是否合法
            boolean valid = (component.getName()).equals(Md5Util.getFileMd5(bigFile));
            if (!valid){
                FileUtils.deleteFile(bigFile);
                return null;
            }
            // Any exception from here on is caught below, which deletes the target and falls
            // through to return null.
            ZipUtils.unzip(bigFile.getAbsolutePath(),workFile.getAbsolutePath());
            if(workFile.renameTo(target)){
                Log.i("comp_assembler","unzip and rename preset comp package: "+compId+"("+version+") success");
                if(component.ensureConfigLoaded()){
                    Log.i("comp_assembler","validate comp package: "+compId+"("+version+") success");
                    // On the success path the finally block still removes the work directory and
                    // the joined archive.
                    return target;
                }else{
                    Log.w("comp_assembler","unzip and rename succeed, but validate: "+compId+"("+version+") failed");
                    FileUtils.deleteFile(target);
                }
            }else{
                Log.w("comp_assembler","unzip succeed, but rename comp package: "+compId+"("+version+") failed");
                FileUtils.deleteFile(target);
            }

        }catch (Exception e){
            FileUtils.deleteFile(target);
            Log.e("comp_assembler","unzip failed",e);
        }finally {
            Log.i("comp_assembler","delete temp file: "+workFile.getAbsolutePath());
            FileUtils.deleteFile(workFile);
            Log.i("comp_assembler","delete temp file: "+bigFile.getAbsolutePath());
            FileUtils.deleteFile(bigFile);
        }
        // Reached only after a rename, config or extraction failure; the MD5 mismatch returns
        // earlier without logging the cost.
        Log.i("comp_assembler","assemble cost "+(System.nanoTime()-start)/1E06F+" ms");
        return null;
    }


    /**
     * 清理老版本
     * @param component 组件
     */
    public synchronized void cleanOldVersions(Component component){
        if(component==null) return;
        File compDir = getComponentDir(component);
        // listFiles returns null when the component directory does not exist, and then nothing is
        // pruned.
        File[] files = compDir.listFiles();
        // Pruning starts only when there are more than two entries.
        if(files!=null&&files.length>2) {
            // Sorts descending by plain string order, not numeric order: "9" sorts ahead of "10".
            Arrays.sort(files, new Comparator<File>() {
                @Override
                public int compare(File lhs, File rhs) {
                    if(rhs==null||lhs==null) return 0;
                    return rhs.getName().compareTo(lhs.getName());
                }
            });
            Component cache = null;
            if(componentStore!=null){
                cache = componentStore.getCachedComponent(component.getCompId());
            }
            // The first two entries, with the greatest names, are always kept. Each later entry is
            // deleted unless it matches the current component's version or the cached component's
            // version. For example, with names 3, 2, 1 and current version 1, nothing is deleted.
            for (int i = 2; i < files.length; i++) {
                File file = files[i];
                //若等于当前组件、或者等于缓存组件，则不删除
                if((!TextUtils.isEmpty(component.getVersion())&&component.getVersion().equals(file.getName()))||
                            (cache!=null&&!TextUtils.isEmpty(cache.getVersion())&&cache.getVersion().equals(file.getName()))){
                    continue;
                }
                Log.d("comp_assembler"," clear old version "+file.getName());
                FileUtils.deleteFile(file);
            }
        }
    }

    /**
     * 临时文件
     * @param compId 组件id
     * @param version 版本
     * @return 临时文件
     */
    public File createTempFile(String compId,String version) {
        // Same naming as in assemblePreset: a four-digit hex suffix from 1000 to ffff, with the
        // seed taken from the current millisecond.
        Random random = new Random(System.currentTimeMillis());
        int i =  (1<<12);
        return new File(tempDir,compId+"."+version+"."+
                Integer.toHexString(i+random.nextInt(i*15)));
    }

    /**
     * 返回差量包所依赖版本的文件夹
     * @param component 组件
     * @return 依赖版本文件夹路径
     */
    public File getDeltaFile(Component component) {
        // Returns null when there is no dependency version, so callers must have checked that
        // first, as installDelta does.
        if(null!=component && !TextUtils.isEmpty(component.getDepVersion())){
                return new File(component.getCompDir()+ File.separator+component.getDepVersion());
        }
        return null;
    }

    /**
     * 返回目标完整文件夹
     * @param component 组件
     * @return 完整文件路径
     */
    public File getTargetFile(Component component) {
        if(component==null) return null;
        // The install target is the component's own version directory path.
        return new File(component.getVersionDir());
    }

    /**
     * 返回组件所在文件夹
     * @param component 组件
     * @return 组件文件夹，component为空时返回空
     */
    public File getComponentDir(Component component){
        if(component == null) return null;
        return new File(component.getCompDir());
    }


    /**
     * Same suffix rule as createTempFile, but placed under the ComponentManager singleton's debug
     * directory rather than the injected componentStore.
     */
    public File createDebugTempFile(String compId,String version) {
        Random random = new Random(System.currentTimeMillis());
        int i =  (1<<12);
        return  new File(ComponentManager.getInstance().getDebugDir(),compId+"."+version+"."+
                Integer.toHexString(i+random.nextInt(i*15)));
    }


}
