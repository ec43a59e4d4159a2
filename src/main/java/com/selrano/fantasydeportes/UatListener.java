/*
 * Ready callback for AppConfig. When the remote configuration is ready, it reads the UAT flag,
 * logs it to Crashlytics, and passes it to both BaseRepository and UimRepository so they share the
 * setting.
 */
package com.selrano.fantasydeportes;

import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.selrano.fantasydeportes.admanager.AppConfig;
import com.selrano.fantasydeportes.admanager.ReadyCallback;
import com.selrano.manager2.api.soccer.repository.BaseRepository;
import com.selrano.uim.client.UimRepository;

class UatListener implements ReadyCallback
{

    final FantasyDeportesApplication application;

    UatListener(FantasyDeportesApplication application)
    {
        this.application = application;
    }

    @Override
    public void onReady()
    {
        boolean uat = AppConfig.getInstance().isUatMode();
        Crashlytics.log(Log.DEBUG, "FantasyDeportesApplication", "uatMode: " + uat);
        BaseRepository.setUatEnabled(uat);
        UimRepository.setUseUat(uat);
    }
}
