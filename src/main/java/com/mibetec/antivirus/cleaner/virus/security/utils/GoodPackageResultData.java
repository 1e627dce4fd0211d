/*
 * Wraps an Android PackageInfo so that result objects hash and compare by package name alone. Two
 * wrappers of the same package are therefore treated as one entry in hash-based collections,
 * whatever else their PackageInfo holds.
 */
package com.mibetec.antivirus.cleaner.virus.security.utils;

import android.content.pm.PackageInfo;

public class GoodPackageResultData {

    private PackageInfo packageInfo;

    public GoodPackageResultData(PackageInfo packageInfo) {
        this.packageInfo = packageInfo;
    }


    public String getPackageName()
    {
        return this.packageInfo.packageName;
    }


    public PackageInfo getPackageInfo() {
        return packageInfo;
    }

    public void setPackageInfo(PackageInfo pi) {
        this.packageInfo = pi;
    }


    @Override
    public int hashCode() {
        return  this.getPackageName().hashCode();
    }

    @Override
    public boolean equals(Object o) {
        // Any non-null argument is cast to this type. A null argument, or one whose packageInfo is
        // null, compares unequal.
        return o == null ?  false :
                ((GoodPackageResultData)o).packageInfo != null
                        && this.packageInfo.packageName.equals(  ((GoodPackageResultData)o).packageInfo.packageName );
    }
}
