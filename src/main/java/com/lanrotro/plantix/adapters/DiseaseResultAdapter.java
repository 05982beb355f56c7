/*
 * Shows a sorted list of diagnosed diseases in a RecyclerView and takes new lists from an RxJava
 * stream through the Action1 callback, which forwards them to addItems. Each row is filled by a
 * DiseaseViewHolder with the name, the class and its icon, the scientific name and the
 * probability. The holder also picks the host that matches the stored variety preference and loads
 * that host's thumbnail with Picasso. Tapping the row hands the disease and the chosen host to the
 * OnDiseaseClicked listener. Tapping the image opens a dialog that loads the thumbnail and then
 * the HD image, and tapping the name in that dialog opens the disease details screen.
 */
package com.lanrotro.plantix.adapters;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrotro.plantix.App;
import com.lanrotro.plantix.R;
import com.lanrotro.plantix.activities.disease_details.DiseaseDetailActivity;
import com.lanrotro.plantix.controller.DiseaseClass;
import com.lanrotro.plantix.controller.Varieties;
import com.lanrotro.plantix.forum.ui.AppCompatCircleImageView;
import com.lanrotro.plantix.model.Disease;
import com.lanrotro.plantix.model.Host;
import com.lanrotro.plantix.ui.ProbabilityBar;
import com.lanrotro.plantix.util.ImagePathHelper;
import com.lanrotro.plantix.util.PeatDrawableHelper;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

public class DiseaseResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements Action1<List<Disease>> {
    private final OnDiseaseClicked onDiseaseClicked;
    private Context context;
    private List<Disease> list;
    /**
     * Static, so all adapter instances share it; it is keyed by the class icon resource id, and
     * bindDisease checks it before building a sized vector drawable.
     */
    private final static Map<Integer, Drawable> drawableCache = new HashMap<>();

    public DiseaseResultAdapter(Context context,
                                OnDiseaseClicked onDiseaseClicked) {
        this.context = context;
        this.onDiseaseClicked = onDiseaseClicked;
        list = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_bib, parent, false);
        return new DiseaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder rawHolder, final int position) {
        // Positions index straight into the list, which addItems keeps in sorted order.
        final Disease d = list.get(position);
        DiseaseViewHolder holder = (DiseaseViewHolder) rawHolder;
        holder.bindDisease(d, context, onDiseaseClicked);

    }
    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Returns the live backing list, not a copy; changes made through it reach the RecyclerView
     * only after a notify call.
     */
    public List<Disease> getDiseases() {
        return list;
    }

    public void clear(){
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * Adopts the caller's list as the backing list and sorts it in place, so the caller's list is
     * reordered too, and Disease must be Comparable. When a different list is passed, the previous
     * one is emptied first; passing the same list only re-sorts it and refreshes the view.
     */
    public void addItems(List<Disease> diseases) {
        if (list != diseases) {
            list.clear();
        }
        list = diseases;
        Collections.sort(list);
        notifyDataSetChanged();
    }

    /**
     * Each emission from the subscribed stream replaces all shown items.
     */
    @Override
    public void call(List<Disease> diseases) {
        addItems(diseases);
    }

    public interface OnDiseaseClicked {
        void clickedDisease(Disease disease, Host host);
    }

    /**
     * Keeps the bound disease, the chosen host and the listener in fields so the row click can
     * report them later; every rebind of a recycled view overwrites them.
     */
    private static class DiseaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final View row;
        public final AppCompatCircleImageView imageView;
        public final TextView name;
        public final TextView scientificName;
        public final TextView klass;
        private final ProbabilityBar probability;
        private final View divider;
        private OnDiseaseClicked onDiseaseClicked;
        private Disease disease;
        private Host host;

        private DiseaseViewHolder(View view) {
            super(view);
            row = view;
            imageView = (AppCompatCircleImageView) view.findViewById(R.id.avatar);
            name = (TextView) view.findViewById(R.id.text1);
            scientificName = (TextView) view.findViewById(R.id.text2);
            klass = (TextView) view.findViewById(R.id.textClass);
            probability = (ProbabilityBar) view.findViewById(R.id.list_item_bib_probability);
            divider = view.findViewById(R.id.list_item_bib_bottomDivider);
        }

        private void bindDisease(final Disease d, final Context context, OnDiseaseClicked onDiseaseClicked) {
            this.onDiseaseClicked = onDiseaseClicked;
            this.disease = d;
            name.setText(d.getDiseaseName());
            DiseaseClass type = DiseaseClass.byKey(disease.getKlasse());
            final String classTranslation = type.getClassTranslation();
            klass.setText(classTranslation);

            final int iconRes = type.getClassIcon();
            // An icon id of zero or less means no icon, so any drawable left from an earlier
            // binding of this recycled view is cleared.
            if (iconRes > 0) {
                Drawable drawable;
                if (drawableCache.containsKey(iconRes)) {
                    drawable = drawableCache.get(iconRes);
                } else {
                    Resources res = context.getResources();
                    Resources.Theme theme = context.getTheme();
                    // setCompoundDrawables draws with the drawable's existing bounds, so the
                    // drawable has to come back already sized; here the size comes from the d_18dp
                    // dimension.
                    drawable = PeatDrawableHelper.getDimenSizedVecDrawable(res, iconRes, R.dimen.d_18dp, theme);
                }
                klass.setCompoundDrawables(drawable, null, null, null);
            } else {
                klass.setCompoundDrawables(null, null, null, null);
            }
            scientificName.setText(d.getScientificName());
            // The value is divided by 100 before it goes to the bar; for example, 85 is passed as
            // 0.85.
            probability.setProbability(d.getProbability()/100f);
            probability.setVisibility(View.VISIBLE);
            divider.setVisibility(View.GONE);

            // The first host is the default, so getHosts must not be empty, or get(0) throws
            // IndexOutOfBoundsException.
            host = d.getHosts().get(0);

            // Host types are compared with the stored variety key, ignoring case, and the default
            // key is ADDITIONAL. The first host that matches wins; if none matches, the first host
            // stays.
            String selectedVariety = App.get().getPreferences().getString("selected_variety", Varieties.ADDITIONAL.key);
            for (Host h: d.getHosts()) {
                if (h.getType().toLowerCase().equals(selectedVariety.toLowerCase())) {
                    host = h;
                    break;
                }
            }

            row.setOnClickListener(this);

            final String imageThumbUrl = ImagePathHelper.getImageThumbUrl(host);
            final String imageHDUrl = ImagePathHelper.getImageHDUrl(host);
            // A thumbnail URL ending in no_image.jpg means there is no picture, so the local
            // placeholder is shown on a grey fill and nothing is loaded. A null URL goes to the
            // Picasso branch.
            if (imageThumbUrl != null && imageThumbUrl.endsWith("no_image.jpg")) {
                imageView.setImageResource(R.drawable.vec_image_placeholder);
                imageView.setFillColorResource(R.color.grey_light);
            } else {
                imageView.setFillColorResource(android.R.color.transparent);
                Drawable placeholder = ContextCompat.getDrawable(context, R.drawable.vec_image_placeholder);
                // The placeholder stays visible until the thumbnail arrives, resized to the
                // circle_image_view dimension.
                Picasso.get().load(imageThumbUrl)
                        .placeholder(placeholder)
                        .resizeDimen(R.dimen.circle_image_view, R.dimen.circle_image_view)
                        .into(imageView);
            }
                    // A new listener is set on each bind, and it captures this host's thumbnail
                    // and HD URLs.
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final Dialog dialog = new Dialog(context);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                            dialog.setContentView(R.layout.dialog_image);
                            dialog.setTitle(disease.diseaseName);

                            TextView text;
                            final ImageView image = (ImageView)dialog.findViewById(R.id.image);
                            // Loads in two steps. The thumbnail appears first at 300 px, and
                            // onlyScaleDown stops smaller images from being enlarged. Only after
                            // it succeeds is the 900 px HD image requested, with the thumbnail's
                            // drawable as its placeholder so the image never goes blank. If the
                            // thumbnail fails, the HD image is never loaded.
                            Picasso.get().load(imageThumbUrl).resize(300, 300).onlyScaleDown().centerCrop().into(image, new Callback() {
                                @Override
                                public void onSuccess() {
                                    Picasso.get().load(imageHDUrl).placeholder(image.getDrawable()).resize(900, 900).onlyScaleDown().centerCrop().into(image);
                                }

                                @Override
                                public void onError(Exception e) {

                                }
                            });


                            text = (TextView) dialog.findViewById(R.id.textViewDisease);
                            text.setText(d.getDiseaseName());
                            text.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Cancels the dialog after launching the details screen, so
                                    // the dialog is not still showing when the user comes back.
                                    DiseaseDetailActivity.DetailIntent intent = new DiseaseDetailActivity.DetailIntent(disease);
                                    DiseaseDetailActivity.show(context, intent);
                                    dialog.cancel();
                                }
                            });

                            dialog.setCanceledOnTouchOutside(true);
                            dialog.show();
                        }
                    });
        }

        @Override
        public String toString() {
            return super.toString() + " '" + name.getText();
        }

        /**
         * Reports the disease and host stored by the most recent bindDisease call.
         */
        @Override
        public void onClick(View v) {
            onDiseaseClicked.clickedDisease(disease, host);
        }
    }
}
