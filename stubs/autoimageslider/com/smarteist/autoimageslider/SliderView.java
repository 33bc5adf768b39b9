// Stands in for AutoImageSlider's SliderView (com.smarteist.autoimageslider): a pager that shows its adapter's pages one at a time.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class SliderView extends ViewPager {
    private boolean infiniteAdapterEnabled;

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSliderAdapter(SliderViewAdapter<?> adapter) {
        setAdapter(adapter);
    }

    /** Only stored: pages never wrap round from the last to the first. */
    public boolean isInfiniteAdapterEnabled() {
        return infiniteAdapterEnabled;
    }

    public void setInfiniteAdapterEnabled(boolean enabled) {
        infiniteAdapterEnabled = enabled;
    }

    public void setCurrentPagePosition(int position) {
        setCurrentItem(position);
    }
}
