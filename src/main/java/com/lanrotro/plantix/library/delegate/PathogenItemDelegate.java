/*
 * Renders PATHOGEN items. Bind sets the pathogen's name, a translated class label, two alert
 * labels and a rounded thumbnail loaded with Picasso, and sends row taps to the ActionListener
 * with the pathogen's id and default image name. The ViewHolder gets its views through ButterKnife
 * and reads the corner radius once, when it is created. On the ALPHA build flavor, bind also adds
 * a debug overlay over the image. The overlay is built once per holder, reset to hidden on each
 * bind, and a tap on the image animates it in or out.
 */
package com.lanrotro.plantix.library.delegate;

import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.domain.PathogenMinimal;
import com.lanrotro.plantix.library.PathogenClass;
import com.lanrotro.plantix.library.model.PathogenItem;
import com.lanrotro.plantix.library.model.PathogensItemType;
import com.lanrotro.plantix.ui.animation.AnimationUtil;
import com.lanrotro.plantix.ui.transformer.RoundedCornersTransformation;
import com.lanrotro.plantix.ui.util.ABTestUtils;
import com.lanrotro.plantix.util.BuildFlavor;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

public class PathogenItemDelegate extends PathogensItemAdapterDelegate<PathogenItem, PathogenItemDelegate.ViewHolder> {
    public final ActionListener actionListener;
    public PathogenItemDelegate(ActionListener actionListener) {
        super(R.layout.pathogen_item, PathogensItemType.PATHOGEN);

        this.actionListener = actionListener;
    }

    @Override
    @NonNull
    public ViewHolder createViewHolder(@NonNull View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PathogenItem pathogenItem, @NonNull ViewHolder holder, @NonNull List<Object> payloads) {
        holder.name.setText(pathogenItem.pathogenMinimal.getName());

        // The stored class key is mapped through PathogenClass.byKey, and the label is resolved
        // from the row's own resources.
        String classTranslation = PathogenClass
                .byKey(pathogenItem.pathogenMinimal.getPathogenClass())
                .getClassTranslation(holder.itemView.getContext().getResources());

        holder.klass.setText(classTranslation);

        // The else branch matters because a recycled holder keeps the visibility set for its
        // previous item; both labels always change together.
        if (pathogenItem.hasPathogenAlert) {
            holder.preventTv.setVisibility(View.VISIBLE);
            holder.nearbyTv.setVisibility(View.VISIBLE);
        } else {
            holder.preventTv.setVisibility(View.GONE);
            holder.nearbyTv.setVisibility(View.GONE);
        }

        // The lambda captures this item, so after recycling the row opens the pathogen it shows
        // now.
        holder.itemView.setOnClickListener(v -> actionListener.openPathogenDetails(pathogenItem.pathogenMinimal.getId(), pathogenItem.pathogenMinimal.getDefaultImageName()));

        // The image name and 200 are passed to createUri as they are; the same uri goes to Picasso
        // and to the transformation.
        Uri uri = ABTestUtils.TabsColoring.createUri(pathogenItem.pathogenMinimal.getDefaultImageName(), 200);
        holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        RequestCreator creator = Picasso.get()
                .load(uri);
        // The corner radius comes from the holder, where it was read once, so bind does no
        // resource lookup for it.
        creator.transform(new RoundedCornersTransformation(uri, holder.imageCorners));
        // The load runs asynchronously, and the null callback leaves success and failure unhandled
        // here.
        creator.into(holder.imageView, null);

        if (BuildFlavor.ALPHA.isCurrent()) {
            // Debug overlay on the image showing relevance and id, toggled by tapping the image
            PathogenMinimal pathogen = pathogenItem.pathogenMinimal;
            // The overlay is created only on this holder's first bind on this flavor and reused
            // after that; creating it on every bind would add another view to the parent each
            // time.
            if (holder.debugText == null) {
                holder.debugText = new TextView(holder.itemView.getContext());
                holder.debugText.setTypeface(Typeface.MONOSPACE);
                holder.debugText.setTextColor(Color.WHITE);
                holder.debugText.setPadding(16, 16, 16, 16);
                holder.debugText.setBackgroundResource(R.drawable.background_rounded_corner_4dp);

                holder.debugText.setBackgroundTintList(ABTestUtils.TabsColoring.getColor(holder.itemView.getContext(), R.color.alpha_black_dark));
                // Wrap-content size with all four edges constrained to the image, which centres
                // the overlay on the image when the parent is a ConstraintLayout.
                ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);

                int id = holder.imageView.getId();
                params.startToStart = id;
                params.endToEnd = id;
                params.bottomToBottom = id;
                params.topToTop = id;

                ((ViewGroup) holder.imageView.getParent()).addView(holder.debugText, params);
            }

            // For example, relevance 0.8 and id 42 give "Relevance: 0.8", a newline, then "Id:
            // 42".
            StringBuilder builder = new StringBuilder();
            builder.append("Relevance: ").append(pathogen.getRelevance()).append("\n");
            builder.append("Id: ").append(pathogen.getId());

            holder.debugText.setText(builder.toString());

            // Each bind resets the overlay to gone, transparent and zero scale, so a recycled row
            // does not show an overlay left open, and animateIn starts from a known state.
            holder.debugText.setVisibility(View.GONE);
            holder.debugText.setAlpha(0.0f);
            holder.debugText.setScaleX(0.0f);
            holder.debugText.setScaleY(0.0f);

            // The tap checks the current visibility to decide which way to toggle.
            holder.imageView.setOnClickListener(v -> {
                if (holder.debugText.getVisibility() == View.VISIBLE) {
                    AnimationUtil.animateOut(holder.debugText, null);
                } else {
                    AnimationUtil.animateIn(holder.debugText);
                }
            });
        }
    }

    /**
     * Public fields are filled by ButterKnife.bind in the constructor; debugText stays null until
     * the first ALPHA-flavor bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.avatar)
        public ImageView imageView;
        @BindView(R.id.text1)
        public TextView name;
        @BindView(butterknife.R.id.text2)
        public TextView preventTv;
        @BindView(R.id.text3)
        public TextView nearbyTv;
        @BindView(R.id.textClass)
        public TextView klass;
        public final int imageCorners;

        public TextView debugText = null;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            int imageSize = imageView.getContext().getResources().getDimensionPixelSize(R.dimen.d_128dp);
            int imageSizeHalf = imageView.getContext().getResources().getDimensionPixelSize(R.dimen.d_72dp);
            // The corner radius is converted to pixels here, once per holder, and used by every
            // bind.
            imageCorners = imageView.getContext().getResources().getDimensionPixelSize(R.dimen.d_4dp);
        }
    }

}
