/*
 * Lists only packages that are already locked, so every row is shown checked and a click reports
 * the box's new state, normally unchecked, to the MyCheckedChange callback. The adapter stores the
 * caller's list by reference. If the callback removes the package from that same list and notifies
 * the adapter, the row disappears on the next layout. setArrayList swaps in a reloaded list and
 * redraws all rows.
 */
package com.mibetec.antivirus.cleaner.virus.security.lockapp.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mibetec.antivirus.cleaner.virus.security.R;
import com.mibetec.antivirus.cleaner.virus.security.lockapp.utils.MyCheckedChange;
import com.mibetec.antivirus.cleaner.virus.security.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class AppLockedAdapter extends RecyclerView.Adapter<AppLockedAdapter.ViewHolder> {
    private Context context;
    public List<String> listActive;
    private MyCheckedChange callback;

    public AppLockedAdapter(Context context, List<String> active, MyCheckedChange listener) {
        this.context = context;
        this.listActive = active;
        this.callback = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Reuses the all-apps row layout, so both lists look the same.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_all_app, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        final String pack = listActive.get(position);
        holder.tvAppName.setText(Utils.getAppNameFromPackage(context, pack));
        holder.imgIconApp.setImageDrawable(Utils.getIconFromPackage(pack, context));

        holder.checkBox.setOnClickListener(v -> {
            if (callback != null)
                callback.OnChecked(pack, holder.checkBox.isChecked());
        });

        // Always checked because every entry in listActive is a locked package; set after the
        // listener so it never triggers the callback.
        holder.checkBox.setChecked(true);
    }

    @Override
    public int getItemCount() {
        return listActive.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvAppName;
        public ImageView imgIconApp;
        private AppCompatCheckBox checkBox;

        public ViewHolder(View itemView) {
            super(itemView);
            tvAppName = itemView.findViewById(R.id.tv_app_name);
            imgIconApp = itemView.findViewById(R.id.iv_icon_app);
            checkBox = itemView.findViewById(R.id.check_box);
        }
    }

    /**
     * Replaces the reference without copying, then rebinds every row since the adapter cannot tell
     * which rows changed.
     */
    public void setArrayList(ArrayList<String> list) {
        this.listActive = list;
        notifyDataSetChanged();
    }
}
