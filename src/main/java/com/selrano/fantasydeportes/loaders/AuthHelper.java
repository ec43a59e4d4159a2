/*
 * Renews a user's login in two stages. A UIM session refresh produces a new user token, then the
 * app's own authentication turns that token into an app token and loads the current match day uid
 * and the user profile into the shared UserSession. Both methods make blocking repository calls,
 * and LoaderTask calls refreshTokens from its executor thread. Neither method throws: failures are
 * logged to Crashlytics and reported through the return value.
 */
package com.selrano.fantasydeportes.loaders;

import com.crashlytics.android.Crashlytics;
import android.content.Context;
import android.util.Log;

import com.selrano.fantasydeportes.admanager.UserSession;
import com.selrano.manager2.api.soccer.repository.AuthenticationRepository;
import com.selrano.manager2.api.soccer.repository.MatchDaysRepository;
import com.selrano.manager2.api.soccer.repository.UserProfileRepository;
import com.selrano.manager2.api.soccer.model.authentication.feed.AuthenticationResponse;
import com.selrano.uim.client.UimRepository;
import com.selrano.uim.model.UimResponse;

import java.util.Locale;

public class AuthHelper {
    private static final String TAG = AuthHelper.class.getSimpleName();

    /**
     * Returns true only when both the UIM refresh and the following authentication succeed; any
     * exception yields false.
     */
    public static boolean refreshTokens(Context context) {
        UserSession session = UserSession.getInstance();
        boolean retval = false;

        // Without a stored user token there is nothing to refresh, so the method fails at once
        // with no repository call.
        if (session.getUserToken().getValue() == null) {
            Crashlytics.log(Log.DEBUG, TAG, "refreshTokens failed: no existing UIM token to refresh");
            return false;
        }

        try {
            UimRepository uimRepository = new UimRepository(context);
            UimResponse refreshResponse = uimRepository.refreshSession(session.getUserId(), session.getUserToken().getValue(), UimRepository.languageCode(Locale.getDefault()));

            if (!refreshResponse.isSuccess()) {
                Crashlytics.log(Log.WARN, TAG, "refreshTokens failed: couldn't get new UIM token");
                return false;
            } else {
                // The new UIM login is saved before authenticating, because authenticate reads the
                // user token from the session.
                session.saveLoginResponse(context, refreshResponse);
                AuthenticationResponse authResponse = authenticate(context);
                if (authResponse != null && authResponse.isSuccess()) {
                    retval = true;
                }
            }
        } catch (Exception e) {
            Crashlytics.log(Log.WARN, TAG, "refreshTokens failed: " + e.getMessage());
        }
        return retval;
    }

    /**
     * Returns the server's response whether or not it succeeded, or null if any call throws; a
     * null return after setAppToken still leaves the new app token stored.
     */
    public static AuthenticationResponse authenticate(Context context) {
        UserSession session = UserSession.getInstance();
        AuthenticationResponse response;

        try {
            AuthenticationRepository authenticationRepository = new AuthenticationRepository(context);
            response = authenticationRepository.authenticate(session.getUserToken().getValue(), session.getUserId());

            if (response.isSuccess()) {
                String appToken = response.getAuthorization().getAccessToken();
                session.setAppToken(appToken);

                MatchDaysRepository matchDaysRepository = new MatchDaysRepository(context);
                // The app token is stored first and then used for the match day and profile
                // requests.
                session.setPrimaryStatUid(matchDaysRepository.getCurrent(appToken).getUid());

                UserProfileRepository userProfileRepository = new UserProfileRepository(context);
                session.setProfile(userProfileRepository.getProfile(appToken).getProfile());
            } else {
                Crashlytics.log(Log.WARN, TAG, "Neopoly authentication failed");
            }
        } catch (Exception e) {
            Crashlytics.log(Log.WARN, TAG, "Neopoly authentication failed: " + e.getMessage());
            response = null;
        }
        return response;
    }
}
