/*
 * Builds a full-screen popup that lists players in a RecyclerView backed by CaptainAdapter, which
 * is also handed the popup itself. A close view dismisses the popup through PopupCloseListener.
 * The constructor does all the setup, and show() then displays the popup over the anchor view's
 * window.
 */
package com.selrano.fantasydeportes.widget;

import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.selrano.fantasydeportes.R;
import com.selrano.fantasydeportes.adapters.CaptainAdapter;

public class CaptainPickerPopup {
    /**
     * Package-visible so PopupCloseListener can dismiss it.
     */
    final PopupWindow popup;
    private View anchorView;
    private RecyclerView playerList;

    public CaptainPickerPopup(View anchorView) {
        this.anchorView = anchorView;
        popup = new PopupWindow(anchorView.getContext());
        View v = LayoutInflater.from(anchorView.getContext()).inflate(R.layout.popup_pick_captain,
                null);
        popup.setContentView(v);

        v.findViewById(R.id.popup_close).setOnClickListener(new PopupCloseListener(this));

        playerList = (RecyclerView) v.findViewById(R.id.captain_player_list);
        playerList.setLayoutManager(new LinearLayoutManager(anchorView.getContext()));
        playerList.setAdapter(new CaptainAdapter(anchorView.getContext(), popup));

        // An empty ColorDrawable is transparent, so only the inflated layout's own background
        // shows.
        popup.setBackgroundDrawable(new ColorDrawable());
        popup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popup.setTouchable(true);
        popup.setFocusable(true);
    }

    public void show() {
        // NO_GRAVITY with zero offsets places the popup at the window's top-left, and MATCH_PARENT
        // size fills it; the anchor view only identifies the window.
        popup.showAtLocation(anchorView, Gravity.NO_GRAVITY, 0, 0);
    }
}
