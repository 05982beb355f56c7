/*
 * Lists diseases in a RecyclerView with an optional header in the first row, a class icon, a round
 * thumbnail and a probability bar for likely matches. It also serves as a Filterable for name
 * search and as an Rx Action1 that receives a fresh disease list. New data enters through
 * setItems, addItems or call; each also makes that data the filter's new source. Filtering
 * replaces the contents of the adapter's list in place with diseases whose names match. Tapping a
 * row opens the disease detail screen, and tapping a thumbnail opens a dialog that loads the
 * thumbnail first and then the HD image.
 */
package com.lanrotro.plantix.adapters;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrotro.plantix.R;
import com.lanrotro.plantix.activities.disease_details.DiseaseDetailActivity;
import com.lanrotro.plantix.controller.DiseaseClass;
import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.forum.ui.AppCompatCircleImageView;
import com.lanrotro.plantix.model.Disease;
import com.lanrotro.plantix.ui.ProbabilityBar;
import com.lanrotro.plantix.util.ImagePathHelper;
import com.lanrotro.plantix.util.PeatDrawableHelper;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

public class DiseaseRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements Filterable, Action1<List<Disease>> {
    private static final int TYPE_HEADER = 0;  // Declaring Variable to Understand which View is being worked on
    private static final int TYPE_ITEM = 1;    // IF the view under inflation and population is header or Item
    private static final PLogger LOG = PLogger.forClass(DiseaseRecyclerAdapter.class);
    /**
     * Keyed by class icon resource id. Being static, it is shared by every instance of this
     * adapter and is emptied whenever one is constructed or cleared.
     */
    private static final Map<Integer, Drawable> drawableCache = new HashMap<>();

    /**
     * Resource id of the theme's selectableItemBackground, set on every row for touch feedback.
     */
    private int background;
    private Context context;

    private boolean hasHeader;
    private View headerView;

    private List<Disease> list;
    private DiseaseQueryFilter filter;


    public DiseaseRecyclerAdapter(Context context) {
        drawableCache.clear();
        this.context = context;
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.selectableItemBackground, typedValue, true);
        background = typedValue.resourceId;
        list = new ArrayList<>();
        // The filter starts from a copy of the still empty list; its source is replaced on each
        // later data update.
        filter = new DiseaseQueryFilter(this, list);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        if (viewType == TYPE_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_bib, parent, false);
            v.setBackgroundResource(background);
            vh = new DiseaseViewHolder(v);
        } else if (viewType == TYPE_HEADER) {
            // Only reached after setHeader, because getItemViewType returns TYPE_HEADER only when
            // hasHeader is set; every header holder wraps the same view.
            vh = new HeaderViewHolder(headerView);
        } else throw new RuntimeException("no " + viewType);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        //The header occupies the first row, so the list position is shifted by one
        int acPos = hasHeader ? position - 1 : position;

        // Header holders have nothing to bind.
        if (holder instanceof DiseaseViewHolder) {
            Disease d = list.get(acPos);
            ((DiseaseViewHolder) holder).bindDisease(d, context);
        }
    }

    @Override
    public int getItemCount() {
        //This is required to have 1 empty row for the Header View
        return hasHeader ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        //If header is added and positon is 0 we are at the headerview
        return (position == 0 && hasHeader) ? TYPE_HEADER : TYPE_ITEM;
    }

    public List<Disease> getDiseases() {
        return list;
    }

    /**
     * Sends no change notification, so call it before rows are shown or notify afterwards; the row
     * count and every position shift by one once it is set.
     */
    public void setHeader(View v) {
        hasHeader = true;
        headerView = v;
    }

    /**
     * Only the visible list is emptied; the filter keeps its source, so a later filter run brings
     * the earlier diseases back.
     */
    public void clear() {
        drawableCache.clear();
        list.clear();
        notifyDataSetChanged();
    }

    public void setItems(List<Disease> diseases) {
        // The caller's list becomes the adapter's own storage, so later filter results, which
        // clear and refill this list, change the caller's list too.
        list = diseases;
        filter.setOriginalList(diseases);

        notifyDataSetChanged();
    }

    public void addItems(List<Disease> diseases) {
        list.clear();

        // Walking backwards and inserting at index 0 keeps the incoming order while reusing the
        // adapter's own list object: for [A, B, C] the list goes [C], then [B, C], then [A, B, C].
        for (int i = diseases.size() - 1; i >= 0; i--) {
            list.add(0, diseases.get(i));
        }
        filter.setOriginalList(diseases);

        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        return filter;
    }


    @Override
    public void call(List<Disease> diseases) {
        list.clear();
        for (Disease d : diseases) {
            d.setProbability(0);
            list.add(d);
        }
        filter.setOriginalList(diseases);
        notifyDataSetChanged();
    }

    private static class HeaderViewHolder extends RecyclerView.ViewHolder {

        HeaderViewHolder(View view) {
            super(view);
        }
    }


    /**
     * Holds one row's views; because holders are recycled, bindDisease must reset every view whose
     * state depends on the disease.
     */
    private static class DiseaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final View divider;
        /**
         * Replaced on every bind so the row click opens the disease currently shown, not one bound
         * earlier.
         */
        private Disease disease;

        private final View row;
        private final AppCompatCircleImageView imageView;
        private final TextView name;
        private final TextView scientificName;
        private final TextView klass;
        private final ProbabilityBar probability;

        DiseaseViewHolder(View view) {
            super(view);
            row = view;
            imageView = (AppCompatCircleImageView) view.findViewById(R.id.avatar);

            name = (TextView) view.findViewById(R.id.text1);
            scientificName = (TextView) view.findViewById(R.id.text2);
            klass = (TextView) view.findViewById(R.id.textClass);
            probability = (ProbabilityBar) view.findViewById(R.id.list_item_bib_probability);
            divider = view.findViewById(R.id.list_item_bib_bottomDivider);
        }

        void bindDisease(final Disease d, final Context context) {
            disease = d;
            name.setText(d.getDiseaseName());
            DiseaseClass type = DiseaseClass.byKey(disease.getKlasse());
            String classTranslation = type.getClassTranslation();
            klass.setText(classTranslation);

            final int iconRes = type.getClassIcon();
            // A positive resource id means the class has an icon; otherwise the drawable is
            // cleared so a recycled row does not keep the previous class's icon.
            if (iconRes > 0) {
                final Drawable drawable;
                if (drawableCache.containsKey(iconRes)) {
                    drawable = drawableCache.get(iconRes);
                } else {
                    final Resources res = context.getResources();
                    final Resources.Theme theme = context.getTheme();
                    drawable = PeatDrawableHelper.getDimenSizedVecDrawable(res, iconRes, R.dimen.d_18dp, theme);
                }
                // setCompoundDrawables draws with the drawable's own bounds, so the drawable must
                // already carry a size, as the 18dp helper result is meant to.
                klass.setCompoundDrawables(drawable, null, null, null);
            } else {
                klass.setCompoundDrawables(null, null, null, null);
            }

            scientificName.setText(d.getScientificName());
            row.setOnClickListener(this);
            final String imageThumbUrl = ImagePathHelper.getImageThumbUrl(d.getHosts());
            final String imageHDUrl = ImagePathHelper.getImageHDUrl(d.getHosts());

            // A fresh listener on each bind captures this disease and its URLs.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    final Dialog dialog = new Dialog(context);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.setContentView(R.layout.dialog_image);
                    dialog.setTitle(disease.diseaseName);
                    final ImageView image = (ImageView) dialog.findViewById(R.id.image);

                    LOG.i("Load for " + d.getDiseaseName() + ":\n##Thumb:'" + imageThumbUrl + "'\n##HD:'" + imageHDUrl + "'");

                    // The small thumbnail loads first at up to 300 by 300; once it succeeds the HD
                    // image is loaded with the shown thumbnail as its placeholder, so the dialog
                    // does not go blank while the larger file arrives. onlyScaleDown leaves
                    // smaller images at their own size. If the thumbnail fails, the HD load is
                    // never started.
                    Picasso.get()
                            .load(imageThumbUrl)
                            .resize(300, 300).onlyScaleDown().centerCrop()
                            .into(image, new Callback() {
                                @Override
                                public void onSuccess() {
                                    Picasso.get()
                                            .load(imageHDUrl)
                                            .placeholder(image.getDrawable())
                                            .resize(900, 900).onlyScaleDown()
                                            .centerCrop().into(image);
                                }

                                @Override
                                public void onError(Exception e) {

                                }
                            });

                    final TextView textView = ((TextView) dialog.findViewById(R.id.textViewDisease));
                    textView.setText(d.getDiseaseName());
                    final Drawable rightDrawable = AppCompatResources.getDrawable(context, R.drawable.ic_info);
                    textView.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The info label opens the detail screen and then closes the dialog.
                            DiseaseDetailActivity.DetailIntent intent = new DiseaseDetailActivity.DetailIntent(disease);
                            DiseaseDetailActivity.show(context, intent);
                            dialog.cancel();
                        }
                    });
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();
                }
            });


            // Probability is on a 0 to 100 scale: 40 shows the bar at 0.4 and hides the divider,
            // while 20 hides the bar and shows the divider, so rows alternate between the two.
            if(disease.getProbability()>=25){
                probability.setProbability(d.getProbability() / 100f);
                probability.setVisibility(View.VISIBLE);
                divider.setVisibility(View.GONE);
            }else{
                probability.setVisibility(View.GONE);
                divider.setVisibility(View.VISIBLE);
            }

            // A no-image thumbnail shows the local placeholder on a grey fill without a network
            // load.
            if (imageThumbUrl != null && imageThumbUrl.endsWith("no_image.jpg")) {
                imageView.setImageResource(R.drawable.vec_image_placeholder);
                imageView.setFillColorResource(R.color.grey_light);
            } else {
                Drawable placeholder = ResourcesCompat.getDrawable(context.getResources(), R.drawable.vec_image_placeholder, null);
                Picasso.get()
                        .load(imageThumbUrl)
                        .placeholder(placeholder)
                        .centerCrop()
                        .resizeDimen(R.dimen.circle_image_view, R.dimen.circle_image_view)
                        .into(imageView, new Callback() {
                            @Override
                            public void onSuccess() {
                                // The fill is cleared only once a photo arrives, so a row recycled
                                // from a no-image row keeps the grey fill while loading and after
                                // a failed load.
                                imageView.setFillColorResource(android.R.color.transparent);
                            }

                            @Override
                            public void onError(Exception e) {
                            }
                        });
            }
        }

        @Override
        public String toString() {
            return super.toString() + " '" + name.getText();
        }

        @Override
        public void onClick(View v) {
            // The disease field is read at click time, so the holder's current binding decides
            // which detail screen opens.
            DiseaseDetailActivity.DetailIntent intent = new DiseaseDetailActivity.DetailIntent(disease);
            DiseaseDetailActivity.show(v.getContext(), intent);
        }
    }

    /**
     * Searches disease names; the source list is kept separate from the adapter's visible list.
     */
    private static class DiseaseQueryFilter extends Filter {
        private final DiseaseRecyclerAdapter adapter;
        private List<Disease> originalList;
        private List<Disease> filteredList;

        private DiseaseQueryFilter(DiseaseRecyclerAdapter adapter, List<Disease> originalList) {
            this.adapter = adapter;
            // Copying keeps the source apart from the adapter's list, which publishResults clears
            // and refills; without the copy each filter run would wipe its own source.
            this.originalList = new LinkedList<>(originalList);
            filteredList = new ArrayList<>();
        }

        void setOriginalList(List<Disease> originalList) {
            this.originalList = new LinkedList<>(originalList);
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            filteredList = new ArrayList<>();
            final FilterResults results = new FilterResults();
            if (constraint.length() == 0) {
                filteredList.addAll(originalList);
            } else {
                final String filterPattern = constraint.toString().toLowerCase().trim();
                for (final Disease disease : originalList) {
                    if (disease.getDiseaseName().toLowerCase().contains(filterPattern)) {
                        filteredList.add(disease);
                    }
                }
            }
            results.values = filteredList;
            results.count = filteredList.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread and refills the adapter's list object in place; the cast holds
            // because performFiltering always stores an ArrayList.
            adapter.list.clear();
            adapter.list.addAll((ArrayList<Disease>) results.values);
            adapter.notifyDataSetChanged();
        }
    }
}
