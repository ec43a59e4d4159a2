/*
 * Hosts a fragment under a toolbar. The launch intent carries the fragment class name and a title,
 * and onCreate reads both. It then sets up the toolbar with an up arrow and adds the fragment by
 * reflection. Between onStart and onStop the activity is registered on the EventBus, and
 * LoginStateEvents set a flag that blocks back navigation while a login runs. Resuming also
 * reports foreground to comScore and attaches the loading overlay.
 */
package com.selrano.fantasydeportes.activity;

import de.greenrobot.event.EventBus;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.comscore.analytics.comScore;
import com.selrano.fantasydeportes.R;
import com.selrano.fantasydeportes.events.LoginState;
import com.selrano.fantasydeportes.events.LoginStateEvent;
import com.selrano.fantasydeportes.ui.LoadingOverlay;
import com.selrano.fantasydeportes.widget.AppToolbar;

public class LoginActivity extends AppCompatActivity {

    private String fragmentClass;
    private String title;
    private boolean loginInProgress;

    public static Intent createIntent(Context context, Class<? extends Fragment> fragmentClass, String title) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("fragment_class", fragmentClass.getName());
        intent.putExtra("title", title);
        return intent;
    }

    /**
     * Runs in onCreate before the fragment is built. If fragmentClass is left null, Class.forName
     * fails and the failure is only logged.
     */
    protected void readArguments(Bundle args) {
        title = args.getString("title");
        fragmentClass = args.getString("fragment_class");
    }

    public void addFragment(ViewGroup container, Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        transaction.replace(container.getId(), fragment);
        transaction.commit();
    }

    /**
     * Runs before setArguments, so whatever an override puts in the bundle reaches the fragment.
     */
    protected void onPrepareArguments(Bundle arguments) {
        //Nothing to do here
        //Subclasses may override this method to add parameters to the fragment
    }

    @Override
    public void onBackPressed() {
        // Back, and the toolbar up button that routes here, is ignored while loginInProgress is
        // true.
        if (!loginInProgress) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        readArguments(getIntent().getExtras());

        AppToolbar toolbar = (AppToolbar) findViewById(R.id.login_toolbar);
        setSupportActionBar(toolbar.getToolbar());
        // The title is set on the AppToolbar below instead of on the action bar.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbar.setTitle(title);

        try {
            final Fragment fragment = (Fragment) Class.forName(fragmentClass).newInstance();
            Bundle arguments = new Bundle();
            onPrepareArguments(arguments);
            fragment.setArguments(arguments);
            final FrameLayout container = (FrameLayout) findViewById(R.id.content);
            addFragment(container, fragment);
        } catch (Exception ex) {
            Log.e("LoginActivity", "Failed to add fragment " + fragmentClass, ex);
        }
    }

    public void onEventMainThread(LoginStateEvent event) {
        // Any state other than LOGIN_START clears the flag, so the next event after a start
        // re-enables back.
        loginInProgress = event.getState() == LoginState.LOGIN_START;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including home/up, is handled as back.
        onBackPressed();
        return true;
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
        LoadingOverlay.attach((ViewGroup) findViewById(R.id.loading_spinner_overlay));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts only while the activity is started, so login events posted while it
        // is stopped never reach onEventMainThread.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
