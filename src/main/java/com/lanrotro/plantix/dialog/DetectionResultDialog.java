/*
 * Shows a result dialog after a recognition attempt, for either SUCCESS or NOT_FOUND. Each
 * ResultCase carries its title, text, icon, button and colour resources plus a preference key.
 * showFor asks the case whether it may be shown, builds the dialog from the case's resources and
 * displays it. Ticking the check box writes false under that key, so later showFor calls for the
 * same case return early. The ask-experts button appears only for NOT_FOUND with a non-null
 * Callback, which receives the dialog so the caller can act on it.
 */
package com.lanrotro.plantix.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v7.app.AppCompatDialog;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrotro.plantix.App;
import com.lanrotro.plantix.R;
import com.lanrotro.plantix.forum.log.PLogger;

public class DetectionResultDialog extends AppCompatDialog {
    private static final PLogger LOG = PLogger.forClass(DetectionResultDialog.class);

    public static void showAsSuccess(Context context) {
        showFor(ResultCase.SUCCESS, context, null, null);
    }

    public static void showAsSuccess(Context context, DialogInterface.OnDismissListener onDismissListener) {
        showFor(ResultCase.SUCCESS, context, onDismissListener, null);
    }

    public static void showAsNotFound(Context context, Callback callback) {
        showFor(ResultCase.NOT_FOUND, context, null, callback);
    }

    public static void showAsNotFound(Context context, DialogInterface.OnDismissListener onDismissListener, Callback callback) {
        showFor(ResultCase.NOT_FOUND, context, onDismissListener, callback);
    }

    /**
     * This is the single entry point behind the four public helpers, and the listener and callback
     * may each be null. When the case's preference is false the call only logs, no dialog is
     * created, and so the dismiss listener is never invoked either.
     */
    private static void showFor(ResultCase resultCase, Context context, final DialogInterface.OnDismissListener onDismissListener, Callback callback) {
        if (!resultCase.canShow()) {
            LOG.i("Will not show dialog for case: '" + resultCase + "'");
            return;
        }
        DetectionResultDialog dialog = new DetectionResultDialog(context, resultCase, callback);
        if (onDismissListener != null) {
            dialog.setOnDismissListener(onDismissListener);
        }
        dialog.show();
    }

    private DetectionResultDialog(Context context, final ResultCase resultCase, final Callback callback) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_result);

        CheckBox checkBox = (CheckBox) findViewById(R.id.checkBox);
        View okBtn = findViewById(R.id.button_ok);
        TextView okBtnText = (TextView) findViewById(R.id.button_ok_text);
        View askExpertsBtn = findViewById(R.id.button_ask_experts);
        TextView title = (TextView) findViewById(R.id.dialog_title);
        TextView text = (TextView) findViewById(R.id.dialog_text);
        ImageView image = (ImageView) findViewById(R.id.dialog_image);
        ImageView okBtnImage = (ImageView) findViewById(R.id.button_ok_img);

        // Every visible text, image and colour comes from the chosen ResultCase, so both cases
        // share one layout.
        image.setBackgroundColor(context.getResources().getColor(resultCase.titleImageBackgroundColor));
        image.setImageResource(resultCase.iconResId);
        okBtnImage.setImageResource(resultCase.buttonIconResId);
        okBtnText.setText(context.getString(resultCase.buttonTextResId));
        title.setText(context.getString(resultCase.titleResId));
        text.setText(context.getString(resultCase.textResId));

        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Checking the box stores false under the case's preference key, which makes
                // canShow return false from then on.
                if (isChecked) {
                    resultCase.setCanShowAgain(!isChecked);
                }
            }
        });
        // The ask-experts button is wired only for NOT_FOUND with a callback; in every other
        // combination it is GONE, so it takes no layout space.
        if (resultCase == ResultCase.NOT_FOUND) {
            if (callback != null) {
                askExpertsBtn.setVisibility(View.VISIBLE);
                askExpertsBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is not dismissed here; the callback receives it and decides
                        // what happens next.
                        callback.askExpertsClicked(DetectionResultDialog.this);
                    }
                });
            } else {
                askExpertsBtn.setVisibility(View.GONE);
            }
        } else {
            askExpertsBtn.setVisibility(View.GONE);
        }
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Callers implement this when they want the NOT_FOUND dialog to offer asking experts.
     */
    public interface Callback {
        void askExpertsClicked(DetectionResultDialog dialog);
    }

    /**
     * The arguments of each constant follow the constructor order: preference key, title, text,
     * button icon, button text, header icon and header background colour.
     */
    public enum  ResultCase {
        SUCCESS(
                "show_dialog_success",
                R.string.user_found_title,
                R.string.user_found,
                R.drawable.vec_dialogbutton_recognition_success,
                R.string.user_found_button,
                R.drawable.vec_dialog_recognition_success,
                R.color.primary_light
        ),
        NOT_FOUND(
                "show_dialog_not_found",
                R.string.user_not_found_title,
                R.string.user_not_found,
                R.drawable.vec_dialogbutton_show_possible_diseases,
                R.string.user_not_found_button,
                R.drawable.vec_dialog_recognition_failure,
                R.color.red_alpha
        );

        private final String prefName;
        private final @StringRes int titleResId;
        private final @StringRes int textResId;
        private final @DrawableRes int buttonIconResId;
        private final @StringRes int buttonTextResId;
        private final @DrawableRes int iconResId;
        private final @ColorRes int titleImageBackgroundColor;

        ResultCase(String prefName, @StringRes int titleResId, @StringRes int textResId,
                   @DrawableRes int buttonIconResId, @StringRes int buttonTextResId,
                   @DrawableRes int iconResId, int titleImageBackgroundColor) {
            this.prefName = prefName;
            this.titleResId = titleResId;
            this.textResId = textResId;
            this.buttonIconResId = buttonIconResId;
            this.buttonTextResId = buttonTextResId;
            this.iconResId = iconResId;
            this.titleImageBackgroundColor = titleImageBackgroundColor;
        }


        /**
         * An absent key counts as true, so a case keeps being shown until the user opts out.
         */
        public boolean canShow() {
            SharedPreferences sp = App.get().getPreferences();
            return sp.getBoolean(prefName, true);
        }

        /**
         * apply() saves asynchronously, so the value is visible in the preferences at once but may
         * reach disk later.
         */
        public void setCanShowAgain(boolean canShow) {
            SharedPreferences sp = App.get().getPreferences();
            sp.edit().putBoolean(prefName, canShow).apply();
        }
    }
}
