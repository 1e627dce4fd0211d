/*
 * Collects what a scan found about one package and persists it as JSON. The add methods ignore
 * entries already present, isMenace and isDangerous summarize the lists, and problemExists checks
 * whether the package is still installed. buildJSONObject and loadFromJSON use the same keys, so
 * an object written by one can be read by the other; writeToJSON saves a single problem to a file.
 */
package com.mibetec.antivirus.cleaner.virus.security.model;

import android.content.Context;
import android.content.pm.PackageManager;

import com.mibetec.antivirus.cleaner.virus.security.utils.Utils;
import com.mibetec.antivirus.cleaner.virus.security.utils.callback.IProblem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * One app's menace: the blacklisted activities it declares, the suspicious permissions it asks for,
 * and whether it came from Google Play. Stored under the "app" type key.
 */
public class AppProblem extends PackageData implements IProblem {

    private final List<ActivityData> activities = new ArrayList<>();
    private final List<PermissionData> permissions = new ArrayList<>();
    /**
     * Defaults to true, so a new problem with no findings is not a menace until something is added
     * or this is cleared.
     */
    private boolean installedThroughGooglePlay = true;

    public AppProblem(String packageName) {
        super(packageName);
    }

    public List<ActivityData> getActivities() {
        return activities;
    }

    public List<PermissionData> getPermissions() {
        return permissions;
    }

    public boolean isInstalledThroughGooglePlay() {
        return installedThroughGooglePlay;
    }

    public void addActivity(ActivityData activity) {
        // contains goes by equals, so duplicates are whatever ActivityData.equals treats as equal.
        if (!activities.contains(activity))
            activities.add(activity);
    }

    public void addPermission(PermissionData permission) {
        if (!permissions.contains(permission))
            permissions.add(permission);
    }

    public void setInstalledThroughGooglePlay(boolean installedThroughGooglePlay) {
        this.installedThroughGooglePlay = installedThroughGooglePlay;
    }

    public boolean isMenace() {
        // Any one finding is enough: a single suspicious permission, or an install from outside
        // Google Play with empty lists, makes it a menace.
        return !activities.isEmpty() || !permissions.isEmpty() || !installedThroughGooglePlay;
    }

    /**
     * The problem lasts while the package is installed.
     */
    @Override
    public boolean problemExists(Context context) {
        try {
            Utils.getPackageInfo(context, packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            // An uninstalled package makes the lookup throw, which ends the problem.
            return false;
        }
    }

    /**
     * The highest danger level among the suspicious permissions, 0 when there are none.
     */
    @Override
    public int isDangerous() {
        int dangerous = 0;
        // Example: permissions rated 1 and 3 give 3.
        for (PermissionData permission : permissions)
            dangerous = Math.max(dangerous, permission.getDangerous());
        return dangerous;
    }

    @Override
    public ProblemType getType() {
        return ProblemType.AppProblem;
    }

    @Override
    public void loadFromJSON(JSONObject jsonObject) {
        try {
            // Lists are appended to, not replaced, and without the duplicate check of the add
            // methods; a JSONException part-way keeps the fields read before it.
            packageName = jsonObject.getString("packageName");
            installedThroughGooglePlay = jsonObject.getBoolean("installedThroughGooglePlay");
            JSONArray array = jsonObject.getJSONArray("activities");
            for (int i = 0; i < array.length(); i++)
                activities.add(new ActivityData(array.getString(i)));
            array = jsonObject.getJSONArray("permissions");
            for (int i = 0; i < array.length(); i++) {
                JSONObject permission = array.getJSONObject(i);
                permissions.add(new PermissionData(permission.getString("permissionName"), permission.getInt("dangerous")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void writeToJSON(String filePath) {
        try (FileWriter writer = new FileWriter(filePath)) {
            // The file holds one bare problem object, not the {"data":[...]} wrapper JSONDataSet
            // reads.
            writer.write(buildJSONObject().toString());
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public JSONObject buildJSONObject() throws JSONException {
        JSONArray activityArray = new JSONArray();
        for (ActivityData activity : activities)
            activityArray.put(activity.getPackage());
        JSONArray permissionArray = new JSONArray();
        for (PermissionData permission : permissions)
            permissionArray.put(new JSONObject().put("permissionName", permission.getPermissionName()).put("dangerous", permission.getDangerous()));
        // The "type" value "app" is the key under which this object is rebuilt when read back.
        return new JSONObject().put("type", "app").put("packageName", packageName)
                .put("installedThroughGooglePlay", installedThroughGooglePlay)
                .put("activities", activityArray).put("permissions", permissionArray);
    }
}
