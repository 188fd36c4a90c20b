/*
 * Scans the files under given directories for stored personal data and gathers the findings for
 * each scanned root. One lazily built instance creates a size and extension filter, eleven field
 * rules, five readers tried in list order, and two parsers that are handed to both readers and
 * rules. For each non-empty path, scanPaths builds a FileTree. Every file the filter does not
 * match gets a reader, taken from the per-directory cache or else the first reader that accepts
 * and parses it. Its parsed values are flattened to leaves, and every rule runs on each leaf.
 * collect and scan(Context, ScanCallback) point this at the app's own data directory; collect
 * needs init first.
 */
package app.util10;

import android.content.Context;
import android.text.TextUtils;

import app.cache.reader.FallbackReader;
import app.cache.reader.JsonFileReader;
import app.cache.reader.JsonParser2;
import app.cache.reader.MmkvFileReader;
import app.cache.reader.SharedPrefsReader;
import app.cache.reader.XmlFileReader;
import app.cache.reader.XmlParser;
import app.install.FileMatcher;
import app.install.InstallSourceFactory;
import app.install.PluginHandler;
import app.install.PluginInstaller;
import app.privacy.check.AccountFieldChecker;
import app.privacy.check.AndroidIdFieldChecker;
import app.privacy.check.EducationFieldChecker;
import app.privacy.check.EmailFieldChecker;
import app.privacy.check.IdCardFieldChecker;
import app.privacy.check.ImeiFieldChecker;
import app.privacy.check.LocationFieldChecker;
import app.privacy.check.MacFieldChecker;
import app.privacy.check.OccupationFieldChecker;
import app.privacy.check.PasswordFieldChecker;
import app.privacy.check.PhoneFieldChecker;
import filetree.FileScanner;
import filetree.FileTree;
import risk.collect.RiskCollectResult;
import risk.collect.RiskItem;
import util.log.DefaultLogger;
import util.log.Logger2;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RiskScanner {
    public static final String TAG = "";
    /**
     * These extensions are handed to the file filter in the constructor.
     */
    private static final String[] SUPPORTED_FORMATS = {"json", "xml"};
    /**
     * Passed as the decrypted argument to every rule on each scan.
     */
    private boolean enabled = true;
    private FileScanner fileLoader;
    private Logger2 logger;
    private List<InstallSourceFactory> rules;
    /**
     * Used as the FileMatcher in scanFiles: a file it matches is skipped before any reader sees
     * it.
     */
    private FileSizeFilter settings;
    /**
     * Order matters: the first reader that accepts a file and parses it without throwing wins, so
     * FallbackReader runs only when the four before it decline or fail.
     */
    private List<PluginInstaller> parsers;
    /**
     * Passed unchanged to each reader's install and each rule's createSource.
     */
    private List<PluginHandler> options;
    // Parser already chosen for a directory, looked up by the directory's absolute path
    private Map<String, PluginInstaller> parserByDirectory = new HashMap<>();
    private Context context;

    /**
     * The JVM initializes this holder on the first getInstance call, so the single instance is
     * built lazily, once, under class-initialization locking.
     */
    private static class InstanceHolder {
        private static RiskScanner INSTANCE = new RiskScanner();
    }

    public static RiskScanner getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private RiskScanner() {
        this.fileLoader = new FileScanner();
        this.logger = new DefaultLogger();
        this.settings = new FileSizeFilter();
        this.settings.addExtensions(Arrays.asList(SUPPORTED_FORMATS));
        rules = new ArrayList<>();
        // Rule order sets the order in which one leaf's RiskItems are appended.
        rules.add(new PhoneFieldChecker());
        rules.add(new PasswordFieldChecker());
        rules.add(new MacFieldChecker());
        rules.add(new ImeiFieldChecker());
        rules.add(new AndroidIdFieldChecker());
        rules.add(new IdCardFieldChecker());
        rules.add(new EmailFieldChecker());
        rules.add(new AccountFieldChecker());
        rules.add(new EducationFieldChecker());
        rules.add(new OccupationFieldChecker());
        rules.add(new LocationFieldChecker());
        parsers = new ArrayList<>();
        parsers.add(new SharedPrefsReader());
        parsers.add(new MmkvFileReader());
        parsers.add(new XmlFileReader());
        parsers.add(new JsonFileReader());
        parsers.add(new FallbackReader());
        options = new ArrayList<>();
        options.add(new JsonParser2());
        options.add(new XmlParser());
    }

    private String getParentPath(File file) {
        if (file != null && file.getParentFile() != null && !TextUtils.isEmpty(file.getParentFile().getAbsolutePath()))
            return file.getParentFile().getAbsolutePath();
        return "";
    }

    public RiskCollectResult scan(Context ctx) throws Exception {
        // With an empty path array, scanPaths builds no trees, and the result carries an empty
        // result map.
        return scanPaths(ctx, new String[]{});
    }

    public RiskCollectResult scanPaths(Context ctx, String[] paths) {
        // A null result here is turned into an empty list by collect.
        if (paths == null || ctx == null) return null;
        // Device identifiers are loaded once per call, from the application context, before any
        // file is parsed.
        FieldMatchUtil.loadDeviceIds(ctx.getApplicationContext());
        //定义扫描结果
        RiskCollectResult result = new RiskCollectResult(paths, ctx.getPackageName());
        // Slots for null or empty paths stay null and are skipped below; for example, {"/a", ""}
        // yields one tree in slot 0.
        FileTree[] fileTrees = new FileTree[paths.length];
        Map<String, List<RiskItem>> results = new HashMap<>();
        for (int i = 0; i < paths.length; i++) {
            String filepath = paths[i];
            if (!TextUtils.isEmpty(filepath)) {
                FileTree fileTree = fileLoader.scan(filepath);
                fileTrees[i] = fileTree;
            }
        }
        for (FileTree fileTree : fileTrees) {
            if (fileTree == null) continue;
            if (logger != null) {
                logger.debug(TAG, "" + fileTree.getPath());
            }
            // Each tree gets a fresh list. If scanFiles throws, this list is dropped and no entry
            // is put, so results hold only trees scanned to the end.
            List<RiskItem> risks = new ArrayList<>();
            try {
                // The directory-to-reader map is an instance field, so it is shared across every
                // tree and every call.
                scanFiles(ctx, enabled, fileTree, parsers, options, rules, parserByDirectory, settings, risks);
                results.put(fileTree.getPath(), risks);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        result.setResultMap(results);
        if (logger != null) {
            logger.debug(TAG, "");
        }
        return result;
    }

    /**
     * Reader failures are caught per reader. Exceptions from the filter or from a cached reader
     * leave this method and stop the rest of the tree.
     */
    private void scanFiles(Context ctx,
                           boolean decrypted,
                           FileTree tree,
                           List<PluginInstaller> parsers,
                           List<PluginHandler> options,
                           List<InstallSourceFactory> popEvaluators,
                           Map<String,PluginInstaller> parserByDirectory,
                           FileMatcher filter,
                           List<RiskItem> risks) throws Exception {
        // The label lets the inner reader loop jump to the next file once a reader has succeeded.
        child:
        for (File file : tree.getFiles()) {
            boolean filtered = filter.matches(file);
            if (filtered) {
                if (logger != null) {
                    logger.info(TAG, "" + file.getAbsolutePath());
                }
                continue;
            }
            //缓存
            PluginInstaller cache = parserByDirectory.get(file.getParentFile().getAbsolutePath());
            // A cached reader skips canInstall and gets no fallback to the other readers.
            if(cache != null){
                evaluateFile(ctx, decrypted, popEvaluators, risks, file, cache, options);
                continue;
            }
            //解析器
            if(parsers != null) {
                for (PluginInstaller parser : parsers) {
                    boolean ok = parser.canInstall(ctx,file);
                    // A reader that declines, or that throws during evaluation, just passes the
                    // file on to the next reader. Items appended before such a throw stay in
                    // risks.
                    if(!ok) continue;
                    try {
                        evaluateFile(ctx, decrypted, popEvaluators, risks, file, parser, options);
                        continue child;
                    } catch (Exception e) {
                        e.printStackTrace();
                        // 格式解析抛出异常，说明无法处理
                        if (logger != null) {
                            logger.error(TAG, e);
                        }
                    }
                }
                //无法解析
                if (logger!=null) {
                    logger.error(TAG,new Exception("无法解析文件:" + file.getAbsolutePath()));
                }
            }
        }
    }

    private void evaluateFile(Context ctx, boolean decrypted, List<InstallSourceFactory> popEvaluators, List<RiskItem> risks, File file, PluginInstaller parser, List<PluginHandler> options) throws Exception {
        //解析内容
        if (logger != null) {
            logger.debug(TAG,"正在进行风险评估:" + file.getAbsolutePath());
        }
        // A null map adds nothing. Each top-level entry is flattened separately, tagged with the
        // file's absolute path.
        Map<String, Object> objectMap = parser.install(ctx, file, options);
        if (objectMap != null) {
            for (Map.Entry<String, Object> entry : objectMap.entrySet()) {
                collectRisks(decrypted, popEvaluators, risks, file.getAbsolutePath(), entry.getKey(), entry.getValue(), options);
            }
        }
    }

    // Walks nested lists and maps down to leaf values and runs every rule on each leaf
    private void collectRisks(boolean decrypted, List<InstallSourceFactory> rules, List<RiskItem> risks, String filepath, String key, Object object, List<PluginHandler> options) {
        if (object instanceof List) {
            for (int i = 0; i < ((List) object).size(); i++) {
                // List elements get an empty key, so for {"phones": ["1", "2"]} the rules see two
                // leaves, "1" and "2", each with key "".
                collectRisks(decrypted, rules, risks, filepath, "", ((List) object).get(i), options);
            }
        } else if (object instanceof Map) {
            for (Map.Entry o : ((Map<?, ?>) object).entrySet()) {
                collectRisks(decrypted, rules, risks, filepath, String.valueOf(o), o.getValue(), options);
            }
        } else {
            // Every rule sees every leaf, so one leaf can yield several RiskItems, one for each
            // rule returning non-null.
            for (InstallSourceFactory rule : rules) {
                RiskItem subRisk = rule.createSource(key, object.toString(), decrypted, options);
                if (subRisk != null) {
                    subRisk.setPath(filepath);
                    risks.add(subRisk);
                }
            }
        }
    }

    /**
     * Binds the scanner to the app whose data directory collect scans; returns the scanner.
     */
    public RiskScanner init(Context ctx) {
        // The application context is kept rather than the given one. Passing null clears it, so
        // collect returns empty again.
        this.context = ctx == null ? null : ctx.getApplicationContext();
        return this;
    }

    /**
     * Scans the data directory of the app given to init and returns the risky files with their
     * risk items of at least the given level, grouped by file path; empty without init.
     */
    public List<Map.Entry<String, List<RiskItem>>> collect(int level) {
        if (context == null) {
            return new ArrayList<>();
        }
        // The scan covers a single root, the app's data directory.
        RiskCollectResult result = scanPaths(context, new String[]{context.getApplicationInfo().dataDir});
        if (result == null) {
            return new ArrayList<>();
        }
        return result.groupByPath(level);
    }

    public void setDebugMode(boolean enable){
        // The logger field is never replaced in this class, so this always reaches the
        // DefaultLogger built in the constructor.
        logger.setDebug(enable);
    }
    public void addFilter(FileMatcher filter) {
        // The matcher is installed as the delegate of the size filter that scanFiles consults;
        // setExcludeFilter routes here.
        settings.setDelegate(filter);
    }

    public void setLogger(Logger2 logger) {
        // The given logger becomes a listener of the built-in DefaultLogger, not its replacement.
        if(this.logger instanceof DefaultLogger)((DefaultLogger)this.logger).setListener(logger);
    }

    /**
     * The flag handed to every rule as "collected": a scan the user asked for rates matching
     * values higher.
     */
    public void setUserPrivilege(boolean userPrivilege) {
        this.enabled = userPrivilege;
    }

    /**
     * Files the filter matches are skipped.
     */
    public void setExcludeFilter(FileMatcher filter) {
        addFilter(filter);
    }

    /**
     * Scans the app's own data directory and hands the result to the callback (on the calling
     * thread).
     */
    public void scan(Context ctx, ScanCallback callback) {
        if (ctx == null) return;
        // Unlike collect, this needs no prior init, because the context comes with each call.
        RiskCollectResult result = scanPaths(ctx, new String[]{ctx.getApplicationInfo().dataDir});
        if (callback != null) callback.onResult(result);
    }

    public void scanAsync(Context ctx, ScanCallback callback) {
        try {
            // If scan throws, the stack trace is printed and the callback is not invoked.
            RiskCollectResult result = scan(ctx);
            if(callback!=null)callback.onResult(result);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
