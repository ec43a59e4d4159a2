/*
 * Array adapter whose closed spinner shows each item's text. The dropdown rows keep ArrayAdapter's
 * default of toString, which is the label.
 */
package com.selrano.fantasydeportes.fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

class SpinnerItemAdapter extends ArrayAdapter<SpinnerItem> {
    final TransfersFragment fragment;

    public SpinnerItemAdapter(TransfersFragment fragment, Context context, int resourceId) {
        super(context, resourceId);
        this.fragment = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast needs resourceId to be a layout whose root is a TextView.
        TextView v = (TextView) super.getView(position, convertView, parent);
        v.setText(getItem(position).text);
        return v;
    }
}
