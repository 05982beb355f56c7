/*
 * Builds single-choice survey dialogs with a custom title view. The three public show methods
 * differ only in the question, the option list and whether the dialog can be cancelled, and all of
 * them go through showDialog.
 */
package com.lanrotro.plantix.util;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.widget.TextView;

import com.lanrotro.plantix.App;
import com.lanrotro.plantix.R;
import com.lanrotro.plantix.forum.log.PLogger;

public class BrazilSurveyHelper {

	private final static PLogger LOG = PLogger.forClass(BrazilSurveyHelper.class);

	private static final String ISO_BRAZIL = "bra";

	public static boolean shouldShowDialog() {
		// The selected country is read, but the dialog is currently never shown.
		App.get().getPreferences().getString("country_selected", "mum");
		return false;
	}

	public static void showBrazilLossDialog(Context context, DialogInterface.OnClickListener checkListener) {
		LOG.t("showBrazilLossDialog()");
		// This one passes false for cancelable, so the back key and outside taps do not dismiss
		// it; the soy and corn dialogs can be cancelled.
		showDialog(context, R.string.brazil_loss_question, R.array.brazil_loss_options, false, checkListener);
	}

	public static void showBrazilSoyDialog(Context context, DialogInterface.OnClickListener checkListener) {
		LOG.t("showBrazilSoyDialog()");
		showDialog(context, R.string.brazil_soy_question, R.array.brazil_soy_options, true, checkListener);
	}

	public static void showBrazilCornDialog(Context context, DialogInterface.OnClickListener checkListener) {
		LOG.t("showBrazilCornDialog()");
		showDialog(context, R.string.brazil_corn_question, R.array.brazil_corn_options, true, checkListener);
	}

	/**
	 * @param context context
	 * @param customTitleRes String res
	 * @param optionsArrayRes array res
	 * @param checkListener OnClickListener for display
	 */
	private static void showDialog(@NonNull Context context, int customTitleRes, int optionsArrayRes,
								   boolean cancelable, @NonNull DialogInterface.OnClickListener checkListener){
		LOG.t("showDialog()");
		final TextView textView = new TextView(context);
		textView.setTextColor(ContextCompat.getColor(context, R.color.primary_text));
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
		// The padding values are raw pixels, while the text size above is in scaled points.
		textView.setPadding(48,48,48,16);
		textView.setText(context.getString(customTitleRes));

		// The first option starts checked. The same listener receives option taps, with the option
		// index as which, and the OK press, with BUTTON_POSITIVE.
		new AlertDialog.Builder(context)
				.setCustomTitle(textView)
				.setSingleChoiceItems(context.getResources().getStringArray(optionsArrayRes), 0, checkListener)
				.setPositiveButton(context.getString(android.R.string.ok), checkListener)
				.setCancelable(cancelable)
				.show();
	}

}
