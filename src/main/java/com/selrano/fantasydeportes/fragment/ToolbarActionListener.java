/*
 * Click handler for the toolbar's captain action, which PitchFragment.updateToolbar sets. Each tap
 * opens a new CaptainPickerPopup on that toolbar.
 */
package com.selrano.fantasydeportes.fragment;

import android.view.View;

import com.selrano.fantasydeportes.widget.AppToolbar;
import com.selrano.fantasydeportes.widget.CaptainPickerPopup;

class ToolbarActionListener implements View.OnClickListener {

    final AppToolbar toolbar;
    final PitchFragment owner;

    ToolbarActionListener(PitchFragment owner, AppToolbar toolbar) {
        this.owner = owner;
        this.toolbar = toolbar;

    }

    @Override
    public void onClick(View view) {
        new CaptainPickerPopup(toolbar).show();
    }
}
