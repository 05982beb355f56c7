/*
 * Shows the user's chosen varieties as a grid with a full-width header, and lets the user change
 * that choice through a searchable checklist opened from the floating menu's main button. Two
 * paths refill the grid through fillAdapter: onResume reloads the stored selection, and the
 * dialog's listener stores a new selection first. selectedVarieties is the shared state: it is
 * what the adapter receives and what the dialog uses to pre-tick entries. Varieties.ADDITIONAL
 * always ends up in the grid but never appears in the checklist.
 */
package com.lanrotro.plantix.fragments;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beldarix.plantix.ui.floatingactionbutton.FloatingActionsMenu;
import com.lanrotro.plantix.R;
import com.lanrotro.plantix.adapters.VarietyRecyclerAdapter;
import com.lanrotro.plantix.controller.Varieties;
import com.lanrotro.plantix.dialog.SelectableSearchDialog;
import com.lanrotro.plantix.dialog.VarietyWrapper;
import com.lanrotro.plantix.forum.firebase.crash.FirebaseException;
import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.ui.PeatFragment;
import com.lanrotro.plantix.util.AnalyticsHelper;
import com.lanrotro.plantix.util.GridSpan;
import com.lanrotro.plantix.util.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class MainFragment extends PeatFragment {
    /**
     * Class-scoped logger.
     */
    private final static PLogger LOG = PLogger.forClass(MainFragment.class);

    //Views
    private FloatingActionsMenu fabMenu;
    /**
     * Assigned in onCreateView and used there for layout, decoration and adapter setup.
     */
    private RecyclerView recyclerView;

    //Adapters
    private VarietyRecyclerAdapter adapter;

    // Data
    private final List<Varieties> selectedVarieties = new ArrayList<Varieties>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_variety_grid, container, false);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        recyclerView.setClipToPadding(false);
        recyclerView.setHasFixedSize(true);

        // The grid's column count comes from GridSpan rather than being fixed here.
        GridSpan gridSpan = GridSpan.get();

        final GridLayoutManager manager = new GridLayoutManager(getActivity(), gridSpan.spanCount);
        // setup the Layout manager
        recyclerView.setLayoutManager(manager);

        // setup the adapter
        adapter = new VarietyRecyclerAdapter(getActivity());

        // setup the header
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.recycler_header, container, false);
        // The header view is handed to the adapter, which reports its position through isHeader
        // for the span lookup below.
        adapter.setHeader(header);




        //setup the item decoration
        int normalGridSpacing = getResources().getDimensionPixelSize(R.dimen.grid_spacing);
        // One spacing dimension gives both decoration values, half and whole. For example, a 16px
        // grid_spacing passes 8 and 16.
        recyclerView.addItemDecoration(new SpacesItemDecoration(normalGridSpacing / 2, normalGridSpacing, adapter));

        recyclerView.setAdapter(adapter);

        // adapt layout manager to the adapter ... for the header type
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // A header row spans the full width and every other item takes one column. With a
                // span count of 3, the header fills its own row and items then sit three to a row.
                return adapter.isHeader(position) ? manager.getSpanCount() : 1;
            }
        });

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume so the grid matches whatever selection is stored at that moment.
        fillAdapter(new ArrayList<String>(Varieties.getUserSelection()));
    }

    /**
     * Rebuilds the shared list in place from the given codes, keeping only those
     * Varieties.getActiveFrom returns. ADDITIONAL is appended once, at the end, unless it is
     * already present. For example, two active codes give three entries: the two varieties and
     * then ADDITIONAL.
     */
    private void fillAdapter(List<String> codes) {
        selectedVarieties.clear();
        selectedVarieties.addAll(Varieties.getActiveFrom(codes));

        // The contains check keeps ADDITIONAL from appearing twice if getActiveFrom already
        // returned it.
        if(!selectedVarieties.contains(Varieties.ADDITIONAL)) {
            selectedVarieties.add(Varieties.ADDITIONAL);
        }

        adapter.setVarieties(selectedVarieties);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The analytics event fires only when the page becomes visible, not when it is hidden.
        if (isVisibleToUser) {
            AnalyticsHelper.sendScreenEvent(R.string.analytics_fragment_variety);
        }
    }

    // a listener for selected varieties
    private SelectableSearchDialog.OnSelectedListener<String> selectedListener = new SelectableSearchDialog.OnSelectedListener<String>() {
        @Override
        public void onSelectionDone(SelectableSearchDialog dialog, List<String> selected, List<String> unselected) {
            // The selection is persisted as a set, so duplicate codes collapse, before the grid is
            // refilled from the dialog's list.
            Varieties.storeUserSelections(new HashSet<String>(selected));
            fillAdapter(selected);
        }
    };

    // show a check list
    private View.OnClickListener showSelectionDialog = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // A click that arrives while the fragment is not attached is reported and then
            // ignored.
            if(!isAdded()) {
                FirebaseException.printAndReport(new IllegalStateException("Not attached fragment gets called by an onClick!"));
                return;
            }
            // One checklist entry is built per active variety.
            List<SelectableSearchDialog.Searchable<String>> items = new ArrayList();

            for (Varieties variety : Varieties.allActive) {
                // ADDITIONAL is left out, so the user can't untick it. fillAdapter adds it back
                // after every selection in any case.
                if(Varieties.ADDITIONAL!=variety) {
                    VarietyWrapper wrapper = new VarietyWrapper(variety);
                    // Entries start ticked when they are currently shown in the grid.
                    wrapper.setSelected(selectedVarieties.contains(variety));
                    items.add(wrapper);
                }
            }

            // The dialog reports back through selectedListener, which stores the selection and
            // refills the grid.
            SelectableSearchDialog dialog = SelectableSearchDialog.create(v.getContext(),
                    v.getContext().getString(R.string.main_select_variety), items, selectedListener);
            dialog.show();
        }
    };

    /* --------------------------------------------------------------------------------------------
     *      region FAB
     * -------------------------------------------------------------------------------------------
     */

    @Override
    public FloatingActionsMenu getFabMenu(ViewGroup container) {
        // The menu is inflated and wired once, then cached. Later calls return the same menu
        // whatever container they pass.
        if(fabMenu == null) {
            fabMenu = (FloatingActionsMenu) LayoutInflater.from(container.getContext()).inflate(R.layout.fab_menu_home, container, false);
            //set the main button
            fabMenu.getMainButton().setOnClickListener(showSelectionDialog);
        }
        return fabMenu;
    }






    /* --------------------------------------------------------------------------------------------
     *      endregion
     * -------------------------------------------------------------------------------------------
     */

}
