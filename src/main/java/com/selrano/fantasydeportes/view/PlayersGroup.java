/*
 * Shows a titled, collapsible list of player rows under a count/max label. initViews inflates the
 * layout, finds the child views and reads the group name and maximum from styled attributes. clear
 * and addPlayer keep the label in step with the rows, and setPlayerHighlighted finds a row by
 * player uid. Title clicks go to TitleClickListener, which reads measureSize, defaultDuration,
 * playerContainer, expandIcon and expanded directly, so those stay package-visible.
 */
package com.selrano.fantasydeportes.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrano.fantasydeportes.R;
import com.selrano.fantasydeportes.StyleableAttrs;
import com.selrano.fantasydeportes.widget.PlayerListItem;
import com.selrano.manager2.api.soccer.model.lineup.FieldSlot;
import com.selrano.manager2.api.soccer.model.player.Player;

public class PlayersGroup extends RelativeLayout {

    /**
     * TitleClickListener passes this as both measure specs; its mode bits are zero, so it acts as
     * MeasureSpec.UNSPECIFIED with size 10000.
     */
    final int measureSize = 10000;
    /**
     * Length of the expand and collapse animation, in milliseconds.
     */
    final int defaultDuration = 100;
    private TextView groupTitle;
    private TextView groupCount;
    ViewGroup playerContainer;
    ImageView expandIcon;

    private int maxCount = 0;
    private int count = 0;

    /**
     * Starts true; TitleClickListener picks the animation target and caret icon from it, then
     * flips it on each click.
     */
    boolean expanded = true;

    /**
     * Skips initViews; only the attribute constructors inflate the layout and set the child view
     * fields.
     */
    public PlayersGroup(Context context) {
        super(context);
    }

    public PlayersGroup(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews(context, attrs);
    }

    public PlayersGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initViews(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PlayersGroup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        // Inflate the player content container.
        View root = inflate(context, R.layout.view_player_group, this);

        // Get a ref to all the views.
        playerContainer = (ViewGroup)root.findViewById(R.id.player_container);
        groupCount = (TextView) root.findViewById(R.id.group_count);
        expandIcon = (ImageView) root.findViewById(R.id.expand_icon);

        // Set the click listener to the title container.
        root.findViewById(R.id.title_container).setOnClickListener(new TitleClickListener(this));

        // Handle attributes.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, StyleableAttrs.PlayersGroup, 0, 0);
        try {
            // groupTitle has to be assigned before setGroupName, which writes into it; a missing
            // name attribute gives null, which the TextView shows as empty.
            groupTitle = (TextView) root.findViewById(R.id.group_title);
            setGroupName(a.getString(0));

            // Defaults to 5 when the attribute is absent; it only feeds the count label and does
            // not cap addPlayer.
            maxCount = a.getInteger(1, 5);
        } finally {
            a.recycle();
        }
    }

    public void clear() {
        playerContainer.removeAllViews();
        // Resetting the counter with the rows makes the label read 0/max, e.g. 0/5.
        count = 0;
        groupCount.setText(count + "/" + maxCount);
    }

    /**
     * Appends one row per call with no duplicate check; with a maximum of 5, a third call shows
     * 3/5 and a sixth shows 6/5.
     */
    public void addPlayer(Player player, FieldSlot slot, boolean removed) {
        Context context = getContext();

        // Increment the counter.
        count++;

        // Update the count.
        groupCount.setText(count + "/" + maxCount);

        // Create the list item.
        final PlayerListItem playerListItem = new PlayerListItem(context);
        playerListItem.setCurrentWeekScoreShown(true);

        // Bind the data.
        playerListItem.bindField(player, slot, removed);

        // Add the item.
        playerContainer.addView(playerListItem);
    }

    /**
     * Checks rows in order and updates only the first whose player uid matches; other child types
     * are skipped, and no match changes nothing.
     */
    public void setPlayerHighlighted(Player player, boolean removed) {
        for (int i = 0; i < playerContainer.getChildCount(); i++) {
            if (playerContainer.getChildAt(i) instanceof PlayerListItem) {
                // Get the PlayerListItem.
                final PlayerListItem playerListItem = (PlayerListItem)playerContainer.getChildAt(i);

                // Check if it's the desired player.
                if (playerListItem.getPlayer().getUid().equals(player.getUid())) {
                    playerListItem.setRemoved(removed);

                    return;
                }
            }
        }
    }

    public void setGroupName(String name) {
        groupTitle.setText(name);
    }
}
