package com.selrano.fantasydeportes.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.comscore.analytics.comScore;
import com.selrano.fantasydeportes.FantasyDeportesApplication;
import com.selrano.fantasydeportes.R;
import com.selrano.fantasydeportes.widget.AppToolbar;
import com.telvinex.OSMPPlayer.voVideoView;

/**
 * Plays a news video: its title, and its provider id handed to the player's view. The
 * advertising id, once known, is kept as the ad section key.
 */
public class VideoActivity extends AppCompatActivity {

    /** Set by AdvertisingIdHandler. */
    String adSectionKey;

    /** Kept here: AdIdProvider holds its listeners weakly. */
    private AdvertisingIdHandler advertisingIdHandler;
    voVideoView videoView;

    public static Intent newIntent(Context context, String title, String mcpProviderId) {
        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("mcp_provider_id", mcpProviderId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        String title = getIntent().getStringExtra("title");
        AppToolbar toolbar = (AppToolbar) findViewById(R.id.video_toolbar);
        setSupportActionBar(toolbar.getToolbar());
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setTitle(title);
        ((TextView) findViewById(R.id.video_title)).setText(title);

        videoView = new voVideoView(this);
        videoView.setSource(getIntent().getStringExtra("mcp_provider_id"));
        ((ViewGroup) findViewById(R.id.video_container)).addView(videoView);
        videoView.play();

        advertisingIdHandler = new AdvertisingIdHandler(this);
        FantasyDeportesApplication.getAdIdProvider().addListener(advertisingIdHandler);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        comScore.onEnterForeground();
    }

    @Override
    protected void onPause() {
        super.onPause();
        comScore.onExitForeground();
        videoView.stop();
    }
}
