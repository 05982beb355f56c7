/*
 * Screen that lists the user's gallery images. onCreate wires the adapter into the RecyclerView,
 * gets a MyImagesViewModel from its Factory and observes its LiveData, so each emitted
 * MyImagesData goes through onBindData. That method switches between the list and the empty view
 * and hands the items to the adapter's differ. A toolbar sync item is visible while any item is
 * pending or a share link is being created. The data binding and the three share callbacks update
 * those flags and call invalidateOptionsMenu, which makes onPrepareOptionsMenu run again.
 */
package com.lanrotro.plantix.my_images;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.base.activities.MainActivity;
import com.lanrotro.plantix.base.activities.MainActivityStack;
import com.lanrotro.plantix.core.SecondLevelActivity;
import com.lanrotro.plantix.deeplink.ShareLinkStateChangeListener;
import com.lanrotro.plantix.deeplink.ShareTask;
import com.lanrotro.plantix.my_images.adapter.MyImagesActionListener;
import com.lanrotro.plantix.my_images.adapter.MyImagesAdapter;
import com.lanrotro.plantix.my_images.models.MyImagesData;
import com.lanrotro.plantix.ui.recyclerview.NpaLinearLayoutManager;
import com.lanrotro.plantix.util.Toaster;

import java.util.ArrayList;

public class MyImagesActivity extends SecondLevelActivity implements MyImagesActionListener, ShareLinkStateChangeListener {

    @BindView(R.id.activity_my_images_recyclerView) public RecyclerView recyclerView;
    @BindView(R.id.activity_my_images_screen_empty) public View emptyScreen;

    /**
     * Built when the field is initialised, with this activity as its action listener; onCreate
     * later attaches it to the RecyclerView.
     */
    public final MyImagesAdapter adapter = new MyImagesAdapter(this);

    public MyImagesViewModel vm;

    public ShareTask shareTask;
    /**
     * Set and cleared by the share callbacks; together with hasSyncingItems it decides whether the
     * sync item is visible.
     */
    public boolean isSharing;
    public boolean hasSyncingItems;

    public static void start(Context context) {
        context.startActivity(getStartIntent(context));
    }

    public static Intent getStartIntent(Context context) {
        return new Intent(context, MyImagesActivity.class);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super so the reverse slide replaces the default exit animation.
        overridePendingTransition(R.anim.slide_in_back, R.anim.slide_out_back);
    }

    public void onBindData(MyImagesData data) {
        // Null data counts as not empty: the list stays visible, the empty view is hidden and
        // nothing is submitted. An empty item list shows only the empty view.
        final boolean isEmptyScreenState = data != null && data.items.isEmpty();
        recyclerView.setVisibility(isEmptyScreenState ? View.INVISIBLE : View.VISIBLE);
        emptyScreen.setVisibility(isEmptyScreenState ? View.VISIBLE : View.INVISIBLE);
        if (data != null) {
            adapter.differ.submitList(data.items);
            // The menu is rebuilt only when the pending flag actually changes, not on every
            // emission.
            if (data.hasPendingItems != hasSyncingItems) {
                hasSyncingItems = data.hasPendingItems;
                invalidateOptionsMenu();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_images);
        // Must run before the recyclerView field is used on the next line, because binding is what
        // assigns it.
        ButterKnife.bind(this);
        recyclerView.setLayoutManager(new NpaLinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        this.vm = new ViewModelProvider(this, new MyImagesViewModel.Factory())
                .get(MyImagesViewModel.class);

        // The activity is the lifecycle owner, so updates stop when it is destroyed and only
        // arrive while it is at least started.
        this.vm.myDiagnosisResultsLiveData.observe(this, this::onBindData);
        setToolbarTitle(R.string.home_gallery_title);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 is handled here; any other code goes to the default handling.
        if (requestCode != 1) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        if (resultCode == RESULT_OK) {
            ArrayList<String> backQueue = new ArrayList<>();

            Intent intent = new Intent(MyImagesActivity.this, MainActivity.class);
            // REORDER_TO_FRONT brings an existing MainActivity instance forward instead of
            // stacking a new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtra(MainActivityStack.OPEN_SCREEN, 1);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            // Finishing removes this screen, so pressing back from MainActivity does not return
            // here.
            finish();
        }
    }

    @Override
    public int getToolbarIdResource() {
        return R.id.toolbar;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_sync, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.findItem(R.id.sync_item).setVisible(hasSyncingItems || isSharing);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onShareLinkCreationStart() {
        this.isSharing = true;
        invalidateOptionsMenu();
    }

    @Override
    public void onShareLinkCreationError() {
        Toaster.showLongText(R.string.error_generic_network);
        // On error the task reference is dropped, the same as on success, so a later share can
        // start fresh.
        this.shareTask = null;
        this.isSharing = false;
        invalidateOptionsMenu();
    }

    @Override
    public void onShareLinkCreationFinished() {
        this.shareTask = null;
        this.isSharing = false;
        invalidateOptionsMenu();
    }

}
