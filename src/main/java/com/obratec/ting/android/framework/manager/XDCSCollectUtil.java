/*
 * Builds monitoring events and posts them through the IXdcsPost service looked up in
 * ServiceRouter. The static statErrorToXDCS overloads report errors on the calling thread and also
 * send them to LtsLogger, and one variant appends the app's first signing certificate. postEvent,
 * reached through the lazily created singleton, builds and posts a custom event on a cached thread
 * pool. When no IXdcsPost service is registered, records are not posted.
 */
package com.obratec.ting.android.framework.manager;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Build;
import android.text.TextUtils;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.lts.LtsLogger;
import com.obratec.ting.android.opensdk.model.xdcs.XdcsEvent;
import com.obratec.ting.android.opensdk.model.xdcs.XdcsRecord;
import com.obratec.ting.android.routeservice.service.xdcs.IXdcsPost;

import app.routing.ServiceRouter;
import app.stats2.DeviceInfo;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class XDCSCollectUtil {

    private List<XdcsEvent> pendingEvents = new ArrayList<XdcsEvent>();

    private ExecutorService executor;

    private static XDCSCollectUtil instance;

    private int counter = 0;

    private XDCSCollectUtil() {
        executor = Executors.newCachedThreadPool();
    }

    /**
     * Creates the single instance on first use; the second null check inside the lock keeps two
     * racing threads from each creating one.
     */
    public static XDCSCollectUtil getInstance() {
        if (instance == null) {
            synchronized (XDCSCollectUtil.class) {
                if (instance == null) {
                    instance = new XDCSCollectUtil();
                }
            }
        }

        return instance;
    }

    /**
     * Builds one ERROR event with module, timestamp, type and reason props, posts it with
     * postRecordNow, then logs the raw reason to LtsLogger.
     */
    public static void statErrorToXDCS(final String module, final String exceptionReason) {
        final XdcsEvent xdcs = new XdcsEvent();
        Map<String, String> map=new HashMap<String, String>();
        map.put("module", module);
        map.put("ts", System.currentTimeMillis() + "");
        map.put("type", "ERROR");
        // With an application context, the reason is prefixed by VersionName= and the version name
        // with no separator, so a reason such as save path x follows the version text directly.
        if (BaseApplication.getMyApplicationContext() != null) {
            map.put("exceptionReason", "VersionName=" + DeviceInfo.getVersionName(BaseApplication.getMyApplicationContext()) + exceptionReason);
        }
        else {
            map.put("exceptionReason", exceptionReason);
        }
        xdcs.props = map;
        xdcs.setType("ERROR");
        xdcs.setTs(System.currentTimeMillis());

        List<XdcsEvent> events = new ArrayList<XdcsEvent>();
        events.add(xdcs);
        IXdcsPost xdcsPost = ServiceRouter.getInstance().getService(IXdcsPost.class);
        if (xdcsPost != null) {
            xdcsPost.postRecordNow(XdcsRecord.createXdcsRecord(events));
        }

        LtsLogger.INSTANCE.technicalLog(exceptionReason, module, null, null, false);
    }

    /**
     * lts打点
     * @param appName
     * @param serviceId
     * @param param 需要记录的参数
     */
    public void postEvent(final String appName, final String serviceId, final Map<String, String> param){
        // Runs off the caller's thread; param is read when the task runs, so changes the caller
        // makes afterwards may show up.
        executor.submit(new Runnable() {

            @Override
            public void run() {
                XdcsEvent xdcsEvent = new XdcsEvent();
                if(!TextUtils.isEmpty(appName)) {
                    xdcsEvent.getProps().put("appName", appName);
                }
                if(!TextUtils.isEmpty(serviceId)) {
                    xdcsEvent.getProps().put("serviceId", serviceId);
                }
                // Entries with empty or null values are skipped, as are an empty appName or
                // serviceId, so no blank props are sent.
                if(param != null) {
                    for (Map.Entry<String, String> entry : param.entrySet()) {
                        if(!TextUtils.isEmpty(entry.getValue())){
                            xdcsEvent.getProps().put(entry.getKey(), entry.getValue());
                        }
                    }
                }
                xdcsEvent.setTs(System.currentTimeMillis());
                List<XdcsEvent> list = new ArrayList<XdcsEvent>();
                list.add(xdcsEvent);
                XdcsRecord record =  XdcsRecord.createXdcsRecord(list);

                IXdcsPost xdcsPost = ServiceRouter.getInstance().getService(IXdcsPost.class);
                if (xdcsPost != null) {
                    // Posted with postRecord and false, whereas the error path uses postRecordNow.
                    xdcsPost.postRecord(record, false);
                }
            }
        });
    }

    /***
     * 上报错误信息并附带安装包签名证书信息
     * @param module
     * @param exceptionReason
     * @param context
     */
    public static void statErrorToXDCS(String module, String exceptionReason, Context context) {
        // On API 28 and later, signers come from SigningInfo; older releases use the signatures
        // field. Only the first signer is decoded as an X.509 certificate, and its toString text
        // is appended after certInfo:.
        try {
            Signature[] signature = null;

            if (Build.VERSION.SDK_INT >= 28) {

                PackageInfo signatureInfo = context.getPackageManager().getPackageInfo(
                        context.getPackageName(),
                        PackageManager.GET_SIGNING_CERTIFICATES);

                SigningInfo signingInfo = signatureInfo.signingInfo;
                signature = signingInfo.getApkContentsSigners();
            } else {
                PackageInfo signatureInfo = context.getPackageManager().getPackageInfo(
                        context.getPackageName(),
                        PackageManager.GET_SIGNATURES);
                signature = signatureInfo.signatures;

            }
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            X509Certificate cert = (X509Certificate) cf.generateCertificate(new ByteArrayInputStream(signature[0].toByteArray()));
            statErrorToXDCS(module, exceptionReason + " certInfo:" + cert.toString());
        } catch (Exception e) {
            // Any failure, such as an unknown package or an empty signer array, is printed, and
            // the error is then not reported at all.
            e.printStackTrace();
        }
    }
}
