package com.selrano.fantasydeportes.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * The sign-in screen after a social login: links the social account to an existing one or
 * registers a new one. The fragment gets the social account's id, name, email and provider.
 */
public class SocialLoginActivity extends LoginActivity {

    private Bundle gigyaArguments;

    public static Intent newIntent(Context context, Class<?> fragmentClass, String title, String gigyaId,
                                   String gigyaUserName, String gigyaEmail, String gigyaProvider) {
        Intent intent = new Intent(context, SocialLoginActivity.class);
        intent.putExtra("fragment_class", fragmentClass.getName());
        intent.putExtra("title", title);
        intent.putExtra("gigyaId", gigyaId);
        intent.putExtra("gigyaUserName", gigyaUserName);
        intent.putExtra("gigyaEmail", gigyaEmail);
        intent.putExtra("gigyaProvider", gigyaProvider);
        return intent;
    }

    @Override
    protected void readArguments(Bundle args) {
        super.readArguments(args);
        gigyaArguments = new Bundle();
        for (String key : new String[] {"gigyaId", "gigyaUserName", "gigyaEmail", "gigyaProvider"}) {
            gigyaArguments.putString(key, args.getString(key));
        }
    }

    @Override
    protected void onPrepareArguments(Bundle arguments) {
        arguments.putAll(gigyaArguments);
    }
}
