/*
 * Shows every installed app with a checkbox for locking it. The locked list is loaded from
 * SharedVariables and passed to AllAppAdapter. As the adapter's MyCheckedChange, the fragment
 * receives each toggle, edits that same list, saves the whole list back and redraws.
 * Pull-to-refresh reloads both the installed apps and the locked list into a new adapter.
 */
package com.mibetec.antivirus.cleaner.virus.security.lockapp.view;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mibetec.antivirus.cleaner.virus.security.R;
import com.mibetec.antivirus.cleaner.virus.security.data.SharedVariables;
import com.mibetec.antivirus.cleaner.virus.security.databinding.FragmentAllBinding;
import com.mibetec.antivirus.cleaner.virus.security.lockapp.adapter.AllAppAdapter;
import com.mibetec.antivirus.cleaner.virus.security.lockapp.utils.MyCheckedChange;
import com.mibetec.antivirus.cleaner.virus.security.utils.Utils;

import java.util.ArrayList;

public class FragmentAllApp extends Fragment implements MyCheckedChange {

    private RecyclerView recyclerView;
    private AllAppAdapter adapter;
    public ArrayList<String> listAppLocked;
    private FragmentAllBinding binding;
    private SharedVariables dataPreference;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_all, container, false);

        dataPreference = new SharedVariables(getContext());
        // This list object is shared with the adapter, so OnChecked's edits reach the adapter
        // without passing the list again.
        listAppLocked = dataPreference.getListAppActive();

        recyclerView = binding.recycler;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);

        adapter = new AllAppAdapter(getContext(), Utils.getInstalledApps(getContext()), listAppLocked, this);
        recyclerView.setAdapter(adapter);

        binding.swipeRefreshLayout.setOnRefreshListener(() -> {
            // Reassigning listAppLocked requires a new adapter so the adapter and OnChecked keep
            // working on the same list; otherwise toggles would edit a list the adapter no longer
            // reads.
            listAppLocked = dataPreference.getListAppActive();
            adapter = new AllAppAdapter(getContext(), Utils.getInstalledApps(getContext()), listAppLocked, this);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            recyclerView.invalidate();

            // Stops the refresh spinner once the new adapter is in place.
            binding.swipeRefreshLayout.setRefreshing(false);
        });
        return binding.getRoot();
    }

    @Override
    public void OnChecked(String pack, boolean isChecked) {
        // The contains checks keep the list free of duplicates. For example, checking a package
        // that is already locked leaves the list unchanged, and unchecking an absent one does
        // nothing.
        if (isChecked) {
            if (!listAppLocked.contains(pack))
                listAppLocked.add(pack);
        } else {
            if (listAppLocked.contains(pack))
                listAppLocked.remove(pack);
        }
        // The whole list is saved on every toggle, not just the change.
        dataPreference.putListAppActive(listAppLocked);

        // Rebinds all rows so each checkbox is recomputed from the updated list.
        adapter.notifyDataSetChanged();

    }

}
