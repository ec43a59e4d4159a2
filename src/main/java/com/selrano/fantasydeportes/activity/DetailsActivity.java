/*
 * Shows one detail screen. A caller builds the launch intent with a feed URL and a fragment class
 * name. onCreate then creates that fragment by reflection, passes it the URL in its arguments and
 * places it in the content frame. Pausing and resuming report the screen leaving and entering the
 * foreground to comScore.
 */
package com.selrano.fantasydeportes.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.comscore.analytics.comScore;
import com.selrano.fantasydeportes.R;
import com.selrano.fantasydeportes.fragment.DetailedItemFragment;

public class DetailsActivity extends FragmentActivity {

    /**
     * The fragment class is stored by name, so onCreate can re-create it from the intent extras.
     */
    public static Intent createIntent(Context context, String url, Class<? extends DetailedItemFragment> fragmentClass) {
        Intent intent = new Intent(context, DetailsActivity.class);
        intent.putExtra("feed_url", url);
        intent.putExtra("fragment_class", fragmentClass.getName());
        return intent;
    }

    public void addFragment(ViewGroup container, DetailedItemFragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        transaction.replace(container.getId(), fragment);
        transaction.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        final FrameLayout container = (FrameLayout) findViewById(R.id.content);
        final String url = getIntent().getExtras().getString("feed_url");
        final String fragmentClass = getIntent().getExtras().getString("fragment_class");

        try {
            // Reflection needs a public no-argument constructor. Any failure here, including a
            // null or unknown class name, is only logged and leaves the screen with no fragment.
            DetailedItemFragment fragment = (DetailedItemFragment) Class.forName(fragmentClass).newInstance();
            Bundle args = new Bundle();
            // The fragment receives the URL under the argument key "feedurl", not under the intent
            // extra key "feed_url".
            args.putString("feedurl", url);
            fragment.setArguments(args);
            addFragment(container, fragment);
        } catch (Exception ex) {
            Log.e("DetailsActivity", "Failed to add fragment", ex);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        comScore.onExitForeground();
    }

    @Override
    public void onResume() {
        super.onResume();
        comScore.onEnterForeground();
    }
}
