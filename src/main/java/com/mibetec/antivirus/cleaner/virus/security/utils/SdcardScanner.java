/*
 * Walks external storage recursively and reports every entry to a listener, putting each into at
 * most one junk category. Every entry first gets onScan, and then the first test that matches, in
 * a fixed order, decides its category. The order is cache name, APK name, temp name, log name,
 * hidden flag, directory recursion, and finally big file. Directories that match an earlier test
 * are reported but not entered. getSizeOf and delete walk directory trees in the same depth-first
 * way. getInstance hands out one shared scanner created on first use.
 */
package com.mibetec.antivirus.cleaner.virus.security.utils;

import android.os.Environment;
import android.support.annotation.NonNull;

import java.io.File;

public class SdcardScanner {
    public static SdcardScanner _instance;
    private SdcardScanner(){}

    public static SdcardScanner getInstance() {
        if (_instance==null){
            _instance = new SdcardScanner();
        }
        return _instance;
    }

    /**
     * All name lists match by lowercase substring anywhere in the name, so "Thumbs.db" and
     * "mycache.txt" both count as cache.
     */
    private String[] CACHE_FILES = new String[]{
        "cache", "thumbs", ".image", ".img", "testdata"
    };
    private String[] APK_FILES = new String[]{
        ".apk", ".dex", ".odx"
    };
    /**
     * "testdata" is also a cache term, and cache is tested first, so it never yields a temp
     * result. Any name containing "files" counts as temp.
     */
    private String[] TEMP_FILES = new String[]{
        "tmp", "files", "testdata", "tempdata"
    };
    /**
     * "log" already covers ".log", so any name containing "log", such as "catalog", counts as a
     * log file.
     */
    private String[] LOG_FILES = new String[]{
            ".nomedia", ".log", "log"
    };

    public interface OnSdcardScan{
        void onScan(File f);
        void cacheFile(File f);
        void bigFile(File f);
        void tempFile(File f);
        void unusedAPKFile(File f);
        void logFile(File f);
    }

    public SdcardScanner scan(@NonNull OnSdcardScan listener){
        scandir(Environment.getExternalStorageDirectory(), listener);
        return this;
    }

    private void scandir(File sdcard, @NonNull OnSdcardScan listener) {
        File[] files = sdcard.listFiles();
        // listFiles returns null for a non-directory or an unreadable directory, so such a root
        // produces no callbacks.
        if (files == null)
            return;
        for (File f : files) {
            listener.onScan(f);
            if (isCacheFile(f.getName())){
                listener.cacheFile(f);
            }
            else if (isAPKFile(f.getName())){
                listener.unusedAPKFile(f);
            }
            else if (isTempFile(f.getName())){
                listener.tempFile(f);
            }
            else if (isLogFile(f.getName())){
                listener.logFile(f);
            }
            else if (f.isHidden()){
                listener.tempFile(f);
            }
            else if (f.isDirectory()){
                scandir(f, listener);
            }
            else if (isBigFile(f)){
                listener.bigFile(f);
            }
        }
    }

    public static long getSizeOf(File obj){
        // Sums file lengths recursively. A directory that cannot be listed contributes 0.
        if (obj.isFile()){
            return obj.length();
        }
        else {
            File[] files = obj.listFiles();
            long size = 0;
            if (files == null)
                return size;
            for (File f: files){
                if (f.isFile()){
                    size += f.length();
                }
                else if(f.isDirectory()){
                    size += getSizeOf(f);
                }
            }
            return size;
        }
    }

    boolean isCacheFile(String filename){
        for (String term : CACHE_FILES){
            if (filename.toLowerCase().contains(term)){
                return true;
            }
        }
        return false;
    }
    boolean isAPKFile(String filename){
        for (String term : APK_FILES){
            if (filename.toLowerCase().contains(term)){
                return true;
            }
        }
        return false;
    }
    boolean isTempFile(String filename){
        for (String term : TEMP_FILES){
            if (filename.toLowerCase().contains(term)){
                return true;
            }
        }
        return false;
    }
    boolean isLogFile(String filename){
        for (String term : LOG_FILES){
            if (filename.toLowerCase().contains(term)){
                return true;
            }
        }
        return false;
    }
    boolean isBigFile(File f){
        // Only plain files larger than 100 MiB, which is 104,857,600 bytes, count as big.
        return f.isFile() && f.length() > (100 * 1024 * 1024);
    }
    public void delete(File f){
        if (f.exists()){
            // Children are deleted depth-first before their directory, because a non-empty
            // directory cannot be removed. If listing fails, the method returns without deleting
            // the directory itself.
            if (f.isDirectory()){
                File[] files = f.listFiles();
                if (files == null)
                    return;
                for (File f1 : files){
                    delete(f1);
                }
            }
            f.delete();
        }
    }
}
