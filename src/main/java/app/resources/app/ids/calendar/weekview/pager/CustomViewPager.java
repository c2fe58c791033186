/*
 * A ViewPager that refreshes its DayPagerAdapter after its state is restored and reads one styled
 * attribute from its XML attributes.
 */
package app.resources.app.ids.calendar.weekview.pager;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcelable;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import app.resources.ids.AgreementActivity;
import app.resources.app.ids.calendar.weekview.adapter.DayPagerAdapter;

public class CustomViewPager extends ViewPager {

    public DayPagerAdapter adapter;
    public TypedArray typedArray;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        readAttributes(attrs);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
        // Posting defers the refresh until restore finishes; adapter is a public field, so it may
        // still be null at that point.
        post(new Runnable() {

            @Override
            public void run() {
                if (adapter != null)
                    adapter.notifyDataSetChanged();
            }
        });
    }

    public final void readAttributes(AttributeSet attrs) {
        if (attrs != null) {
            // Attributes are read only when the pager is inflated from XML with an attribute set.
            typedArray = getContext().obtainStyledAttributes(attrs, AgreementActivity.styleable);

            typedArray.getInt(AgreementActivity.attrIndex, 1);
        }
    }
}
