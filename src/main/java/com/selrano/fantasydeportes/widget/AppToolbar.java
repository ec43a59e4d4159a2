/*
 * Wraps the toolbar_main layout in a RelativeLayout and exposes its Toolbar, a title, a center
 * title and one optional action label. Every constructor inflates the layout into this view and
 * caches the four children, so the setters below only touch cached references and can be called
 * any time after construction. The action is either fully configured by setAction or fully reset
 * by clearAction.
 */
package com.selrano.fantasydeportes.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.selrano.fantasydeportes.R;

public class AppToolbar extends RelativeLayout {
    private Toolbar toolbar;
    private TextView title;
    private TextView centerTitle;
    private TextView action;

    public AppToolbar(Context context) {
        super(context);
        initViews();
    }

    public AppToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public AppToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Inflating with this as root attaches the layout's children here and returns this view,
        // so the lookups below search this layout.
        View parent = inflate(getContext(), R.layout.toolbar_main, this);
        toolbar = (Toolbar) parent.findViewById(R.id.toolbar_toolbar);
        title = (TextView) parent.findViewById(R.id.toolbar_title);
        centerTitle = (TextView) parent.findViewById(R.id.toolbar_title_center);
        action = (TextView) parent.findViewById(R.id.toolbar_action);
    }

    /**
     * Resets each part that setAction sets, so the next setAction starts from an empty label with
     * no icon or listener.
     */
    public void clearAction() {
        action.setVisibility(GONE);
        action.setText("");
        action.setCompoundDrawables(null, null, null, null);
        action.setOnClickListener(null);
        requestLayout();
    }

    public void setAction(int labelRes, int imageRes, OnClickListener
            listener) {
        Drawable drawable;
        action.setVisibility(VISIBLE);
        action.setText(labelRes);
        // Context.getDrawable(int) exists only from Lollipop on; older releases fall back to the
        // Resources overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            drawable = getContext().getDrawable(imageRes);
        } else {
            drawable = getResources().getDrawable(imageRes);
        }
        // The icon goes in the end (right) slot after the label, sized to its intrinsic bounds.
        action.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        action.setOnClickListener(listener);
        requestLayout();
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public void setCenterTitle(int titleRes) {
        centerTitle.setText(titleRes);
        requestLayout();
    }

    public void setTitle(int titleRes) {
        title.setText(titleRes);
        requestLayout();
    }

    public void setTitle(String title) {
        this.title.setText(title);
    }
}
