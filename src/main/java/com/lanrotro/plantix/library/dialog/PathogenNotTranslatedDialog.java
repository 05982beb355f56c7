/*
 * Shows a full-width, title-less dialog built from the dialog_pathogen_not_translated layout,
 * whose bound buttonOk closes it. The constructor builds the content and binds the views; show()
 * then widens the window once the base class has displayed it.
 */
package com.lanrotro.plantix.library.dialog;

import android.content.Context;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.AppCompatDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beldarix.GartenBank.preview.R;

public class PathogenNotTranslatedDialog extends AppCompatDialog {

    @BindView(R.id.buttonOk)
    public Button buttonOk;

    public PathogenNotTranslatedDialog(Context context) {
        super(context);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.dialog_pathogen_not_translated);
        ButterKnife.bind(this);

        buttonOk.setOnClickListener(view -> dismiss());
    }

    @Override
    public void show() {
        super.show();

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }
}
