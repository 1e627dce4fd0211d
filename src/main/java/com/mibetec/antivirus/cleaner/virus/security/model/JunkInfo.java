package com.mibetec.antivirus.cleaner.virus.security.model;

import com.mibetec.antivirus.cleaner.virus.security.utils.SdcardScanner;

import java.io.File;

/**
 * A junk file or folder found on storage and its size in bytes, measured once when found.
 */
public class JunkInfo {
    File file;
    long fileSize;
    boolean isClear = true;

    public JunkInfo(File file) {
        this.file = file;
        this.fileSize = SdcardScanner.getSizeOf(file);
    }

    public File getFile() {
        return file;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setClear(boolean clear) {
        isClear = clear;
    }

    public boolean isClear() {
        return isClear;
    }
}
