/*
 * Shows a full-screen popup listing the bench players that can fill one field slot. The
 * constructor inflates the layout and wires the close button to PopupCloseClickListener. It titles
 * the popup with the slot's position name and fills a vertical RecyclerView through BenchAdapter
 * with the bench seats from the response. The adapter also receives the PopupWindow. show() places
 * the window at the top-left of the anchor's window.
 */
package com.selrano.fantasydeportes.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selrano.fantasydeportes.R;
import com.selrano.fantasydeportes.adapters.BenchAdapter;
import com.selrano.fantasydeportes.ui.StringFormatter;
import com.selrano.manager2.api.soccer.model.lineup.FieldSlot;
import com.selrano.manager2.api.soccer.model.lineup.feed.PlaceablePlayersResponse;

public class SubstitutionPopup {

  final PopupWindow popupWindow;

  private Context context;
  private View anchorView;
  private RecyclerView playerList;

  private StringFormatter positionFormatter = StringFormatter.getInstance();

  public SubstitutionPopup(View anchorView, FieldSlot slot, PlaceablePlayersResponse response) {
    this.anchorView = anchorView;
    this.context = anchorView.getContext();

    // Unlike PlayerActionPopup, this window is built from the anchor's context rather than from
    // the anchor view.
    popupWindow = new PopupWindow(anchorView.getContext());

    View popupView = LayoutInflater.from(context).inflate(R.layout.popup_substitution_list, null);
    popupWindow.setContentView(popupView);

    View close = popupView.findViewById(R.id.popup_close);
    close.setOnClickListener(new PopupCloseClickListener(this));

    TextView title = (TextView) popupView.findViewById(R.id.substitution_title);
    title.setText(positionFormatter.positionName(slot.getPosition()));

    playerList = (RecyclerView) popupView.findViewById(R.id.substitution_player_list);
    playerList.setLayoutManager(new LinearLayoutManager(context));
    // The response must carry bench data, because a null from-bench part throws here.
    playerList.setAdapter(new BenchAdapter(context, slot, response.getFromBench()
        .getSeats(), popupWindow));

    popupWindow.setBackgroundDrawable(new ColorDrawable());

    // Match-parent size together with no-gravity placement at 0,0 makes the window cover its
    // parent area.
    popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    popupWindow.setTouchable(true);
    popupWindow.setFocusable(true);
  }

  public void show() {
    popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, 0, 0);
  }

}
