/*
 * Shows the menaces held in the monitor service's cache as a list, app problems first and then
 * system setting problems, each group under a header only when it is non-empty. Each onResume
 * prunes problems that no longer exist, saves the cache and the user whitelist as JSON, and
 * rebuilds the flat items list that RiskAdapter reads by position. Trust and ignore buttons move a
 * problem from the cache to the whitelist at once. Uninstall and settings buttons only open system
 * screens, and the list catches up on the next onResume after the user returns.
 */
package com.mibetec.antivirus.cleaner.virus.security.view.scan.risk;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mibetec.antivirus.cleaner.virus.security.R;
import com.mibetec.antivirus.cleaner.virus.security.databinding.ActivityRiskBinding;
import com.mibetec.antivirus.cleaner.virus.security.model.AppProblem;
import com.mibetec.antivirus.cleaner.virus.security.model.MenacesCacheSet;
import com.mibetec.antivirus.cleaner.virus.security.service.MonitorShieldService;
import com.mibetec.antivirus.cleaner.virus.security.utils.DebugUSBEnabledProblem;
import com.mibetec.antivirus.cleaner.virus.security.utils.ResultsAdapterProblemItem;
import com.mibetec.antivirus.cleaner.virus.security.utils.Utils;
import com.mibetec.antivirus.cleaner.virus.security.utils.callback.Communicator;
import com.mibetec.antivirus.cleaner.virus.security.utils.callback.IProblem;
import com.mibetec.antivirus.cleaner.virus.security.utils.callback.IResultsAdapterItem;
import com.mibetec.antivirus.cleaner.virus.security.view.base.BaseActivity;
import com.mibetec.antivirus.cleaner.virus.security.view.base.ViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the cached menaces, app ones then system ones, each group under its header. The row
 * actions come back through respond.
 */
public class RiskActivity extends BaseActivity<ActivityRiskBinding, ViewModel> implements Communicator {

    /**
     * The service's static instance, so this screen expects the service to exist already; the
     * cache and whitelist changed here are that service's own.
     */
    private MonitorShieldService monitorShieldService;
    /**
     * Headers and problem items in display order; RiskAdapter has no list of its own and reads
     * this one.
     */
    private final List<IResultsAdapterItem> items = new ArrayList<>();
    private RiskAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_risk;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        monitorShieldService = MonitorShieldService.sMonitorShieldService;
        adapter = new RiskAdapter();
        viewDataBinding.rvRisk.setLayoutManager(new LinearLayoutManager(this));
        viewDataBinding.rvRisk.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Problems fixed or uninstalled while the user was away leave the cache.
        MenacesCacheSet menacesCacheSet = monitorShieldService.getMenacesCacheSet();
        // Iterates a copy so removeItem can change the set during the loop.
        for (IProblem problem : new ArrayList<>(menacesCacheSet.getSet())) {
            if (!problem.problemExists(this))
                menacesCacheSet.removeItem(problem);
        }
        // Saves the pruned cache before the list is drawn from it.
        writeData();
        showProblems();
    }

    private void writeData() {
        monitorShieldService.getMenacesCacheSet().writeToJSON();
        monitorShieldService.getUserWhiteList().writeToJSON();
    }

    private void showProblems() {
        // Problems are split by item type, then each non-empty group is written after its header;
        // two app problems and no system ones give three rows: header, app, app.
        List<IResultsAdapterItem> appItems = new ArrayList<>();
        List<IResultsAdapterItem> systemItems = new ArrayList<>();
        for (IProblem problem : new ArrayList<>(monitorShieldService.getMenacesCacheSet().getSet())) {
            ResultsAdapterProblemItem item = new ResultsAdapterProblemItem(problem);
            (item.getType() == IResultsAdapterItem.ResultsAdapterItemType.AppMenace ? appItems : systemItems).add(item);
        }
        // Cleared and rebuilt in place because the adapter reads this same list.
        items.clear();
        if (!appItems.isEmpty()) {
            items.add(new Header(R.string.risk_app_menaces));
            items.addAll(appItems);
        }
        if (!systemItems.isEmpty()) {
            items.add(new Header(R.string.risk_system_menaces));
            items.addAll(systemItems);
        }
        // A full refresh, since rows can appear, vanish or change type.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void respond(IProblem problem, int responseType) {
        switch (responseType) {
            case TYPE_TRUST_APP:
            case TYPE_IGNORE_SETTING:
                monitorShieldService.getUserWhiteList().addItem(problem);
                // Removed from the cache after whitelisting so the problem leaves the list on the
                // redraw below.
                monitorShieldService.getMenacesCacheSet().removeItem(problem);
                writeData();
                showProblems();
                break;
            case TYPE_UNINSTALL_APP:
                // The package: URI tells the uninstall screen which app to remove.
                startActivity(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + problem.getPackageName())));
                break;
            case TYPE_REMOVE_SETTING:
                // USB debugging opens developer settings; every other setting problem opens
                // security settings.
                startActivity(new Intent(problem instanceof DebugUSBEnabledProblem
                        ? Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS : Settings.ACTION_SECURITY_SETTINGS));
                break;
        }
    }

    /**
     * A section title row; title is a string resource id.
     */
    static class Header implements IResultsAdapterItem {

        final int title;

        Header(int title) {
            this.title = title;
        }

        @Override
        public ResultsAdapterItemType getType() {
            return ResultsAdapterItemType.Header;
        }
    }

    class RiskAdapter extends RecyclerView.Adapter<RiskAdapter.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            // The item type's ordinal is the view type, so onCreateViewHolder maps it back to a
            // layout.
            return items.get(position).getType().ordinal();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Header and AppMenace get their own layouts; every other type falls to the
            // system-problem layout.
            int layout = viewType == IResultsAdapterItem.ResultsAdapterItemType.Header.ordinal() ? R.layout.item_risk_header
                    : viewType == IResultsAdapterItem.ResultsAdapterItemType.AppMenace.ordinal() ? R.layout.item_risk_app
                    : R.layout.item_risk_system;
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            IResultsAdapterItem item = items.get(position);
            switch (item.getType()) {
                // The header layout's root view must be a TextView, since itemView is cast to one
                // directly.
                case Header:
                    ((TextView) holder.itemView).setText(((Header) item).title);
                    break;
                case AppMenace:
                    // Builds one line per finding and leaves out the empty ones; 2 activities, 5
                    // permissions and a Google Play install give two lines, with the trailing
                    // newline trimmed at the end.
                    AppProblem appProblem = ((ResultsAdapterProblemItem) item).getAppProblem();
                    String pack = appProblem.getPackageName();
                    holder.tvName.setText(Utils.getAppNameFromPackage(RiskActivity.this, pack));
                    holder.ivIconApp.setImageDrawable(Utils.getIconFromPackage(pack, RiskActivity.this));
                    StringBuilder problems = new StringBuilder();
                    if (!appProblem.getActivities().isEmpty())
                        problems.append(getString(R.string.risk_activities, appProblem.getActivities().size())).append('\n');
                    if (!appProblem.getPermissions().isEmpty())
                        problems.append(getString(R.string.risk_permissions, appProblem.getPermissions().size())).append('\n');
                    if (!appProblem.isInstalledThroughGooglePlay())
                        problems.append(getString(R.string.risk_not_google_play));
                    holder.tvProblems.setText(problems.toString().trim());
                    holder.btnAccept.setOnClickListener(v -> respond(appProblem, TYPE_TRUST_APP));
                    holder.btnSolve.setOnClickListener(v -> respond(appProblem, TYPE_UNINSTALL_APP));
                    break;
                // Any other item is shown as a setting problem, named USB debugging or else
                // unknown sources.
                default:
                    IProblem problem = ((ResultsAdapterProblemItem) item).getProblem();
                    holder.tvName.setText(problem instanceof DebugUSBEnabledProblem
                            ? R.string.risk_usb_debugging : R.string.risk_unknown_sources);
                    holder.btnAccept.setOnClickListener(v -> respond(problem, TYPE_IGNORE_SETTING));
                    holder.btnSolve.setOnClickListener(v -> respond(problem, TYPE_REMOVE_SETTING));
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Looks up the views of all three layouts; an id missing from the inflated layout leaves
         * its field null.
         */
        class ViewHolder extends RecyclerView.ViewHolder {

            TextView tvName;
            TextView tvProblems;
            ImageView ivIconApp;
            View btnAccept;
            View btnSolve;

            ViewHolder(View itemView) {
                super(itemView);
                tvName = itemView.findViewById(R.id.tv_name);
                tvProblems = itemView.findViewById(R.id.tv_problems);
                ivIconApp = itemView.findViewById(R.id.iv_icon_app);
                btnAccept = itemView.findViewById(R.id.btn_accept);
                btnSolve = itemView.findViewById(R.id.btn_solve);
            }
        }
    }
}
