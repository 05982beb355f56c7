/*
 * Pages through images with a ViewPager and a CircleIndicator that are found by id once the
 * layout's children are inflated. The view keeps its own list of PageableImage items beside a
 * second list inside ImageAdapter; each mutating method changes both and then refreshes the
 * indicator. Before any images arrive, after setImages gets an empty list and after the last image
 * is removed, the adapter holds one EmptyImage whose page shows a placeholder drawable. Page
 * selections are reported to an optional ImageChangedListener together with the matching item of
 * the outer list.
 */
package com.lanrotro.plantix.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lanrotro.plantix.R;
import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.forum.ui.SelfResizingImageView;

import java.util.ArrayList;
import java.util.List;

public class ImagePagerView extends FrameLayout implements ViewPager.OnPageChangeListener{
    private static final PLogger LOG = PLogger.forClass(ImagePagerView.class);
    private ViewPager viewPager;
    private CircleIndicator indicator;
    /**
     * Holds only real images and may be empty while the adapter shows the placeholder page, so its
     * indices match adapter positions only when real images are shown.
     */
    private final List<PageableImage> images = new ArrayList<>();
    private final ImageAdapter pagerAdapter = new ImageAdapter();
    /**
     * Stored because the constructor runs before the indicator exists; onFinishInflate applies it
     * later.
     */
    private boolean showCIBackground;
    private ImageChangedListener imageChangedListener;

    public ImagePagerView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if(attrs != null) {
            final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ImagePagerView);
            // Index 0 of R.styleable.ImagePagerView, defaulting to no background.
            showCircleIndicatorBackground(typedArray.getBoolean(0, false));
            typedArray.recycle();
        }
    }

    public ImagePagerView(final Context context) {
        this(context, null, 0);
    }

    public ImagePagerView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void showCircleIndicatorBackground(final boolean show) {
        this.showCIBackground = show;
        // Before onFinishInflate the indicator is null, so only the flag is kept.
        if(this.indicator != null) {
            if (show) {
                this.indicator.setBackgroundResource(R.drawable.circle_indicator_24dp_height_background);
            } else {
                this.indicator.setBackgroundDrawable(null);
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The inflated content must hold a ViewPager and a CircleIndicator with these ids; the
        // casts fail for other types.
        viewPager = (ViewPager)findViewById(R.id.view_image_pager_viewpager);
        indicator = (CircleIndicator)findViewById(R.id.view_image_pager_page_indicator);
        viewPager.setAdapter(pagerAdapter);
        // This adds to the pager's listener list, while bindViewPager uses the pager's separate
        // single listener slot, so both this view and the indicator receive page events.
        viewPager.addOnPageChangeListener(this);
        indicator.bindViewPager(viewPager);
        showCircleIndicatorBackground(showCIBackground);
    }

    /**
     * A null list is ignored. A non-empty list replaces both lists; an empty list clears them and
     * leaves the adapter with the placeholder page. The indicator is then rebuilt and hidden for
     * fewer than two pages.
     */
    public void setImages(final List<PageableImage> images) {
        if(images != null) {
            this.images.clear();
            if (!images.isEmpty()) {
                this.images.addAll(images);
                // setImages notifies the pager itself; only the empty branch needs an explicit
                // notify, because setNoImage does not.
                pagerAdapter.setImages(images);
            } else {
                pagerAdapter.setNoImage();
                pagerAdapter.notifyDataSetChanged();
            }
            indicator.initializeIndicators();
        }
    }

    /**
     * Appends to both lists; the adapter drops the placeholder first so it never sits beside real
     * images.
     */
    public void addAll(final List<PageableImage> images) {
        if(images != null) {
            this.images.addAll(images);
            this.pagerAdapter.addAll(images);
            renderIndicator();
        }
    }

    public void add(final PageableImage image) {
        if(image != null) {
            this.images.add(image);
            this.pagerAdapter.add(image);
            renderIndicator();
        }
    }

    public void selectItem(final int itemPosition) {
        LOG.i("Select position: " + itemPosition);
        // Clamps into the list's range: with 3 images, 7 becomes 2 and −4 becomes 0; with no
        // images min gives −1 and max raises it to 0.
        final int selectItemPos = Math.max(Math.min(itemPosition, images.size() -1), 0);
        final int oldCurrentItem = viewPager.getCurrentItem();
        // When the pager is already on the target page, the indicator is marked directly here.
        if(oldCurrentItem == selectItemPos) {
            indicator.selectIndicator(selectItemPos);
        }
        // Posted to the pager's queue, so the switch happens after this call returns, for example
        // after images added in the same pass.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                viewPager.setCurrentItem(selectItemPos, true);
            }
        });
    }

    public void selectLastItem() {
        selectItem(images.size() - 1);
    }

    public void selectFirstItem() {
        selectItem(0);
    }

    private void renderIndicator() {
        indicator.updateIndicators();
    }

    @Override
    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {

    }

    /**
     * position indexes the outer list, which lines up with the pager only while real images are
     * shown.
     */
    @Override
    public void onPageSelected(final int position) {
        if(imageChangedListener != null) {
            imageChangedListener.onImageChanged(position, images.get(position), this);
        }
    }

    @Override
    public void onPageScrollStateChanged(final int state) {

    }

    public List<PageableImage> getPageImages() {
        return images;
    }

    /**
     * Moves the pager to a neighbour first, the previous page when on the last one and otherwise
     * the next, and removes the item from the outer list at once. The adapter item is removed in a
     * posted runnable using the captured index. Example: with 3 images on page 0, the pager moves
     * to 1, index 0 is removed, and the old page 1 becomes page 0.
     */
    public PageableImage removeCurrentImage() {
        final int currentItemPos = viewPager.getCurrentItem();
        if(currentItemPos == pagerAdapter.getCount() - 1) {
            viewPager.setCurrentItem(currentItemPos - 1, true);
        } else {
            viewPager.setCurrentItem(currentItemPos + 1, true);
        }
        final PageableImage pageableImage = images.remove(currentItemPos);
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                pagerAdapter.remove(currentItemPos);
                indicator.updateIndicators();
            }
        });
        return pageableImage;
    }

    public PageableImage getCurrentImage() {
        return images.get(viewPager.getCurrentItem());
    }

    public boolean isEmpty() {
        return images.isEmpty();
    }

    public void setImageChangedListener(final ImageChangedListener imageChangedListener) {
        this.imageChangedListener = imageChangedListener;
    }

    public interface PageableImage {
        String getImageUrlHd();
        String getImageUrlThumb();
        int getPlaceholderResource();
        void executeOnClick(final Context context);
    }


    public interface ImageChangedListener {
        void onImageChanged(final int pos, final PageableImage pageableImage, final ImagePagerView view);
    }

    /**
     * One page of the pager; it remembers the image it shows so a click can call that image's
     * executeOnClick, and its grey_light background shows until an image is set.
     */
    private class PagerImageItemView extends SelfResizingImageView {
        private PageableImage image;

        public PagerImageItemView(final Context context) {
            super(context);
            setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.grey_light)));
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(final View view) {
                    if(image != null) {
                        image.executeOnClick(view.getContext());
                    }
                }
            });
        }


        private void loadImage(final PageableImage image) {
            this.image = image;
            // EmptyImage has no URLs, so only its placeholder drawable is set; other images load
            // the HD URL with the thumbnail URL and placeholder, centre-cropped.
            if(image instanceof EmptyImage) {
                LOG.w("No image available. Will set placeholder.");
                setImageDrawable(ContextCompat.getDrawable(getContext(), image.getPlaceholderResource()));
            } else {
                loadResized(image.getImageUrlHd()).thumbnail(image.getImageUrlThumb())
                        .placeHolder(image.getPlaceholderResource())
                        .centerCrop().run();
            }

        }
    }

    /**
     * Holds the pager's pages; its list is separate from the outer images list and holds the
     * single EmptyImage whenever setNoImage was called last.
     */
    private class ImageAdapter extends PagerAdapter{

        private final List<PageableImage> images;
        private final PageableImage empty;

        private ImageAdapter() {
            images = new ArrayList<>();
            empty = new EmptyImage();
            setNoImage();
        }

        public void addAll(final List<PageableImage> images) {
            removePossibleEmptyImage();
            this.images.addAll(images);
            notifyDataSetChanged();
        }

        public void setImages(final List<PageableImage> images) {
            this.images.clear();
            this.images.addAll(images);
            notifyDataSetChanged();
        }


        public void add(final PageableImage image) {
            removePossibleEmptyImage();
            images.add(image);
            notifyDataSetChanged();
        }

        private void removePossibleEmptyImage() {
            // EmptyImage does not override equals, so contains and remove match only this
            // adapter's own empty instance.
            if(images.contains(empty)){
                images.remove(empty);
            }
        }

        /**
         * Does not notify the pager; callers do that when needed.
         */
        private void setNoImage() {
            this.images.clear();
            images.add(empty);
        }

        /**
         * Creates a new page view each time, adds it to the container and returns the view itself
         * as the key, which isViewFromObject compares by identity.
         */
        @Override
        public AppCompatImageView instantiateItem(final ViewGroup container, final int position) {
            final PagerImageItemView pagerImageItemView = new PagerImageItemView(getContext());
            final LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            pagerImageItemView.setLayoutParams(params);
            container.addView(pagerImageItemView);
            pagerImageItemView.loadImage(images.get(position));
            return pagerImageItemView;
        }

        @Override
        public void destroyItem(final ViewGroup container, final int position, final Object object) {
            container.removeView((ImageView)object);
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(final View view, final Object object) {
            return view == object;
        }

        @Override
        public CharSequence getPageTitle(final int position) {
            return "";
        }

        /**
         * POSITION_NONE makes the pager destroy and recreate every page on each
         * notifyDataSetChanged, so pages that moved after a removal never keep stale content.
         */
        @Override
        public int getItemPosition(final Object object) {
            return POSITION_NONE;
        }

        /**
         * Removing the last real image puts the placeholder back, so the pager keeps a page.
         */
        public void remove(final int index) {
            images.remove(index);
            if(images.isEmpty()) {
                setNoImage();
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Placeholder item with no URLs and a click that only logs.
     */
    private class EmptyImage implements PageableImage {
        @Override
        public String getImageUrlHd() {
            return null;
        }

        @Override
        public String getImageUrlThumb() {
            return null;
        }

        @Override
        public int getPlaceholderResource() {
            return R.drawable.vec_image_placeholder;
        }

        @Override
        public void executeOnClick(final Context context) {
            LOG.d("Nothing to do in onClick, this is an empty image ( fallback)");
        }

    }
}
