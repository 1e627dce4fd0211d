package com.mibetec.antivirus.cleaner.virus.security.view.scan.boost;

import android.os.Bundle;
import android.widget.ArrayAdapter;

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
        List<Application> applications = Utils.getRunningApplications(this);
        List<String> rows = new ArrayList<>();
        for (Application application : applications) {
            rows.add(getString(R.string.app_memory, application.getName(), application.getSize()));
        }
        viewDataBinding.lvApps.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        viewDataBinding.btnBoost.setOnClickListener(view -> {
            Utils.phoneBoost(this, applications);
            setResult(RESULT_OK);
            finish();
        });
    }
}
