/*
 * A vertically scrolling navigation panel that draws a PeatMenu into one vertical LinearLayout.
 * The optional header sits at index 0, followed by one child layout per group, holding a
 * CheckedTextView per item or a blank spacer. The header comes from the headerLayout attribute or
 * setHeaderLayout; setMenu rebuilds everything and prefers the menu's header over the XML one.
 * Each group's colors and backgrounds are read from its style resource or a default style. Clicks
 * go to the registered listener, and select keeps the last selected row so it can be unchecked
 * when another is picked.
 */
package com.beldarix.plantix.ui.peat_navigationview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.TextViewCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

public class PeatNavigationView extends NestedScrollView {

    private final LayoutInflater inflater;
    private final Resources res;

    /**
     * Read once from dimensions; they set the icon bounds and the spacer row height.
     */
    private final int iconSize, padding;

    private final LinearLayout menuLayout;
    /**
     * Row last passed to select; it is unchecked when a different row is selected.
     */
    private CheckedTextView lastCheckedView;

    private View headerView;

    /**
     * Header from the XML attribute; setMenu reuses it when the menu gives none of its own.
     */
    @LayoutRes private int headerResId = Constants.NOT_DEFINED;

    private OnNavigationItemSelectedListener onNavigationItemSelectedListener;

    public PeatNavigationView(Context context) {
        this(context, null);
    }

    public PeatNavigationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PeatNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        menuLayout = new LinearLayout(context);
        menuLayout.setOrientation(LinearLayout.VERTICAL);
        // -1, -1 is MATCH_PARENT; this layout is the scroll view's only child, and every header
        // and group goes inside it.
        addView(menuLayout, new ViewGroup.LayoutParams(-1, -1));

        // Inflater, Resources + get default values
        inflater = LayoutInflater.from(context);
        res = getResources();

        iconSize = res.getDimensionPixelSize(R.dimen.iconSize);
        padding = res.getDimensionPixelSize(R.dimen.default_padding);

        // attrs is null when the view is built in code, so no header attribute is read then.
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.PeatNavigationView);
            if (a.hasValue(R.styleable.PeatNavigationView_headerLayout)) {
                headerResId = a.getResourceId(R.styleable.PeatNavigationView_headerLayout, Constants.NOT_DEFINED);
                // menuLayout already exists at this point, so the header can be inflated and added
                // from the constructor.
                setHeaderLayout(headerResId);
            }
            // Recycled only after every attribute read is done.
            a.recycle();
        }
    }

    public void setHeaderLayout(int resourceId) {
        // Only positive ids are inflated, so NOT_DEFINED (-1) and 0 are ignored; attachToRoot is
        // false because the view overload adds the header itself.
        if (resourceId > 0)
            setHeaderLayout(inflater.inflate(resourceId, menuLayout, false));
    }

    public void setHeaderLayout(View headerView) {
        // The old header is removed first, so the layout never holds two headers.
        if (this.headerView != null)
            menuLayout.removeView(this.headerView);
        // A null view only removes the current header.
        if(headerView != null) {
            this.headerView = headerView;
            final ViewGroup.LayoutParams headerLp;
            final ViewGroup.LayoutParams inflatedHeaderLp = headerView.getLayoutParams();
            // Copies the inflated width and height so the header keeps its XML size; a view built
            // in code without params gets full width and wrap height.
            if (inflatedHeaderLp != null) {
                headerLp = new ViewGroup.LayoutParams(inflatedHeaderLp);
            } else {
                headerLp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }

            // Index 0 keeps the header above every group, even when it is set after setMenu.
            menuLayout.addView(headerView, 0, headerLp);
        }
    }

    public View getHeaderView() {
        return headerView;
    }

    public void setMenu(PeatMenu menu) {
        // removeAllViews drops the old header along with the groups, so headerView is reset to
        // match.
        menuLayout.removeAllViews();
        headerView = null;

        // The menu's header wins; if it is NOT_DEFINED and an XML header was set, that XML header
        // is inflated again.
        int headResource = headerResId;
        if (menu.getHeaderRes() != Constants.NOT_DEFINED)
            headResource = menu.getHeaderRes();

        if (headResource != Constants.NOT_DEFINED)
            setHeaderLayout(inflater.inflate(headResource, menuLayout, false));

        // Groups are added below the header in list order.
        for (PeatSubMenuGroup group : menu.getSubGroups())
            addGroup(group);
    }

    private void addGroup(PeatSubMenuGroup group) {
        LinearLayout groupLayout = new LinearLayout(getContext());
        groupLayout.setOrientation(LinearLayout.VERTICAL);

        addItemsTo(groupLayout, group);
        menuLayout.addView(groupLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    private void addItemsTo(final LinearLayout groupLayout, final PeatSubMenuGroup group) {
        // Groups that give NOT_DEFINED fall back to R.style.defaultStyle.
        int style = group.getLayoutStyle() != Constants.NOT_DEFINED ? group.getLayoutStyle() : R.style.defaultStyle;

        ColorStateList textColor, iconColor;

        Drawable itemBackground;

        // Reads the attribute values straight from the style resource rather than from the view's
        // attributes.
        TypedArray a = getContext().obtainStyledAttributes(style, R.styleable.PeatNavigationView);
        // The group background is set only when the style defines one; otherwise the group layout
        // has none.
        if (a.hasValue(R.styleable.PeatNavigationView_groupBackground))
            groupLayout.setBackgroundDrawable(getDrawable(a.getResourceId(R.styleable.PeatNavigationView_groupBackground, Constants.NOT_DEFINED)));

        // Text color, icon color and item background each fall back to a library resource when the
        // style omits them.
        if (a.hasValue(R.styleable.PeatNavigationView_groupItemTextColor))
            textColor = getColorStateList(a.getResourceId(R.styleable.PeatNavigationView_groupItemTextColor, Constants.NOT_DEFINED));
        else
            textColor = getColorStateList(R.color.text_selector);

        if (a.hasValue(R.styleable.PeatNavigationView_groupItemIconColor))
            iconColor = getColorStateList(a.getResourceId(R.styleable.PeatNavigationView_groupItemIconColor, Constants.NOT_DEFINED));
        else
            iconColor = getColorStateList(R.color.icon_selector);

        if (a.hasValue(R.styleable.PeatNavigationView_groupItemBackground))
            itemBackground = getDrawable(a.getResourceId(R.styleable.PeatNavigationView_groupItemBackground, Constants.NOT_DEFINED));
        else
            itemBackground = getDrawable(R.drawable.item_background);

        a.recycle();

        // GROUP + ITEMS
        for (PeatMenuItem item : group.getItems()) {
            // Compared by identity with the shared sentinel; an ordinary item that uses
            // EMPTY_SPACE_ID is still drawn as a normal row.
            if (item == PeatMenuItem.EMPTY_SPACE) {
                // Spacer height is iconSize + padding; for example, 72 px and 48 px give a 120 px
                // blank row.
                groupLayout.addView(new View(getContext()), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, iconSize + padding));
            } else {
                // Inflated against groupLayout to get matching layout params, but added only at
                // the end of this branch.
                CheckedTextView view = (CheckedTextView) inflater.inflate(R.layout.menu_item_view, groupLayout, false);
                // The item id becomes the view id, which select later finds with findViewById and
                // the click listener passes on.
                view.setId(item.getId());
                view.setText(item.getText());
                view.setTextColor(textColor);
                // The listener field is read at click time, so a listener set after setMenu still
                // receives clicks.
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener's boolean result is ignored and the row is not checked
                        // here; select must be called to mark it.
                        if (onNavigationItemSelectedListener != null)
                            onNavigationItemSelectedListener.onNavigationItemSelected((CheckedTextView) v, v.getId());
                    }
                });

                // Each row gets its own drawable instance from the constant state, so pressed or
                // checked state on one row does not show on the others.
                ViewCompat.setBackground(view, itemBackground.getConstantState().newDrawable());

                // icon, if defined
                if (item.getIconResource() != Constants.NOT_DEFINED) {
                    // Wrapped so the tint list applies on older platforms.
                    final Drawable drawable = DrawableCompat.wrap(getDrawable(item.getIconResource()));
                    // setCompoundDrawablesRelative uses the bounds as given, so they must be set
                    // to iconSize first.
                    drawable.setBounds(new Rect(0, 0, iconSize, iconSize));

                    DrawableCompat.setTintList(drawable, iconColor);

                    // Puts the icon on the start side of the text.
                    TextViewCompat.setCompoundDrawablesRelative(view, drawable, null, null, null);
                }

                groupLayout.addView(view);
            }
        }
    }

    private Drawable getDrawable(int resourceId) {
        // Resolved against the current theme, so theme attributes inside drawables and colors are
        // filled in.
        return ResourcesCompat.getDrawable(getResources(), resourceId, getContext().getTheme());
    }

    private ColorStateList getColorStateList(int resource) {
        return ResourcesCompat.getColorStateList(getResources(), resource, getContext().getTheme());
    }

    public void select(@IdRes int id, boolean state) {
        // The id must belong to a menu row in this view; the row is found anywhere in the
        // hierarchy by that id.
        CheckedTextView view = findViewById(id);
        view.setChecked(state);

        // Selecting the same row again skips the uncheck; a false state still records the row as
        // the last one.
        if (lastCheckedView != null && lastCheckedView != view)
            lastCheckedView.setChecked(false);

        lastCheckedView = view;
    }

    public void setOnNavigationItemSelectedListener(OnNavigationItemSelectedListener onNavigationItemSelectedListener) {
        this.onNavigationItemSelectedListener = onNavigationItemSelectedListener;
    }

    public interface OnNavigationItemSelectedListener {
        /**
         * The returned boolean is not read by this view.
         */
        boolean onNavigationItemSelected(CheckedTextView view, int id);
    }

}
