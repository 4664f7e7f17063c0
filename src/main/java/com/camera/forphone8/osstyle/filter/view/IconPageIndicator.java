/*
 * A horizontally scrolling row of tabs, either icons or single-line white labels, that follows a
 * ViewPager. setViewPager makes this view the pager's page-change listener and rebuilds the tabs
 * from its PageSource adapter. Page events then come back here: onPageSelected moves the highlight
 * and passes the event on to the listener given by setOnPageChangeListener. setCurrentItem keeps
 * currentItem, the pager position and the tab backgrounds in step, and it throws until a pager is
 * bound. A pending scroll Runnable is posted again on attach and removed on detach.
 */
package com.camera.forphone8.osstyle.filter.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.camera.forphone8.osstyle.filter.R;
import com.camera.forphone8.osstyle.filter.adapter.PageSource;
import com.camera.forphone8.osstyle.filter.ultils.DisplayHelper;

public class IconPageIndicator extends HorizontalScrollView implements PageIndicator {

    private final IconTabLayout tabContainer;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private int currentItem;

    Runnable scrollRunnable;
    private DisplayHelper displayHelper;
    private Context context;
    private boolean textTabs=false;

    public IconPageIndicator(Context context) {
        this(context, null);
        this.context = context;
        displayHelper = new DisplayHelper(context);
    }

    /**
     * Creates the tab container once, 30 dp high and centred in this scroll view, before any tabs
     * are populated.
     */
    public IconPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        displayHelper = new DisplayHelper(context);
        //Disable the Scroll Bar
        setHorizontalScrollBarEnabled(false);
        //Center the tab container
        tabContainer = new IconTabLayout(context, R.attr.vpiIconPageIndicatorStyle);
        addView(tabContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                displayHelper.dpToPx(context, 30), Gravity.CENTER));
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
    }

    /**
     * Cancels any pending scroll and posts a new one aimed at the tab at position, so the scroll
     * runs later on the UI thread rather than during this call; an out-of-range position hands a
     * null tab to ScrollToChildRunnable.
     */
    private void scrollToChild(int position) {
        final View tab = tabContainer.getChildAt(position);
        if (scrollRunnable != null) {
            removeCallbacks(scrollRunnable);
        }
        scrollRunnable = new ScrollToChildRunnable(IconPageIndicator.this, tab);
        post(scrollRunnable);

    }

    /**
     * The runnable field is not cleared on detach, so the last requested scroll runs again each
     * time the view is attached.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (scrollRunnable != null) {
            post(scrollRunnable);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (scrollRunnable != null) {
            removeCallbacks(scrollRunnable);
        }
    }

    // Page callbacks are forwarded to the listener set on this indicator
    @Override
    public void onPageScrollStateChanged(int state) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    /**
     * Updates the tabs first, which also sets the pager to the position it already shows, and then
     * forwards the event.
     */
    @Override
    public void onPageSelected(int position) {
        setCurrentItem(position);
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(position);
        }
    }

    /**
     * Unhooks this indicator from any previously bound pager, and throws if the new pager has no
     * adapter. tabCount is how many tabs share the screen width, not how many are created;
     * populateTabs creates one tab per adapter item.
     */
    @Override
    public void setViewPager(ViewPager view, boolean textTabs, int tabCount) {
        this.textTabs = textTabs;
        if (viewPager != null) {
        	viewPager.setOnPageChangeListener(null);
        }
        if (view.getAdapter() == null) {
        	throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        viewPager = view;
        viewPager.setOnPageChangeListener(this);
       	populateTabs(tabCount);
    }

    /**
     * Rebuilds every tab. Each gets widthPixels / tabLength pixels: on a 1080 px screen with
     * tabLength 4 each tab is 270 px wide, and a fifth item makes the row scroll. A tabLength of 0
     * throws ArithmeticException, and the adapter must be a PageSource or the cast throws.
     */
    public void populateTabs(int tabLength) {
        tabContainer.removeAllViews();
        PageSource adapter = (PageSource) viewPager.getAdapter();
        final int tabCount = adapter.getCount();
        DisplayMetrics displayMetrics = displayHelper.getDisplayMetrics(context);
        int widthPixels = displayMetrics.widthPixels;
        int widthTabs = widthPixels/tabLength;
        for(int i=0; i<tabCount; i++) {
        	if(!textTabs) {
        		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(widthTabs,
                        displayHelper.dpToPx(context, 30));
        		ImageView iconView = new ImageView(getContext(), null, R.attr.vpiIconPageIndicatorStyle);          
        		iconView.setLayoutParams(params);
        		iconView.setPadding(displayHelper.dpToPx(context, 5), displayHelper.dpToPx(context, 5),
                        displayHelper.dpToPx(context, 5),displayHelper.dpToPx(context, 5));
        		// In icon mode each item's toString must be a decimal drawable resource id;
        		// anything else makes parseInt throw NumberFormatException.
        		iconView.setImageResource(Integer.parseInt(adapter.getItem(i).toString()));        		
        		tabContainer.addView(iconView);
        		
        	}
        	else {
        		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(widthTabs,
                        displayHelper.dpToPx(context, 30));
        		TextView tabTitle =  new TextView(getContext(), null, R.attr.vpiIconPageIndicatorStyle);
        		tabTitle.setSingleLine();
        		tabTitle.setEllipsize(TextUtils.TruncateAt.END);
        		tabTitle.setTextColor(Color.WHITE);
        		tabTitle.setGravity(Gravity.CENTER);
        		tabTitle.setLayoutParams(params);
        		tabTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        		tabTitle.setText(adapter.getItem(i).toString());
        		tabContainer.addView(tabTitle);
        		
        	}
        }
        // Clamps a selection left over from a larger adapter: currentItem 5 with 3 items becomes
        // 2. With zero items the value is left as it was.
        if (tabCount > 0 && currentItem >= tabCount) {
            currentItem = tabCount - 1;
        }
        setCurrentItem(currentItem);
        requestLayout();
    }

	/**
	 * Binds first, then selects initialPosition, which replaces the selection made inside
	 * populateTabs.
	 */
	@Override
	public void setViewPager(ViewPager view, int initialPosition, boolean textTabs, int tabCount) {

		setViewPager(view, textTabs, tabCount);
		setCurrentItem(initialPosition);
	}

    /**
     * Moves the pager to item and gives the tab at that index the selected background and every
     * other tab the unselected one. item is not range-checked, so an index with no tab leaves all
     * tabs unselected.
     */
    @Override
    public void setCurrentItem(int item) {
        if (viewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        currentItem = item;
        viewPager.setCurrentItem(item);
        
        int tabChildCount = tabContainer.getChildCount();
        for (int i = 0; i < tabChildCount; i++) {
            if (i == currentItem){
            	tabContainer.getChildAt(currentItem).setBackgroundColor(Color.parseColor("#2a2a2a"));
            }
            else
            	tabContainer.getChildAt(i).setBackgroundColor(Color.parseColor("#121212"));
        }
    }

	/**
	 * Has no body; tabs change only through populateTabs.
	 */
	@Override
	public void refresh() {}

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

}
