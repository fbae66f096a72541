/*
 * Pages are stacked and all but the current one hidden, where the library lays them side by side.
 */
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for the support library's ViewPager (no registry reached here serves it): keeps the
 * pages within the offscreen limit of the current one alive and shows the current page; pages
 * change through setCurrentItem (the tabs), not by swiping.
 */
public class ViewPager extends FrameLayout {

    private PagerAdapter adapter;
    private final SparseArray<Object> pages = new SparseArray<>();
    private int currentItem;
    private int offscreenPageLimit = 1;
    private OnPageChangeListener listener;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Pages of an earlier adapter are kept, unlike the library, which destroys them.
     */
    public void setAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        adapter.setViewPager(this);
        populate();
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    /**
     * Limits below one are kept, unlike the library, which raises them to one.
     */
    public void setOffscreenPageLimit(int limit) {
        offscreenPageLimit = limit;
        populate();
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.listener = listener;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Unlike the library, the item is not clamped and onPageSelected fires even when unchanged.
     */
    public void setCurrentItem(int item) {
        currentItem = item;
        populate();
        if (listener != null) {
            listener.onPageSelected(item);
        }
    }

    void dataSetChanged() {
        for (int i = pages.size() - 1; i >= 0; i--) {
            if (adapter.getItemPosition(pages.valueAt(i)) == PagerAdapter.POSITION_NONE) {
                adapter.destroyItem(this, pages.keyAt(i), pages.valueAt(i));
                pages.removeAt(i);
            }
        }
        // The removal is done before the pages come back, so each comes back with a new view.
        adapter.finishUpdate(this);
        populate();
    }

    private void populate() {
        if (adapter == null) {
            return;
        }
        for (int position = 0; position < adapter.getCount(); position++) {
            boolean alive = Math.abs(position - currentItem) <= offscreenPageLimit;
            Object page = pages.get(position);
            if (alive && page == null) {
                pages.put(position, adapter.instantiateItem(this, position));
            } else if (!alive && page != null) {
                adapter.destroyItem(this, position, page);
                pages.remove(position);
            }
        }
        adapter.finishUpdate(this);
        showCurrentItem();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        showCurrentItem();
    }

    private void showCurrentItem() {
        Object page = pages.get(currentItem);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean current = page != null && adapter.isViewFromObject(child, page);
            child.setVisibility(current ? VISIBLE : GONE);
        }
    }

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }
}
