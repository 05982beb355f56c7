/*
 * Shows a dialog that lists acknowledged people. The constructor reads acknowledgement.json from
 * the app assets, parses it with Gson into a list of Friend objects and hands that list to an
 * AcknowledgementAdapter on a vertical RecyclerView. The constructor is private, so the static
 * show method is the only way in. The overridden show stretches the window to fill the screen once
 * the dialog is displayed.
 */
package com.lanrotro.plantix.dialog;

import android.content.Context;
import android.support.v7.app.AppCompatDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrotro.plantix.R;
import com.lanrotro.plantix.adapters.AcknowledgementAdapter;
import com.lanrotro.plantix.model.Friend;
import com.lanrotro.plantix.util.LocalJsonLoader;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class AcknowledgementDialog extends AppCompatDialog {
    public static void show(Context context) {
        new AcknowledgementDialog(context).show();
    }

    private AcknowledgementDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_acknowledgement);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        Button btnClose = (Button) findViewById(R.id.dialog_close);

        String json = LocalJsonLoader.load(context.getAssets(), "acknowledgement.json");
        Gson gson = new Gson();
        // A TypeToken subclass is used because a plain class literal cannot carry the
        // ArrayList<Friend> element type through erasure; without it Gson would not know to build
        // Friend objects.
        Type type = new TypeToken<ArrayList<Friend>>() {}.getType();
        List<Friend> friends = gson.fromJson(json, type);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        AcknowledgementAdapter recyclerAdapter = new AcknowledgementAdapter(context, friends);
        recyclerView.setAdapter(recyclerAdapter);

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    @Override
    public void show() {
        super.show();
        maximizeSize();
    }

    private void maximizeSize() {
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = getWindow();
        // Copying the current attributes first keeps every other window setting, so only width and
        // height are overridden.
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }
}
