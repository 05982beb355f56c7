/*
 * Full-screen dialog that lists acknowledgements read from the bundled "acknowledgement.json" and
 * offers a close button. The constructor does all the setup: it drops the title, inflates the
 * layout, and decodes the file as a list through Moshi. It then attaches the adapter, falling back
 * to an empty list when loading returns null. show() widens the window to fill its parent after
 * the dialog is displayed.
 */
package com.lanrotro.plantix.dialog.acknowledgement;

import android.content.Context;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.App;
import com.lanrotro.plantix.auth.PlantixAuth;
import com.lanrotro.plantix.ui.util.ABTestUtils;

import java.lang.reflect.ParameterizedType;
import java.util.Collections;
import java.util.List;

public class AcknowledgementDialog extends AppCompatDialog {

    public AcknowledgementDialog(Context context) {
        super(context);
        // Window features must be requested before content is set, so this call has to stay ahead
        // of setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_acknowledgement);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        Button closeButton = findViewById(R.id.dialog_close);

        // Describes List<Acknowledgement> as a generic type, so Moshi can decode the JSON array
        // into typed elements.
        ParameterizedType acknowledgementListType = ABTestUtils.TabsColoring.newParameterizedType(List.class, Acknowledgement.class);
        List<Acknowledgement> items = (List<Acknowledgement>) PlantixAuth.loadJsonMoshi(App.get(), "acknowledgement.json", acknowledgementListType);

        // Replaces a null load result with an empty list, so the adapter's size and get calls
        // still work.
        if (items == null) {
            items = Collections.emptyList();
        }

        // Lets RecyclerView skip re-measuring itself when items change, because its size comes
        // from the layout rather than the content.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(recyclerView.getContext());
        recyclerView.setLayoutManager(manager);

        AcknowledgementAdapter adapter = new AcknowledgementAdapter(items);
        recyclerView.setAdapter(adapter);

        closeButton.setOnClickListener(v -> {
            dismiss();
        });
    }

    @Override
    public void show() {
        // The size is changed after super.show(), and the new attributes are set on the window of
        // the displayed dialog.
        super.show();
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();

        Window window = getWindow();
        // Copying the current attributes keeps every other window setting, so only width and
        // height change.
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;

        window.setAttributes(layoutParams);
    }
}
