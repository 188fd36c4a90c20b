/*
 * Finds the package name of the archive at a path. It first asks PackageManager for the archive's
 * info; if that gives nothing, it opens the file as a zip, parses AndroidManifest.xml with
 * XmlManifestParser and reads the "package" attribute. All failures are swallowed, so null means
 * both steps failed.
 */
package com.tencent.turingfd.sdk.ams.ad;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class Auriga {

    public static String getPackageName(Context context, String path) {

        String packageName = null;

        // Any error here is ignored, and control goes on to the zip fallback.
        try {
            PackageManager packageManager = context.getApplicationContext().getPackageManager();
            if (packageManager != null) {
                PackageInfo packageInfo = packageManager.getPackageArchiveInfo(path, 0);
                if (packageInfo != null) {
                    packageName = packageInfo.packageName;
                }
            }
        } catch (Throwable ignored) {
        }

        if (packageName != null) {
            return packageName;
        }

        // Fall back to reading the package attribute from the archive's manifest
        ZipFile zipFile = null;
        InputStream inputStream = null;
        try {
            zipFile = new ZipFile(path);
            // If the entry is missing, getInputStream fails, the catch below takes over, and
            // packageName stays null.
            ZipEntry zipEntry = zipFile.getEntry(
                    "AndroidManifest.xml");
            inputStream = zipFile.getInputStream(zipEntry);

            Document document = new XmlManifestParser().parse(inputStream);
            // The first child of the parsed document is taken as the manifest element; if it or
            // its package attribute is missing, the call fails and is caught.
            Node manifestNode = document.getChildNodes().item(0);
            Node pkgNode = manifestNode.getAttributes().getNamedItem("package");
            packageName = pkgNode.getNodeValue();
        } catch (Throwable ignored) {
        } finally {
            ComaBerenices.closeQuietly(inputStream);
            try {
                // If the ZipFile constructor failed, zipFile is null; below 19 the direct close
                // then throws, and the inner catch takes it.
                if (BuildVersion.getSdkInt() >= 19) {
                    ComaBerenices.closeQuietly(zipFile);
                } else {
                    zipFile.close();
                }
            } catch (Throwable ignored) {
            }
        }

        return packageName;
    }
}
