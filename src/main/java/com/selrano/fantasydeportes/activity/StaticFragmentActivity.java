package com.selrano.fantasydeportes.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.selrano.fantasydeportes.fragment.ChangeLanguageFragment;
import com.selrano.fantasydeportes.fragment.StaticPathFragment;

/**
 * A titled screen holding one static web page (StaticPathFragment on a path or URL), or the
 * language screen when no path is given.
 */
public class StaticFragmentActivity extends LoginActivity {

    private String path;

    /**
     * The language screen; started for a result.
     */
    public static Intent newIntent(Context context, int titleRes) {
        Intent intent = new Intent(context, StaticFragmentActivity.class);
        intent.putExtra("fragment_class", ChangeLanguageFragment.class.getName());
        intent.putExtra("title", context.getString(titleRes));
        return intent;
    }

    /**
     * A web page; callers may start it from a context that is no activity.
     */
    public static Intent newIntent(Context context, String path, int titleRes) {
        Intent intent = new Intent(context, StaticFragmentActivity.class);
        intent.putExtra("fragment_class", StaticPathFragment.class.getName());
        intent.putExtra("title", context.getString(titleRes));
        intent.putExtra("path", path);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    protected void readArguments(Bundle args) {
        super.readArguments(args);
        path = args.getString("path");
    }

    @Override
    protected void onPrepareArguments(Bundle arguments) {
        arguments.putString("path", path);
    }
}
