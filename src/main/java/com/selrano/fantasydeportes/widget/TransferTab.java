/*
 * Selectable tab with a title, a subtitle and a selection indicator, whose subtitle doubles as a
 * filled-slots counter. Title and subtitle can come from XML; setActive colors the title and
 * toggles the indicator, while setCount switches the subtitle to a count whose color depends on
 * whether all slots are filled. Once a count is shown, setActive stops recoloring the subtitle
 * until setTitle is called again.
 */
package com.selrano.fantasydeportes.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.selrano.fantasydeportes.R;
import com.selrano.fantasydeportes.StyleableAttrs;

public class TransferTab extends RelativeLayout {
    private static final int COLOR_ACTIVE = Color.parseColor("#ffaaaaaa");
    private static final int COLOR_INACTIVE = Color.parseColor("#ffcccbcc");
    /**
     * Six hex digits give an opaque color; the warning color carries its own alpha in its first
     * two digits.
     */
    private static final int COLOR_FULL = Color.parseColor("#00B75A");
    private static final int COLOR_WARNING = Color.parseColor("#99a7061d");
    private android.widget.TextView titleView;
    private android.widget.TextView subtitleView;
    private View selectedIndicator;
    private boolean active;
    /**
     * Set by setCount and cleared only by setTitle.
     */
    private boolean countShown = false;

    public TransferTab(Context context) {
        super(context);
        initViews(context, null);
    }

    public TransferTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews( context, attrs );
    }

    public TransferTab( Context context, AttributeSet attrs ){
        super(context, attrs);
        initViews(context, attrs);
    }

    private void initViews( Context context, AttributeSet attrs ){
        View parentView = inflate( getContext(), R.layout.view_tab, this );
        titleView = (android.widget.TextView) parentView.findViewById( R.id.position_title );
        subtitleView = (android.widget.TextView) parentView.findViewById( R.id.position_subtitle );
        selectedIndicator = parentView.findViewById( R.id.position_selected );

        // Index 0 is the title and 1 the subtitle; default style attribute and resource are both
        // 0.
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                StyleableAttrs.TransferPosition,
                0, 0);

        // The finally block recycles the array even if a setter throws.
        try {
            String title = a.getString(0);
            String subtitle = a.getString( 1 );
            setTitle( title );
            setSubTitle(subtitle);

        } finally {
            a.recycle();
        }
    }

    public void setCount(int count, int total) {
        countShown = true;

        // With count 3 and total 5 the text is '3/5' in the warning color; a count of 5 of 5 takes
        // the full color instead.
        String text = count + "/" + total;
        subtitleView.setText(text);
        subtitleView.setVisibility(View.VISIBLE);
        //If we have all our slots filled show a green count
        subtitleView.setTextColor(count == total ? COLOR_FULL : COLOR_WARNING);
    }

    public void setActive(boolean active) {
        this.active = active;
        titleView.setTextColor(active ? COLOR_ACTIVE : COLOR_INACTIVE);
        // INVISIBLE keeps the indicator's space, so the tab's layout does not shift when it is
        // selected.
        selectedIndicator.setVisibility(active ? VISIBLE : INVISIBLE);
        // without a count shown, the subtitle follows the title's colors
        if(!countShown) {
            subtitleView.setTextColor(active ? COLOR_ACTIVE : COLOR_INACTIVE);
        }
    }

    /**
     * Does not reset countShown, so text set after a count keeps the count color.
     */
    public void setSubTitle( String title ) {
        subtitleView.setText( title );
    }

    public void setTitle(String title) {
        // Makes the subtitle follow the active colors again on the next setActive.
        countShown = false;
        titleView.setText( title );
    }
}
