/*
 * Process-wide singleton that holds a list of ArchivesSelectOtherEntity. get() creates it lazily
 * under a static lock.
 */
package com.garlefen.future.app.feature.archivesDetail;

import java.io.Serializable;
import java.util.ArrayList;

public class ArchivesSelectOtherDataManager implements Serializable {
    private ArrayList<ArchivesSelectOtherEntity> mData = new ArrayList<>();
    private static ArchivesSelectOtherDataManager mInstance;
    private static final byte[] mLock = new byte[0];

    public static final ArchivesSelectOtherDataManager get() {
        synchronized (mLock) {
            if (mInstance == null)
                mInstance = new ArchivesSelectOtherDataManager();
        }
        return mInstance;
    }

    /**
     * Hands out the live list rather than a copy.
     */
    public ArrayList<ArchivesSelectOtherEntity> getData() {
        return mData;
    }

    /**
     * Replaces the reference, so lists obtained earlier no longer match.
     */
    public void setData(ArrayList<ArchivesSelectOtherEntity> data) {
        mData = data;
    }
}
