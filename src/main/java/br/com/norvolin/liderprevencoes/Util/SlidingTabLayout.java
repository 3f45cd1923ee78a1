/*
 * Builds a row of bold, centered TextView tabs inside a horizontal scroller from the page titles
 * of a ViewPager adapter, then keeps one tab highlighted. Taps call setCurrentItem, and the
 * pager's page-change listener calls selecionar, which recolors every tab and scrolls the chosen
 * one into view. setDistributeEvenly must come before setViewPager, because the layout params are
 * chosen while the tabs are built.
 */
package br.com.norvolin.liderprevencoes.Util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

/**
 * Tab strip for a ViewPager: one tab per page title of the pager's adapter. A tap on a tab shows
 * its page, and swiping the pager moves the selection.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * Holds the tab views in page order, so child index i is page i; selecionar relies on this.
     */
    private final LinearLayout tabStrip;
    private boolean distributeEvenly;
    private ViewPager viewPager;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabStrip = new LinearLayout(context);
        addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** With true every tab takes an equal share of the width; call before setViewPager. */
    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
        // Fill-viewport stretches the strip to the scroller's width, which the zero-width,
        // weight-1 params need to share it equally.
        setFillViewport(distributeEvenly);
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        // Clearing first means a repeated call rebuilds the tabs rather than appending to the old
        // ones.
        tabStrip.removeAllViews();
        if (pager == null || pager.getAdapter() == null) {
            return;
        }
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            final int posicao = i;
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTypeface(Typeface.DEFAULT_BOLD);
            tab.setPadding(padding, padding, padding, padding);
            tab.setOnClickListener(v -> viewPager.setCurrentItem(posicao));
            LinearLayout.LayoutParams lp = distributeEvenly
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            tabStrip.addView(tab, lp);
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selecionar(position);
            }
        });
        // Highlights the current page right away, since the listener fires only on later page
        // changes.
        selecionar(pager.getCurrentItem());
    }

    private void selecionar(int posicao) {
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            TextView tab = (TextView) tabStrip.getChildAt(i);
            tab.setSelected(i == posicao);
            tab.setTextColor(i == posicao ? Color.WHITE : Color.LTGRAY);
        }
        // Scrolls so the selected tab's left edge sits at the start of the view, as far as the
        // scroll range allows.
        smoothScrollTo(tabStrip.getChildAt(posicao).getLeft(), 0);
    }
}
