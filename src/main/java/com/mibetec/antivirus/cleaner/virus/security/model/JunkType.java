/*
 * Groups junk files under one named category. The group carries a total size, an icon id, a
 * scanning flag and a clear flag that is pushed down to every file in it.
 */
package com.mibetec.antivirus.cleaner.virus.security.model;

import java.util.List;

public class JunkType {
    String name;
    long size;
    public boolean isClear = true;
    int iconId;
    boolean scanning = false;
    List<JunkInfo> junkInfoList;

    public JunkType(String name, List<JunkInfo> junkInfoList) {
        this.name = name;
        this.junkInfoList = junkInfoList;
    }

    public void setClear(boolean clear) {
        isClear = clear;
        // Cascades the flag, so unchecking the group unchecks each JunkInfo in the list.
        for (JunkInfo junkInfo : junkInfoList) {
            junkInfo.setClear(isClear);
        }
    }

    public List<JunkInfo> getJunkInfoList() {
        return junkInfoList;
    }

    public void setJunkInfoList(List<JunkInfo> junkInfoList) {
        this.junkInfoList = junkInfoList;
        // Size is recomputed as the sum of the files' sizes, e.g. files of 100 and 250 give 350.
        // The constructor skips this, so size stays 0 until this method or setSize runs.
        size = 0;
        for (JunkInfo info : junkInfoList) {
            size += info.getFileSize();
        }
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public int getIconId() {
        return iconId;
    }

    public String getName() {
        return name;
    }

    public long getSize() {
        return size;
    }

    public void setScanning(boolean scanning) {
        this.scanning = scanning;
    }

    public boolean isScanning() {
        return scanning;
    }
}
