/*
 * Process-wide single instance that holds a list of ArchivesSelectDataEntity so different parts of
 * the app can share it.
 */
package com.garlefen.future.app.feature.archivesDetail;

import java.io.Serializable;
import java.util.ArrayList;

public class ArchivesSelectDataManager implements Serializable {
    private ArrayList<ArchivesSelectDataEntity> mData = new ArrayList<>();
    private static ArchivesSelectDataManager mInstance;
    private static final byte[] mLock = new byte[0];

    public static final ArchivesSelectDataManager get() {
        // Locking on a static object makes concurrent first calls create one instance.
        synchronized (mLock) {
            if (mInstance == null)
                mInstance = new ArchivesSelectDataManager();
        }
        return mInstance;
    }

    /**
     * Returns the shared list itself, so edits made by a caller are seen by every other user.
     */
    public ArrayList<ArchivesSelectDataEntity> getData() {
        return mData;
    }

    public void setData(ArrayList<ArchivesSelectDataEntity> data) {
        mData = data;
    }
}
