/*
 * Renders a single button item in the pathogen details list and wires its click to the activity's
 * symptom toggle. bindViewHolder sets the label, picks the listener from the item's content type
 * and attaches it. isForViewType claims every ButtonItem, and onCreateViewHolder inflates the
 * button layout.
 */
package com.lanrotro.plantix.library.delegate.pathogen_details;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;
import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.library.PathogenDetailActivity;
import com.lanrotro.plantix.library.model.pathogen_details.PathogenDetailItem;
import com.lanrotro.plantix.library.model.pathogen_details.PathogenDetailItem.ButtonItem;
import com.lanrotro.plantix.library.model.pathogen_details.PathogenDetailItem.ContentType;

import java.util.List;
import java.util.Set;

public class ButtonDelegate extends AbsDelegate<ButtonItem, ButtonDelegate.ViewHolder> {

    /**
     * Must be a PathogenDetailActivity at click time, since the listener casts it; any other
     * implementation throws ClassCastException when the button is tapped.
     */
    public final ActionListener actionListener;

    public ButtonDelegate(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public void bindViewHolder(ButtonItem item, ViewHolder viewHolder, Set<Integer> diffs) {
        MaterialButton button = viewHolder.itemView.findViewById(R.id.button);
        button.setText(item.buttonText);
        View.OnClickListener listener;
        if (ContentType.SYMPTOMS_BTN_SHOW_MORE.equals(item.contentType)
                || ContentType.SYMPTOMS_BTN_SHOW_LESS.equals(item.contentType)) {

            // SHOW_MORE yields true and SHOW_LESS yields false. The value is captured in the
            // lambda, so each bind gets its own flag.
            boolean show = ContentType.SYMPTOMS_BTN_SHOW_MORE.equals(item.contentType);

            listener = view -> {
                ((PathogenDetailActivity) actionListener).onShowSymptoms(show);
            };
        } else {
            // Any other content type reaching this delegate fails the bind rather than showing a
            // button without an action.
            throw new IllegalStateException("Unknown button type for " + item.contentType);
        }
        viewHolder.itemView.findViewById(R.id.button).setOnClickListener(listener);
    }

    @Override
    public String getItemIdentifier(ButtonItem item) {
        return ButtonItem.class.getSimpleName();
    }

    @Override
    public boolean isForViewType(@NonNull PathogenDetailItem item,
                                 @NonNull List<PathogenDetailItem> items, int position) {
        return item instanceof ButtonItem;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pathogen_details_button,
                parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends AbsDelegate.ViewHolder {
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
