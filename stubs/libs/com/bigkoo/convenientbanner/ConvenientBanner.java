// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner), which is not served here: only the calls HairDetailActivity makes.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;

import java.util.ArrayList;
import java.util.List;

/**
 * A ViewPager with one page per item, each made by a {@link Holder}, and optional page dots at the bottom.
 * Pages do not turn by themselves and never loop.
 */
public class ConvenientBanner<T> extends RelativeLayout {

    private final ViewPager viewPager;
    private final LinearLayout indicator;
    private final List<ImageView> dots = new ArrayList<>();
    private int[] indicatorIds;
    private int pageCount;

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        indicator.setGravity(Gravity.CENTER);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        indicatorParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(indicator, indicatorParams);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateDots();
            }
        });
    }

    /** The stand-in's pages never loop, so there is nothing to set. */
    public ConvenientBanner<T> setCanLoop(boolean canLoop) {
        // The canLoop argument is ignored here, and the last page never wraps to the first.
        // ConvenientBanner itself pages round from the last item to the first when canLoop is
        // true.
        return this;
    }

    /** One page per item of {@code datas}; each page's view comes from a new holder. */
    public ConvenientBanner<T> setPages(final CBViewHolderCreator<?> holderCreator, final List<T> datas) {
        final List<T> items = datas == null ? new ArrayList<T>() : new ArrayList<>(datas);
        pageCount = items.size();
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            @SuppressWarnings("unchecked")
            public Object instantiateItem(ViewGroup container, int position) {
                Holder<T> holder = (Holder<T>) holderCreator.createHolder();
                View page = holder.createView(getContext());
                holder.UpdateUI(getContext(), position, items.get(position));
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        buildDots();
        return this;
    }

    /** Page dots: {@code page_indicatorId[0]} for the other pages, {@code [1]} for the current one. */
    public ConvenientBanner<T> setPageIndicator(int[] page_indicatorId) {
        this.indicatorIds = page_indicatorId;
        buildDots();
        return this;
    }

    private void buildDots() {
        indicator.removeAllViews();
        dots.clear();
        if (indicatorIds == null || indicatorIds.length < 2) {
            return;
        }
        for (int i = 0; i < pageCount; i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(5, 0, 5, 0);
            indicator.addView(dot);
            dots.add(dot);
        }
        updateDots();
    }

    private void updateDots() {
        if (indicatorIds == null || indicatorIds.length < 2) {
            return;
        }
        int current = viewPager.getCurrentItem();
        for (int i = 0; i < dots.size(); i++) {
            dots.get(i).setImageResource(indicatorIds[i == current ? 1 : 0]);
        }
    }
}
