/*
 * Renders STAGE items as a header that shows the crop stage's name and active icon, both taken as
 * resource ids from the item's cropStage. The holder binds its two views through ButterKnife when
 * it is created, so bind only sets their content.
 */
package com.lanrotro.plantix.library.delegate;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.library.model.PathogensItemType;
import com.lanrotro.plantix.library.model.PathogensStageHeader;

import java.util.List;

public class StageHeaderItemDelegate extends PathogensItemAdapterDelegate<PathogensStageHeader, StageHeaderItemDelegate.ViewHolder> {
    public StageHeaderItemDelegate() {
        super(R.layout.pathogen_list_stage_head, PathogensItemType.STAGE);
    }

    @Override
    @NonNull
    public ViewHolder createViewHolder(@NonNull View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PathogensStageHeader stageHeader, @NonNull ViewHolder holder, @NonNull List<Object> payloads) {
        // Both values are resource ids, resolved by setText and setImageResource against the row's
        // resources. Payloads are ignored and each bind sets both views again.
        holder.textView.setText(stageHeader.cropStage.nameRes);
        holder.stageIcon.setImageResource(stageHeader.cropStage.activeIconRes);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.pathogen_list_stage_head_title)
        public TextView textView;
        @BindView(R.id.pathogen_list_stage_head_stageIcon)
        public AppCompatImageView stageIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
