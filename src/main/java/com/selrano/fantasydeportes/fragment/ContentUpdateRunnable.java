package com.selrano.fantasydeportes.fragment;

import android.util.Log;

import com.selrano.manager2.api.soccer.model.lineup.feed.LineupDefaultResponse;

/**
 * Executes the update content method in a Runnable.
 */
class ContentUpdateRunnable implements Runnable {

    /**
     * Fragment whose updateContent() receives the lineup captured when the task was posted.
     */
    final TeamSubFragment parent;
    final LineupDefaultResponse response;

    ContentUpdateRunnable(TeamSubFragment parent, LineupDefaultResponse response) {
        this.parent = parent;
        this.response = response;
    }

    @Override
    public void run() {
        // skip the update if the fragment is no longer attached to an activity
        if (parent.getActivity() == null) {
            Log.d("TeamSubFragment", "Canceling updateContent task, no activity found");
        } else {
            // Runs only while getActivity() is non-null.
            parent.updateContent(response);
        }
    }
}
