/*
 * Queues lineup operations as LoaderTask objects on the single background executor from
 * LineupLoaderBase, so they run one at a time in the order requested. Each task calls the
 * LineupRepository with the session's app token. Tasks that change the lineup pass the result to
 * cacheLineup, which stores it in UserSession and posts a LineupResult on the default EventBus.
 * One instance is shared app-wide.
 */
package com.selrano.fantasydeportes.loaders;

import com.crashlytics.android.Crashlytics;
import de.greenrobot.event.EventBus;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.selrano.fantasydeportes.admanager.UserSession;
import com.selrano.fantasydeportes.events.LineupResult;
import com.selrano.manager2.api.soccer.repository.LineupRepository;
import com.selrano.manager2.api.soccer.model.lineup.FieldSlot;
import com.selrano.manager2.api.soccer.model.lineup.feed.LineupDefaultResponse;

public class LineupLoader extends LineupLoaderBase {
    private static LineupLoader instance;
    LineupRepository lineupClient;
    UserSession session = UserSession.getInstance();
    /**
     * Volatile because InitTask writes it on the executor thread while initLineup reads it on the
     * caller's thread.
     */
    volatile boolean initRunning = false;

    private LineupLoader(Context context, Fragment fragment) {
        super(context, fragment);
        lineupClient = new LineupRepository(context);
    }

    public static synchronized LineupLoader getInstance(Context context) {
        return getInstance(context, null);
    }

    /**
     * Only the first call's context and fragment are used; later calls return the existing
     * instance and ignore both arguments.
     */
    public static synchronized LineupLoader getInstance(Context context, Fragment fragment) {
        if (instance == null) {
            instance = new LineupLoader(context, fragment);
        }
        return instance;
    }

    /**
     * A null response is neither cached nor posted, so subscribers hear only about lineups the
     * session holds.
     */
    void cacheLineup(String uid, LineupDefaultResponse response) {
        if (response != null) {
            UserSession.getInstance().setLineup(uid, response);
            EventBus.getDefault().post(new LineupResult(uid, response));
        }
    }

    public void initLineup(String lineupId) {
        Crashlytics.log(Log.DEBUG, "LineupLoader", "Starting init task");
        // Only an init task that is already running blocks this; one still waiting in the queue
        // does not.
        if (initRunning)
            Log.d("LineupLoader", "Init task is already running, not starting another");
        else
            getExecutor().execute(new InitTask(this, lineupId));
    }

    public void substituteFieldPlayer(String playerId, FieldSlot slot) {
        Crashlytics.log(Log.DEBUG, "LineupLoader", "Starting substituteFieldPlayer task");
        getExecutor().execute(new SubstituteTask(this, slot, playerId));
    }

    public void chooseCaptain(String lineupId, String playerId) {
        Crashlytics.log(Log.DEBUG, "LineupLoader", "Starting chooseCaptain task");
        getExecutor().execute(new ChooseCaptainTask(this, lineupId, playerId));
    }

    public void autoComplete(String lineupId) {
        Crashlytics.log(Log.DEBUG, "LineupLoader", "Starting autoComplete task");
        getExecutor().execute(new AutoCompleteTask(this, lineupId));
    }

    /**
     * This task's result is posted as a PlaceablePlayersEvent rather than cached.
     */
    public void placeablePlayersForSlot(String lineupId, FieldSlot slot) {
        Crashlytics.log(Log.DEBUG, "LineupLoader", "Starting placeablePlayersForSlot task");
        getExecutor().execute(new PlaceablePlayersTask(this, lineupId, slot));
    }

    public void updateFormation(String lineupId, String formationId) {
        Crashlytics.log(Log.DEBUG, "LineupLoader", "Starting updateFormation task");
        getExecutor().execute(new UpdateFormationTask(this, lineupId, formationId));
    }
}
