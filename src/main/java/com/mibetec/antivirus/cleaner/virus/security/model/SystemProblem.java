/*
 * Base for problems that come from device settings rather than apps. Subclasses supply the check,
 * the settings key returned as getPackageName, and the JSON. This class fixes the type, the danger
 * level, the file writing and equality by that key.
 */
package com.mibetec.antivirus.cleaner.virus.security.model;

import com.mibetec.antivirus.cleaner.virus.security.utils.callback.IProblem;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.FileWriter;
import java.io.IOException;

/**
 * A device setting that weakens security. It has no state beyond its type, so two problems of the
 * same setting are equal.
 */
public abstract class SystemProblem implements IProblem {

    @Override
    public ProblemType getType() {
        return ProblemType.SystemProblem;
    }

    @Override
    public int isDangerous() {
        return 1;
    }

    @Override
    public void loadFromJSON(JSONObject jsonObject) {
    }

    @Override
    public void writeToJSON(String filePath) {
        try (FileWriter writer = new FileWriter(filePath)) {
            writer.write(buildJSONObject().toString());
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Equality and hash follow the settings key, so a fresh instance matches the same setting's
     * entry in any set, such as the user white list.
     */
    @Override
    public int hashCode() {
        return getPackageName().hashCode();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SystemProblem && getPackageName().equals(((SystemProblem) o).getPackageName());
    }
}
