/*
 * Shows Friend entries in a RecyclerView, one row each with the institution name, the country's
 * display name and a logo loaded by Picasso. Every row uses the same layout and view type and is
 * filled by ItemViewHolder.bind. The list given to the constructor is kept as the same object, not
 * copied, so the caller's later changes to it only show once the adapter is notified.
 */
package com.lanrotro.plantix.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrotro.plantix.R;
import com.lanrotro.plantix.model.Friend;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AcknowledgementAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * The empty default is always replaced by the constructor's list.
     */
    private List<Friend> acknowledgements = new ArrayList<>();

    public AcknowledgementAdapter(Context c, List<Friend> listOfAcknowledgements) {
        context = c;
        acknowledgements = listOfAcknowledgements;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_acknowledgement, parent, false);
        return new ItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        Friend currentAcknowledgement = acknowledgements.get(position);
        ((ItemViewHolder) holder).bind(context, currentAcknowledgement);
    }

    @Override
    public int getItemCount() {
        return acknowledgements.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }


    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        public final ImageView imageView;
        public final TextView institution;
        public final TextView country;

        public ItemViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.acknowledge_org_imageView);
            institution = (TextView) view.findViewById(R.id.textOrg);
            country = (TextView) view.findViewById(R.id.textCountry);


        }

        public void bind(Context context, Friend currentItem) {
            institution.setText(currentItem.institution);
            // A Locale with an empty language and the stored country as region lets
            // getDisplayCountry name the country in the device's default language, e.g. "DE" shows
            // "Germany" on an English device.
            Locale l = new Locale("", currentItem.country);
            country.setText(l.getDisplayCountry());
            // resize followed by centerInside scales the logo to fit within 700 by 300 pixels
            // without cropping; the placeholder shows until the load finishes.
            Picasso.get().load(currentItem.imageUrl).placeholder(R.drawable.placeholder_info).resize(700, 300).centerInside().into(imageView);
        }
    }
}
