/*
 * Loads every problem in the file into a HashSet once, in the constructor, and writes the whole
 * set back only when writeToJSON is called; add and remove change memory alone. The mutating
 * methods and the write share the object's lock.
 */
package com.mibetec.antivirus.cleaner.virus.security.model;

import android.content.Context;

import com.mibetec.antivirus.cleaner.virus.security.utils.ProblemFactory;
import com.mibetec.antivirus.cleaner.virus.security.utils.callback.IDataSet;
import com.mibetec.antivirus.cleaner.virus.security.utils.callback.IProblem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Collection;
import java.util.HashSet;
import java.util.Scanner;
import java.util.Set;

/**
 * A set of problems kept in a JSON file of the app's files dir, {"data":[problem, ...]}. Each
 * problem is rebuilt from its "type" key through ProblemFactory when the set is created.
 */
public class JSONDataSet implements IDataSet<IProblem> {

    private final File file;
    private final Set<IProblem> set = new HashSet<>();

    public JSONDataSet(Context context, String fileName) {
        file = new File(context.getFilesDir(), fileName);
        // No file yet means an empty set, and the first writeToJSON creates it.
        if (!file.exists())
            return;
        try (Scanner scanner = new Scanner(new FileInputStream(file), "UTF-8")) {
            // The \\A delimiter makes next return the whole file as one token; an empty file
            // throws NoSuchElementException, caught below, leaving the set empty.
            JSONArray data = new JSONObject(scanner.useDelimiter("\\A").next()).getJSONArray("data");
            ProblemFactory factory = new ProblemFactory();
            for (int i = 0; i < data.length(); i++) {
                JSONObject item = data.getJSONObject(i);
                IProblem problem = factory.createInstance(item.getString("type"));
                // Items for which the factory returns null are skipped.
                if (problem != null) {
                    problem.loadFromJSON(item);
                    set.add(problem);
                }
            }
        } catch (IOException | JSONException | java.util.NoSuchElementException e) {
            // A parse error part-way keeps the problems already added.
            e.printStackTrace();
        }
    }

    public synchronized void writeToJSON() {
        // The file is rewritten from scratch with the current set.
        try (FileWriter writer = new FileWriter(file)) {
            JSONArray data = new JSONArray();
            for (IProblem problem : set)
                data.put(problem.buildJSONObject());
            writer.write(new JSONObject().put("data", data).toString());
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public synchronized boolean addItem(IProblem item) {
        // Returns false when an equal problem is already present, as the HashSet decides by equals
        // and hashCode.
        return set.add(item);
    }

    @Override
    public synchronized boolean removeItem(IProblem item) {
        return set.remove(item);
    }

    @Override
    public synchronized boolean addItems(Collection<? extends IProblem> items) {
        return set.addAll(items);
    }

    @Override
    public Set<IProblem> getSet() {
        // Hands out the set itself, not a copy, and without taking the lock.
        return set;
    }

    @Override
    public int getItemCount() {
        return set.size();
    }
}
