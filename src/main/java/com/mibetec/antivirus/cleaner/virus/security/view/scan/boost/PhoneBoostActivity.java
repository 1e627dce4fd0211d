/*
 * Shows the running non-system apps and kills their background processes on Boost.
 * showRunningApplications fetches the list once, fills the list view with one label per app and
 * returns that same list, so the button kills exactly the apps that were shown.
 */
package com.mibetec.antivirus.cleaner.virus.security.view.scan.boost;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.mibetec.antivirus.cleaner.virus.security.R;
import com.mibetec.antivirus.cleaner.virus.security.databinding.ActivityPhoneBoostBinding;
import com.mibetec.antivirus.cleaner.virus.security.model.Application;
import com.mibetec.antivirus.cleaner.virus.security.utils.Utils;
import com.mibetec.antivirus.cleaner.virus.security.view.base.BaseActivity;
import com.mibetec.antivirus.cleaner.virus.security.view.base.ViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the running apps with their memory; Boost kills them and reports RESULT_OK.
 */
public class PhoneBoostActivity extends BaseActivity<ActivityPhoneBoostBinding, ViewModel> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_boost;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come after super.onCreate, which sets viewDataBinding.
        List<Application> applications = showRunningApplications(this, viewDataBinding.lvApps);
        viewDataBinding.btnBoost.setOnClickListener(view -> {
            // Apps started after the screen opened are not in the captured list and are left
            // alone.
            Utils.phoneBoost(this, applications);
            // RESULT_OK tells the caller that a boost ran; backing out leaves the default
            // cancelled result.
            setResult(RESULT_OK);
            finish();
        });
    }

    /**
     * Lists the running apps with their memory in listView, as the cooler does too, and returns
     * them.
     */
    public static List<Application> showRunningApplications(Activity activity, ListView listView) {
        List<Application> applications = Utils.getRunningApplications(activity);
        List<String> rows = new ArrayList<>();
        for (Application application : applications) {
            // Each row formats the app's name and its memory in kilobytes through the app_memory
            // string.
            rows.add(activity.getString(R.string.app_memory, application.getName(), application.getSize()));
        }
        listView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, rows));
        return applications;
    }
}
