/*
 * Shows the survey banner for SurveyItem items. The open button and the close icon both report the
 * item's surveyUrl to the fragment, one to open the survey and one to dismiss it. As with the rate
 * banner, each bind re-arms animateMove and replaces the click listeners, and a click turns the
 * flag off before the callback runs.
 */
package com.lanrotro.plantix.account.delegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.account.AccountFragment;
import com.lanrotro.plantix.account.model.AccountItem;
import com.lanrotro.plantix.account.model.SurveyItem;
import com.lanrotro.plantix.account.ui.MovingViewHolder;

import java.util.List;
import java.util.Set;

public class SurveyItemDelegate extends AbsDelegate<SurveyItem, SurveyItemDelegate.ViewHolder> {

    /**
     * Cast to AccountFragment inside both handlers, so any other ActionListener throws
     * ClassCastException on click.
     */
    public final ActionListener actionListener;

    public SurveyItemDelegate(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public boolean isForViewType(@NonNull AccountItem item, @NonNull List<AccountItem> items, int position) {
        return item instanceof SurveyItem;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.account_survey_banner, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void bindViewHolder(@NonNull SurveyItem item, @NonNull ViewHolder holder, @Nullable Set<Integer> partialChanges) {
        // A holder reused from an earlier survey may still hold false here after that survey's
        // click.
        holder.animateMove = true;
        // The lambda captures this bind's item, so the reported surveyUrl is the one bound last to
        // this holder.
        holder.openBtn.setOnClickListener(view -> {
            holder.animateMove = false;
            ((AccountFragment)actionListener).onOpenSurveyClicked(item.surveyUrl);
        });
        holder.closeBtn.setOnClickListener(view -> {
            holder.animateMove = false;
            ((AccountFragment)actionListener).onDismissSurveyClicked(item.surveyUrl);
        });
    }

    public static class ViewHolder extends MovingViewHolder {

        @BindView(R.id.account_survey_banner_btn)
        public AppCompatButton openBtn;

        @BindView(R.id.account_survey_banner_close)
        public AppCompatImageView closeBtn;

        /**
         * Set to true in the constructor so a holder that has not been bound yet also animates
         * moves.
         */
        public boolean animateMove;

        public ViewHolder(View itemView) {
            super(itemView);
            animateMove = true;
            ButterKnife.bind(this, itemView);
        }

        @Override
        public boolean shouldAnimateMove() {
            return animateMove;
        }
    }
}
