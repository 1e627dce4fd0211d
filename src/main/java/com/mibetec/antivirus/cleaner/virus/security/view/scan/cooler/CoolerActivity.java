package com.mibetec.antivirus.cleaner.virus.security.view.scan.cooler;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;

import com.mibetec.antivirus.cleaner.virus.security.R;
import com.mibetec.antivirus.cleaner.virus.security.databinding.ActivityCoolerBinding;
import com.mibetec.antivirus.cleaner.virus.security.model.Application;
import com.mibetec.antivirus.cleaner.virus.security.utils.Utils;
import com.mibetec.antivirus.cleaner.virus.security.view.base.BaseActivity;
import com.mibetec.antivirus.cleaner.virus.security.view.base.ViewModel;
import com.mibetec.antivirus.cleaner.virus.security.view.scan.boost.PhoneBoostActivity;

import java.util.List;

/**
 * Shows the battery temperature and the running apps that heat the phone; Cool kills them.
 */
public class CoolerActivity extends BaseActivity<ActivityCoolerBinding, ViewModel> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cooler;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The battery broadcast is sticky, so a null receiver just reads its last value.
        Intent battery = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // In tenths of a degree Celsius.
        int temperature = battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
        viewDataBinding.tvTemperature.setText(getString(R.string.battery_temperature, temperature / 10f));
        List<Application> applications = PhoneBoostActivity.showRunningApplications(this, viewDataBinding.lvApps);
        viewDataBinding.btnCool.setOnClickListener(view -> {
            Utils.phoneBoost(this, applications);
            finish();
        });
    }
}
