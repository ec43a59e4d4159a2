package com.selrano.fantasydeportes.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.selrano.fantasydeportes.R;
import com.selrano.fantasydeportes.fragment.PlayerStatisticsFragment;

/**
 * A player's statistics page (PlayerStatisticsFragment) under a titled toolbar.
 */
public class PlayerInfoActivity extends LoginActivity {

    private String playerId;

    public static Intent newIntent(Context context, String playerUid) {
        Intent intent = new Intent(context, PlayerInfoActivity.class);
        intent.putExtra("fragment_class", PlayerStatisticsFragment.class.getName());
        intent.putExtra("title", context.getString(R.string.player_info_title));
        intent.putExtra("player_id", playerUid);
        return intent;
    }

    @Override
    protected void readArguments(Bundle args) {
        super.readArguments(args);
        playerId = args.getString("player_id");
    }

    @Override
    protected void onPrepareArguments(Bundle arguments) {
        arguments.putString("player_id", playerId);
    }
}
