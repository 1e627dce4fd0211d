/*
 * Holds a permission name with an integer danger level read from the permissions asset. Two
 * entries are equal when their names match, whatever their levels.
 */
package com.mibetec.antivirus.cleaner.virus.security.model;

public class PermissionData {


    private String permissionName;
    /**
     * Danger level exactly as the asset gives it; this class puts no limit on its range.
     */
    private int dangerous;

    /**
     * The service passes the "permissionName" and integer "dangerous" fields from permissions.json.
     */
    public PermissionData(String permissionName, int dangerous) {
        this.permissionName = permissionName;
        this.dangerous = dangerous;
    }

    public int getDangerous() {
        return dangerous;
    }

    public String getPermissionName() {
        return permissionName;
    }


    @Override
    public int hashCode() {
        return permissionName.hashCode() + dangerous;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null)
            return false;
        else {
            return this.permissionName.equals(((PermissionData) o).permissionName);
        }
    }
}
