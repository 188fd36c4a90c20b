package com.tencent.smtt.export.external.interfaces;

import android.net.Uri;

/** Stand-in for the X5 (Tencent TBS) web view SDK, which no registry serves: a page's permission request. */
public abstract class PermissionRequest {
    public abstract Uri getOrigin();

    public abstract String[] getResources();

    public abstract void grant(String[] resources);

    public abstract void deny();
}
