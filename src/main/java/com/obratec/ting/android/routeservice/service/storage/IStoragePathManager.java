/*
 * Service that reports storage locations: a root path, temp, cache and download paths, and all
 * known storage paths, plus a writable switch.
 */
package com.obratec.ting.android.routeservice.service.storage;

import com.obratec.ting.android.routeservice.base.IService;

import java.util.ArrayList;

/**
 * manager of storage path
 */
public interface IStoragePathManager extends IService {

    /**
     * Used by requestStoragePath, which hands the path back through onSuccess instead of returning
     * it.
     */
    interface StoragePathCallback {

        void onSuccess(String storagePath);

    }

    void requestStoragePath(StoragePathCallback callback);

    String getRootPath();

    void setStorageWritable(boolean writable);

    ArrayList<String> getAllStoragePaths();

    String getTempPath();

    String getCachePath();

    String getDownloadPath();


}
