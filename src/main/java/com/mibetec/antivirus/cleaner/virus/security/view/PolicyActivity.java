/*
 * Screen that shows the bundled privacy policy page in a WebView under a toolbar with an up arrow,
 * and tapping that arrow acts like the back key.
 */
package com.mibetec.antivirus.cleaner.virus.security.view;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.mibetec.antivirus.cleaner.virus.security.R;
import com.mibetec.antivirus.cleaner.virus.security.databinding.ActivityPolicyBinding;

public class PolicyActivity extends AppCompatActivity {
    ActivityPolicyBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_policy);
        setSupportActionBar(binding.toolbar);
        // getSupportActionBar is non-null here because the toolbar was set as the action bar on
        // the line above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Privacy Policy");

        // The page is read from the app's assets folder, so no network access is involved.
        binding.webView.loadUrl("file:///android_asset/policy.html");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Starts as true, so the home case reports the item as handled; any other id returns
        // whatever the superclass decides.
        boolean bRet = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                bRet = super.onOptionsItemSelected(item);
                break;
        }
        return bRet;
    }
}
