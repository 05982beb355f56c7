/*
 * Displays a list of acknowledgements in a RecyclerView that uses one row type. Each row shows the
 * institution name and a country name derived from a country code. It also loads a logo through
 * Picasso, and a tap opens the item's homepage in a custom tab. The adapter keeps the list it was
 * given by reference, and both the item count and each bind read that list directly.
 */
package com.lanrotro.plantix.dialog.acknowledgement;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.ui.util.ABTestUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;
import java.util.Locale;

public class AcknowledgementAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Read at every count and bind call, so it must not change without the adapter being notified.
     */
    public List<Acknowledgement> acknowledgements;

    public AcknowledgementAdapter(List<Acknowledgement> acknowledgements) {
        this.acknowledgements = acknowledgements;
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.acknowledge_org_imageView)
        public ImageView imageView;

        @BindView(R.id.textOrg)
        public TextView institution;

        @BindView(R.id.textCountry)
        public TextView country;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Fills the three annotated fields through the generated view binding, using the row's
            // view ids.
            ButterKnife.bind(this, itemView);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false inflates with the parent's layout params but leaves attaching the row to
        // RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_acknowledgement, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Every row has the same type, so the cast in onBindViewHolder always sees an
        // ItemViewHolder.
        return 0;
    }

    @Override
    public int getItemCount() {
        return acknowledgements.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Acknowledgement acknowledgement = acknowledgements.get(position);

        // Bind the views
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        itemHolder.institution.setText(acknowledgement.getInstitution());

        // Bind onclick listener
        itemHolder.itemView.setOnClickListener(v -> {
            ABTestUtils.TabsColoring.openCustomTab(v.getContext(), acknowledgement.getUrlHomepage());
        });

        // A Locale with an empty language and only a region lets getDisplayCountry name the
        // country in the default locale. For example, "DE" gives "Germany" under an English
        // default.
        Locale loc = new Locale("", acknowledgement.getCountry());
        itemHolder.country.setText(loc.getDisplayCountry());

        String imageUrl = acknowledgement.getImageUrl();
        // Picasso rejects an empty path but accepts null, which loads nothing into the view. This
        // matters because rows are reused.
        if (imageUrl.isEmpty()) {
            imageUrl = null;
        }
        RequestCreator requestCreator = Picasso.get().load(imageUrl);
        // resize followed by centerInside scales the image down to fit inside 700×300 while
        // keeping its aspect ratio. For example, a 1400×300 logo becomes 700×150.
        requestCreator.resize(700, 300);
        requestCreator.centerInside();
        requestCreator.into(itemHolder.imageView);
    }
}
