/*
 * Calls a content provider method whose URI, method name and keys come from StringRes.decode, and
 * turns the returned Bundle into an Almond. No Bundle gives code -1, a code entry other than 0
 * gives -2, and otherwise the string value is returned with code 0.
 */
package com.tencent.turingfd.sdk.ams.ad;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

public class Avocado implements Cepheus {

    @Override
    public Almond query(
            Context context) {

        String uriString = StringRes.decode(StringRes.providerUri);
        String method = StringRes.decode(
                StringRes.callMethod);

        Bundle data = null;

        final Uri contentUri = Uri.parse(uriString);
        ContentResolver resolver = context.getContentResolver();
        // From 17 up the call goes through an acquired client, which is closed from 24 up and
        // released below that.
        if (Build.VERSION.SDK_INT >= 17) {
            ContentProviderClient client = resolver.acquireContentProviderClient(contentUri);
            try {
                // If no client could be acquired, this call fails and the failure is caught; data
                // stays null, so the result is -1.
                data = client.call(method, null, null);
            } catch (Throwable ignored) {
            } finally {
                if (client != null) {
                    if (Build.VERSION.SDK_INT >= 24) {
                        client.close();
                    } else {
                        client.release();
                    }
                }
            }
        } else {
            // Below 17, exceptions from this call are not caught here and reach the caller.
            data = resolver.call(contentUri, method, null, null);
        }

        if (data == null) {
            return Almond.fromCode(-1);
        }

        // A missing code entry defaults to -1, so it is treated as a failure and returns -2.
        int code = data.getInt(StringRes.decode(StringRes.codeKey), -1);
        if (code != 0) {
            return Almond.fromCode(-2);
        }

        // The value can be null if its key is absent; it is still returned with code 0.
        String value = data.getString(StringRes.decode(StringRes.valueKey));
        return new Almond(value, 0);
    }
}
