package com.selrano.fantasydeportes.ui;

import android.view.View;

/**
 * Useful command pattern object for implementing LoadingOverlay functionality.
 *
 * This command is run on the UI thread by the overlay
 *
 */
class HideOverlayTask implements Runnable
{
	final LoadingOverlay owner;

	HideOverlayTask(LoadingOverlay owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		// Runs on the main looper and reads owner.container at run time.
		owner.container.setVisibility(View.GONE);
	}
}
