/*
 * Lets the user pick a crop and returns its key. startForResult launches it with the current crop
 * key as an optional extra, and onCreate passes that key to PathogensSelectCropViewModel and fills
 * the adapter from its hostsLiveData. Tapping a row tracks the choice, returns RESULT_OK with
 * RESULT_CROP_KEY and finishes, while back returns RESULT_CANCELED. Rows are separated by small
 * gaps, or by large ones where focus-crop status changes between neighbours.
 */
package com.lanrotro.plantix.library;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.core.SecondLevelActivity;
import com.lanrotro.plantix.library.model.SelectableCrop;
import com.lanrotro.plantix.tracking.Firebase;
import com.lanrotro.plantix.ui.recyclerview.NpaLinearLayoutManager;
import com.lanrotro.plantix.ui.recyclerview.decoration.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * UI: Lets the user select a crop and returns its key as result.
 */
public class PathogensSelectCropActivity extends SecondLevelActivity {
    /**
     * Both keys are prefixed with the class name, so they can't collide with extras set by other
     * components.
     */
    public static final String EXTRA_CURRENT_CROP_KEY = PathogensSelectCropActivity.class.getName() + ".EXTRA_CURRENT_CROP_KEY";
    public static final String RESULT_CROP_KEY = PathogensSelectCropActivity.class.getName() + ".RESULT_CROP_KEY";
    @BindView(R.id.pathogen_select_crop_list)
    public RecyclerView recyclerView;

    public static void startForResult(@NonNull Activity activity,
                                      @Nullable Hosts currentCrop,
                                      int requestCode) {
        Intent intent = new Intent(activity, PathogensSelectCropActivity.class);
        // Without a current crop no extra is set, so getStringExtra in onCreate gives null for the
        // ViewModel.
        if(currentCrop != null) {
            intent.putExtra(EXTRA_CURRENT_CROP_KEY, currentCrop.key);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onBackPressed () {
        super.onBackPressed();
        setResult(Activity.RESULT_CANCELED);
        overridePendingTransition(R.anim.slide_in_back, R.anim.slide_out_back);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pathogens_select_crop);
        // Must follow setContentView so that recyclerView can be found in the inflated layout.
        ButterKnife.bind(this);
        setToolbarTitle(R.string.pathogen_select_crop_title);
        Adapter adapter = new Adapter();
        recyclerView.setLayoutManager(new NpaLinearLayoutManager(this));
        // The divider reads the crops list of this same adapter instance to size each gap.
        recyclerView.addItemDecoration(new ItemDivider(this, adapter));
        recyclerView.setAdapter(adapter);

        PathogensSelectCropViewModel cropViewModel = new ViewModelProvider(getViewModelStore(), new PathogensSelectCropViewModel.Factory())
                .get(PathogensSelectCropViewModel.class);
        // Runs on every onCreate, including recreation, when the ViewModel may already exist, and
        // reapplies the key from the launching intent.
        cropViewModel.currentCropLiveData.setValue(getIntent().getStringExtra(EXTRA_CURRENT_CROP_KEY));
        cropViewModel.hostsLiveData.observe(this, hostItems -> {
            // A null emission keeps the rows already shown; otherwise the list is replaced as a
            // whole.
            if(hostItems != null) {
                adapter.crops.clear();
                adapter.crops.addAll(hostItems);
                adapter.notifyDataSetChanged();
            }
        });

        Firebase.track("library_change_crop", null);
    }

    @Override
    public int getToolbarIdResource() {
        return R.id.toolbar;
    }

    public class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder> {
        public final List<SelectableCrop> crops = new ArrayList<>();

        @Override
        public int getItemCount() {
            return crops.size();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.pathogen_list_select_crop_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            SelectableCrop selectableCrop = crops.get(position);
            holder.icon.setImageResource(selectableCrop.crop.iconRes);
            holder.name.setText(selectableCrop.crop.translatedRes);
            // The listener captures the crop of this bind, so a recycled holder gets a new
            // listener each time it is rebound.
            holder.itemView.setOnClickListener(v -> {
                String cropKey = selectableCrop.crop.key;
                Bundle bundle = new Bundle();
                bundle.putString("crop_id", cropKey);
                Firebase.track("library_select_crop", bundle);
                // The result is set before finish so that the caller receives the chosen key.
                setResult(Activity.RESULT_OK, new Intent().putExtra(RESULT_CROP_KEY, cropKey));
                finish();
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            });
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.pathogen_list_select_crop_item_name) public TextView name;
            @BindView(R.id.pathogen_list_select_crop_item_icon) public ImageView icon;
            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    public class ItemDivider extends DividerDecoration {

        public final Adapter adapter;
        public final int divideColor;
        public final int bigDividerHeight;
        public final int smallDividerHeight;

        public ItemDivider(Context context, Adapter adapter) {
            super(context);
            this.adapter = adapter;
            divideColor = getColor(R.color.pale_grey);
            bigDividerHeight = context.getResources().getDimensionPixelSize(R.dimen.d_16dp);
            smallDividerHeight = context.getResources().getDimensionPixelSize(R.dimen.d_4dp);
        }

        @Override
        public Integer getDividerColor(int position) {
            return divideColor;
        }

        @Override
        public int getDividerHeight(int position) {
            // Needs a row after position. Example: focus, focus, other gives a small gap after row
            // 0 and a big one after row 1.
            SelectableCrop currentItem = adapter.crops.get(position);
            SelectableCrop nextItem = adapter.crops.get(position + 1);
            if(currentItem.isFocusCrop != nextItem.isFocusCrop) {
                return bigDividerHeight;
            } else {
                return smallDividerHeight;
            }
        }

        /**
         * With three crops, positions 0 and 1 return 2, while position 2 and any negative position
         * return 4.
         */
        @Override
        public int getDrawSide(int position) {
            // Every item but the last one gets a divider.
            if(position >= 0 && position + 1 < adapter.getItemCount()) {
                return 2;
            }
            return 4;
        }
    }
}
