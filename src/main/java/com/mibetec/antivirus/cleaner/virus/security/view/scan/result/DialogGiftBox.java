/*
 * Shows a fixed promotion dialog for one app. onCreate inflates an ad-style layout and fills its
 * icon, banner, price, headline and body with hard-coded values. It then wires the call-to-action
 * button to a market search. The constructor keeps the context for the button's toast and search.
 */
package com.mibetec.antivirus.cleaner.virus.security.view.scan.result;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.mibetec.antivirus.cleaner.virus.security.R;
import com.mibetec.antivirus.cleaner.virus.security.utils.Utils;

public class DialogGiftBox extends Dialog {

    Context context;
    ImageView btnClose;
    String package_app_1 = "cut.paste.photoeditor.easy";
    String package_app_2 = "cpmobile.flashalerts.ringringflashlight.alertoncallsms";
    String package_app_3 = "com.screenshot.screencapture.screenrecorder";
    String package_app_4 = "webbrowser.explorer.fast";
    String package_app_5 = "";
    Button cvApp1;
    ImageView iv_photo;
    ImageView im_icon;

    public DialogGiftBox(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window feature requests once the
        // content has been set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ad_app_install2);
        cvApp1 = findViewById(R.id.appinstall_call_to_action);
        TextView tv_price = findViewById(R.id.appinstall_price);
        TextView tv_name = findViewById(R.id.appinstall_headline);
        TextView tv_body = findViewById(R.id.appinstall_body);
        im_icon = findViewById(R.id.appinstall_app_icon);
        iv_photo = findViewById(R.id.appinstall_image);
        // Both images come from bundled drawables, so the dialog needs no loading step before it
        // shows them.
        im_icon.setImageResource(R.drawable.iconforo);
        iv_photo.setImageResource(R.drawable.bannerfoto);
        tv_price.setText("Free");
        tv_name.setText("PhotoPlus: photo collage, frame and more...");
        // The body and the button are set visible explicitly rather than relying on the layout's
        // initial visibility.
        tv_body.setVisibility(View.VISIBLE);
        tv_body.setText("100+ Layouts of frames or grids to choose from!  photo effects");
        cvApp1.setVisibility(View.VISIBLE);
        // Each tap shows a short toast and then passes the stored context and a package name to
        // Utils.searchOnMarket.
        cvApp1.setOnClickListener(view -> {
            Toast.makeText(context, "go to market", Toast.LENGTH_SHORT).show();
            Utils.searchOnMarket(context, "photocollage.girdpicture.photoframeart");
        });
    }
}
