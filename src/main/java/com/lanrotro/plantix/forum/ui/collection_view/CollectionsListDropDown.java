package com.lanrotro.plantix.forum.ui.collection_view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrotro.plantix.R;
import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.forum.ui.DropDownLayout;

import java.util.HashSet;
import java.util.Set;

/**
 * DropDown Layout for additional content.<br>
 * Get shown if opened and expand if more conent needed.<br>
 * Shrink if opened automatically while searching.
 * @see CollectionsItemAdapter
 */
public class CollectionsListDropDown extends FrameLayout {
    private static final PLogger LOG = PLogger.forClass(CollectionsListDropDown.class);

    private final ImageView listIcon, listDropDownBtn;
    private final TextView listTitle;
    private final DropDownLayout listContent;
    private CollectionsItemAdapter adapter;

    /** For Anim of Dd Btn rotation */
    private AnimatorSet animation;
    /**
     * Button rotation in degrees while the content is open. Closed is 0, so one toggle turns the
     * button half a turn.
     */
    private static final float TARGET_BTN_ROTATION = 180f;
    /** int value to avoid redundant dropDown content height changes */
    private int adapterCount = -1;

    /** Default margin top and bottom in px for items */
    private final int itemMargin;

    /** CollectionsListDropDown Constructor.<br>
     *  inflates the followlist card layout.<br>
     *  Drop DownButton gets rotating on click. Rotation is animated.
     *  Drop Down Content shows the views created by the adapter.
     *  Height can adjust to the data inside the adapter
     */
    public CollectionsListDropDown(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.followlist_card, this);

        listIcon = (ImageView) findViewById(R.id.followlist_icon);
        listTitle = (TextView) findViewById(R.id.followlist_title);
        listContent = (DropDownLayout) findViewById(R.id.followlist_dropDownContent);
        listDropDownBtn = (ImageView) findViewById(R.id.followlist_dropDownBtn);

        // Used as both top and bottom margin, so each item adds twice this value to the content
        // height.
        itemMargin = getResources().getDimensionPixelSize(R.dimen.d_4dp);

        listContent.setBottomPadding(getResources().getDimensionPixelSize(R.dimen.d_12dp));

        if(attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CollectionsListDropDown);
            // index 1: list icon
            if(typedArray.hasValue(1)) {
                setIcon(typedArray.getResourceId(1, -1));
            }

            // index 0: list title
            if(typedArray.hasValue(0)) {
                setTitle(typedArray.getString(0));
            }
            // The TypedArray has to be recycled once both attributes are read. Nothing may read
            // from it afterwards.
            typedArray.recycle();
        }


        // The whole header toggles the content, not only the button. The current open state
        // decides the direction.
        findViewById(R.id.followlist_head).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listContent.isContentOpen()) {
                    closeContent();
                } else {
                    openContent();
                }
            }
        });
    }

    public CollectionsListDropDown(Context context) {
        this(context, null, 0);
    }

    public CollectionsListDropDown(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Recomputes the content size after items were hidden, shown or re-rendered. Only open content
     * is reopened, so closed content stays closed.
     */
    private void adjustNewOpenContentHeight() {
        listContent.postPrepare();
        if (listContent.isContentOpen()) {
            listContent.open();
        }
    }

    /** Open the dropDown Content
     */
    public void openContent() {
        // The guard keeps the button rotation in step with the content. A second call while
        // already open does nothing.
        if(!listContent.isContentOpen()) {
            listContent.open();
            animateButton(TARGET_BTN_ROTATION);
        }
    }

    /** Open the dropDown Content without an animation
     */
    public void openContentInstant() {
        if(!listContent.isContentOpen()) {
            listContent.openInstant();
            listDropDownBtn.setRotation(TARGET_BTN_ROTATION);
        }
    }

    /** Close the dropDown Content
     */
    public void closeContent() {
        if(listContent.isContentOpen()) {
            listContent.close();
            animateButton(0);
        }
    }

    /** Close the dropDown Content without an animation
     */
    public void closeContentInstant() {
        if(listContent.isContentOpen()) {
            listContent.closeInstant();
            listDropDownBtn.setRotation(0);
        }
    }

    /** Rotates the Drop Down Button and animates it.
     * @param targetBtnRotation The target value to rotate to
     */
    private void animateButton(float targetBtnRotation) {
        // A running rotation is cancelled so two animators never drive the button at once. The new
        // one starts from the current rotation, so reversing mid-turn does not jump.
        if(animation != null) {
            if(animation.isRunning()) {
                animation.cancel();
            }
        }

        ObjectAnimator btnAnimator = ObjectAnimator.ofFloat(listDropDownBtn, "rotation",
                listDropDownBtn.getRotation(), targetBtnRotation);
        animation = new AnimatorSet();
        animation.play(btnAnimator);
        animation.start();
    }

    /** Sets the Icon of the List.
     * @param res drawable resource
     */
    public void setIcon(@DrawableRes int res) {
        listIcon.setImageResource(res);
    }

    /** Sets the Title of the List.
     * @param title String for the title
     */
    public void setTitle(String title) {
        listTitle.setText(title);
    }

    /** Sets the adapter for the the list.
     * @param adapter adapter providing the needed data
     */
    public void setAdapter(CollectionsItemAdapter adapter) {

        // Clean up the old adapter
        if(this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }

        // Set the new adapter
        this.adapter = adapter;
        // The new adapter must not be null. It is registered before rendering, so later data
        // changes re-render through the observer.
        this.adapter.registerDataSetObserver(observer);

        // Data are in prepared. Update the view
        renderData();
    }

    public CollectionsItemAdapter getAdapter() {
        return adapter;
    }

    /**
     * Run through all data in the Adapter, create its view representation and add it to the Content
     */
    private void renderData() {
        listContent.removeAllViews();
        adapterCount = adapter.getCount();

        if (adapterCount == 0) {
            // An empty adapter is only logged. The loop is skipped and the max content height
            // becomes 0.
            LOG.e("Adapter Empty.");
        }

        int contentMaxHeight = 0;

        for (int i = 0; i < adapterCount; i++) {
            // Create the layout_params
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Child index equals adapter position, because exactly one child is added per position
            // and in order. The filter relies on this.
            lp.bottomMargin = lp.topMargin = itemMargin;

            // Create the view
            // Data to view rendering
            View toAddView = adapter.getView(i, listContent.getChildAt(i), listContent);
            listContent.addView(toAddView, lp);

            // Measured without limits to get the item's natural height. Example: two items of 40px
            // with a 4px margin give 2 * (40 + 4 + 4) = 96px.
            toAddView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int itemHeight = toAddView.getMeasuredHeight();

            contentMaxHeight += itemHeight;
            contentMaxHeight += lp.bottomMargin;
            contentMaxHeight += lp.topMargin;

            LOG.d("contentHeight = " + contentMaxHeight + " itemHeight = " + itemHeight);
        }
        // The summed height of all items, hidden or not, becomes the size the content opens to.
        listContent.setMaxContentHeight(contentMaxHeight);
    }

    /**
     * Start filtering for a search term.<br>
     * The filtering will happen asynchronously.
     * Results will publish in {@link ItemFilter#publishResults(CharSequence, FilterResults)}
     * @param text Text to search for
     */
    public void filterFor(String text) {
        // Filtering runs off the UI thread. Visibility changes only happen in publishResults,
        // which runs on the UI thread.
        filter.filter(text);
    }

    /**
     * Stop the filtering.<br>
     * Restores all Views regardless there actually were hidden or not.
     */
    public void stopFiltering() {
        // Every child is made visible again, then the open height is recomputed.
        for(int i = 0; i < listContent.getChildCount(); i++) {
            listContent.getChildAt(i).setVisibility(View.VISIBLE);
        }

        adjustNewOpenContentHeight();
    }

    // Important objects for the ListAdapter stuff below

    /** Filter object to filter the ListView */
    private final ItemFilter filter = new ItemFilter();

    /**
     * Filter to filter on background thread.
     */
    private class ItemFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();

            if(adapter != null) {
                Set<Integer> resultPositions = new HashSet<>();

                // Stores adapter positions, not items. They match child indices because of the
                // order renderData adds views.
                for(int i = 0; i < adapter.getCount(); i++) {
                    if(adapter.isItemRelevantForSearch(constraint, i)) {
                        resultPositions.add(i);
                    }
                }

                results.values = resultPositions;
                results.count = resultPositions.size();
            }

            return results;
        }

        /**
         * Publish the relevant view positions to the UI.
         * @param constraint filter constraint
         * @param results Filter results, it provides the relevant positions the views according to the adapter
         */
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            Set<Integer> resultPositions = (Set<Integer>) results.values;
            if (resultPositions == null) {
                return;
            }
            LOG.d("Found " + resultPositions .size() + " items.");

            // show only the found items, hide all others
            for (int i = 0; i < listContent.getChildCount(); i++) {
                View view = listContent.getChildAt(i);

                // Positions not in the result set are GONE, so they take no space in the layout.
                if (!resultPositions.contains(i)) {
                    view.setVisibility(GONE);
                } else {
                    view.setVisibility(VISIBLE);
                }
            }

            // Recomputes the height so open content matches the visible items.
            adjustNewOpenContentHeight();
        }
    }


        /** Observer for the adapterView */
    private final DataSetObserver observer = new Observer();

    private class Observer extends DataSetObserver {
        @Override
        public void onChanged() {
            // Has to be read before renderData, because renderData overwrites adapterCount with
            // the new count.
            boolean countChanged =
                    adapter.getCount() != adapterCount;

            renderData();

            if (countChanged) {
                // The open height is only adjusted when the item count changed, not on
                // content-only changes.
                adjustNewOpenContentHeight();
            }
        }
    }
}
