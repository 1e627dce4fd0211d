/*
 * Shows only locked apps, loaded from SharedVariables, in an AppLockedAdapter that shares this
 * fragment's list. When a row is unchecked, OnChecked removes the package from the shared list,
 * saves the list and notifies the adapter, so the row vanishes. Pull-to-refresh reloads the list
 * from storage and hands it to the existing adapter through setArrayList instead of building a new
 * one.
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
import com.mibetec.antivirus.cleaner.virus.security.databinding.FragmentLockedBinding;
import com.mibetec.antivirus.cleaner.virus.security.lockapp.adapter.AppLockedAdapter;
import com.mibetec.antivirus.cleaner.virus.security.lockapp.utils.MyCheckedChange;

import java.util.ArrayList;

public class FragmentLockedApp extends Fragment implements MyCheckedChange {

    private RecyclerView recyclerView;
    private AppLockedAdapter adapter;
    public ArrayList<String> listAppLocked;
    private FragmentLockedBinding binding;
    private SharedVariables dataPreference;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_locked, container, false);

        dataPreference = new SharedVariables(getContext());
        listAppLocked = dataPreference.getListAppActive();

        recyclerView = binding.recycler;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);

        // The adapter holds this same list instance, so removals in OnChecked also drop rows from
        // the adapter.
        adapter = new AppLockedAdapter(getContext(), listAppLocked, this);
        recyclerView.setAdapter(adapter);

        binding.swipeRefreshLayout.setOnRefreshListener(this::refreshItems);

        return binding.getRoot();
    }

    @Override
    public void OnChecked(String pack, boolean isChecked) {
        // The guards prevent duplicate entries and skip removing a package that is not present.
        if (isChecked) {
            if (!listAppLocked.contains(pack))
                listAppLocked.add(pack);
        } else {
            if (listAppLocked.contains(pack))
                listAppLocked.remove(pack);
        }
        // Saves the full list after each toggle so the locked set survives a restart.
        dataPreference.putListAppActive(listAppLocked);

        // Rebinds all rows so an unchecked package's row is removed from view.
        adapter.notifyDataSetChanged();

    }

    /**
     * Runs on pull-to-refresh and picks up changes saved elsewhere, for example from the all-apps
     * list.
     */
    void refreshItems() {
        listAppLocked = dataPreference.getListAppActive();
        // Passing the reloaded list keeps the adapter and listAppLocked pointing at the same
        // object, so later OnChecked edits stay visible.
        adapter.setArrayList(listAppLocked);
        onItemsLoadComplete();

    }

    void onItemsLoadComplete() {
        // Stop refresh animation
        binding.swipeRefreshLayout.setRefreshing(false);
    }

}
