/*
 * Renders installed package names as rows with the app's label, icon and a checkbox, where a box
 * is checked when its package appears in the locked list. The locked list is held by reference,
 * not copied, so changes the caller makes to that list show up on the next bind. When the user
 * clicks a box, the adapter does not change any list itself; it forwards the package and the box's
 * new state to the MyCheckedChange callback and leaves the update to it.
 */
package com.mibetec.antivirus.cleaner.virus.security.lockapp.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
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

import java.util.List;

public class AllAppAdapter extends RecyclerView.Adapter<AllAppAdapter.ViewHolder> {
    private Context context;
    private List<String> listApp;
    public List<String> listLocked;
    private MyCheckedChange callback;

    public AllAppAdapter(Context context, List<String> apps, List<String> locked, MyCheckedChange listener) {
        this.context = context;
        this.listApp = apps;
        this.listLocked = locked;
        this.callback = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_all_app, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        final String pack = listApp.get(position);
        String name = Utils.getAppNameFromPackage(context, pack);
        holder.tvAppName.setText(name);
        Drawable icon = Utils.getIconFromPackage(pack, context);
        holder.imgIconApp.setImageDrawable(icon);

        // The listener is replaced on every bind, so a recycled holder always reports the package
        // currently bound to it rather than an earlier one.
        holder.checkBox.setOnClickListener(v -> {
            if (callback != null)
                callback.OnChecked(pack, holder.checkBox.isChecked());
        });

        // The checked state is set after the listener because setChecked does not fire a click
        // listener, so restoring state never triggers the callback; it must be set on every bind
        // because recycled views keep the previous row's state.
        holder.checkBox.setChecked(listLocked.contains(pack));
    }

    @Override
    public int getItemCount() {
        return listApp.size();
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

}
