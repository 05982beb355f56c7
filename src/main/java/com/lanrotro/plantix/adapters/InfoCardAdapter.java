/*
 * Shows info cards in a RecyclerView, each with an image, a title, a subheading and an HTML body
 * that can be expanded, collapsed and shared as plain text. Card lists arrive through the RxJava
 * Action1 callback, and each InfoCard is wrapped in a UiData whose expanded flag starts as false.
 * ItemViewHolder.bind fills the views and then restores the expanded state from that UiData, so
 * the state stays with the card and not with the recycled view.
 */
package com.lanrotro.plantix.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrotro.plantix.App;
import com.lanrotro.plantix.R;
import com.lanrotro.plantix.model.InfoCard;
import com.lanrotro.plantix.model.SubInfo;
import com.lanrotro.plantix.util.AnalyticsHelper;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

import timber.log.Timber;

public class InfoCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Action1<List<InfoCard>> {

    /**
     * Wrappers rather than raw cards, so each card carries its own expanded flag.
     */
    private List<UiData> infoCards = new ArrayList<>();
    private Context context;

    public InfoCardAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_info_card_v2, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final UiData infoCard = infoCards.get(position);
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        itemViewHolder.bind(context, infoCard);

    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout and holder type.
        return 0;
    }

    @Override
    public int getItemCount() {
        return infoCards.size();
    }

    /**
     * Wrappers are rebuilt on every update, so every card goes back to collapsed.
     */
    private void setItems(List<InfoCard> infoCards){
        this.infoCards.clear();
        for (InfoCard infoCard : infoCards) {
            this.infoCards.add(new UiData(false, infoCard));
        }
        notifyDataSetChanged();
    }

    @Override
    public void call(List<InfoCard> infoCards) {
        // An empty list counts as an error and is ignored, so the cards already shown stay in
        // place.
        boolean isError = infoCards.size() == 0;
        if (!isError) {
            setItems(infoCards);
        }
    }

    /**
     * Its flag is changed by the holder's toggle and read on every rebind.
     */
    private class UiData {
        boolean uiExpanded;
        final InfoCard infoCard;

        UiData(boolean uiExpanded, InfoCard infoCard){

            this.uiExpanded = uiExpanded;
            this.infoCard = infoCard;
        }
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;
        public final TextView title;
        public final TextView subHeading;
        public final TextView infoText;
        public final ImageButton showMore;
        public final View share;
        /**
         * Plain-text copy of the body, used as the share text; it is replaced on each bind.
         */
        private String content;

        public ItemViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.imageViewCard);
            title = (TextView) view.findViewById(R.id.textViewCardTitle);
            subHeading = (TextView) view.findViewById(R.id.textViewSubHead);
            infoText = (TextView) view.findViewById(R.id.textViewCard);
            showMore = (ImageButton) view.findViewById(R.id.buttonShowMore);
            share = view.findViewById(R.id.buttonShare);
        }

        public void bind(final Context context, final UiData uiData) {
            final InfoCard infoCard = uiData.infoCard;
            Timber.d(toString() + " -> " + infoCard.title);
            title.setText(infoCard.getTitle());
            subHeading.setText(infoCard.getSubHeading());
            Picasso.get().load(infoCard.getUrl()).placeholder(R.drawable.placeholder_info).fit().into(imageView);
            // With no content, the body is built from the sub-infos; for example, subtitle "Soil"
            // and text "Keep moist" produce "<b>Soil</b><br><br>Keep moist<br><br>".
            if (infoCard.getContent() == null){
                StringBuilder sb = new StringBuilder();
                List<SubInfo> subInfos = infoCard.getSubInfos();
                for (SubInfo s : subInfos) {
                    sb.append("<b>").append(s.subTitle).append("</b><br><br>");
                    sb.append(s.subText).append("<br><br>");
                }
                // Turning the Spanned into a String drops the styling for the share text, while
                // the TextView keeps the styled version.
                content = Html.fromHtml(sb.toString()).toString();
                infoText.setText(Html.fromHtml(sb.toString()));

            } else {
                content = Html.fromHtml(infoCard.getContent()).toString();
                infoText.setText(Html.fromHtml(infoCard.getContent()));
            }

            // Sets the visibility on every bind, because a recycled view may still show another
            // card's expanded state.
            restoreView(uiData);

            showMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsHelper.sendInfoCardExpanded();
                    // Flips the flag on the shared UiData, so the state survives scrolling and
                    // rebinding.
                    toggleInfoText(uiData);
                }
            });

            share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsHelper.sendInfoCardShared();
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, content);
                    sendIntent.setType("text/plain");
                    // The chooser title comes from the app's localized resources instead of the
                    // context's.
                    context.startActivity(Intent.createChooser(sendIntent,
                            App.getLocalizedResources().getString(R.string.dp_share)));
                }
            });
        }


        private void restoreView(UiData uiData) {
            if (uiData.uiExpanded) {
                expandInfoText();
            } else {
                dismissInfoText();
            }
        }

        private void toggleInfoText(UiData uiData) {
            if (!uiData.uiExpanded) {
                uiData.uiExpanded = true;
                expandInfoText();
            } else {
                uiData.uiExpanded = false;
                dismissInfoText();
            }
        }

        /**
         * The expanded state shows the body with the ic_expand_more icon.
         */
        private void expandInfoText() {
            infoText.setVisibility(View.VISIBLE);
            showMore.setImageResource(R.drawable.ic_expand_more);
        }

        /**
         * GONE removes the body from the layout, so the collapsed card shrinks; it shows the
         * ic_expand_less icon.
         */
        private void dismissInfoText() {
            infoText.setVisibility(View.GONE);
            showMore.setImageResource(R.drawable.ic_expand_less);
        }
    }
}
