package com.selrano.fantasydeportes.ui;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.selrano.fantasydeportes.R;

import java.util.HashMap;
import java.util.Map;

/**
 * A view that is displayed during loading
 * <p/>
 * This will be a singleton interstitial progress spinner that can be turned on or off
 */
public class LoadingOverlay
{
	/**
	 * Null until attach; every show and hide call returns early while it is null.
	 */
	ViewGroup container;

	/**
	 * Show calls counted right away; the overlay is hidden when this drops back to 0.
	 */
	private int pendingCount = 0;

	private static LoadingOverlay instance;

	/**
	 * Show calls deferred while their fragment was not visible, replayed by flushFragment. Entries
	 * are never removed, only decremented toward 0.
	 */
	private Map<Fragment, Integer> fragmentCounts = new HashMap<>();

	private LoadingOverlay()
	{
	}

	public static LoadingOverlay getInstance()
	{
		// An instance created here has no container until attach is called.
		if (null == instance)
		{
			instance = new LoadingOverlay();
		}
		return instance;
	}

	public static void attach(ViewGroup viewHolder)
	{
		// Always builds a fresh instance, so counts start at zero and the holder's existing
		// children are removed. References taken earlier from getInstance keep the old instance.
		instance = new LoadingOverlay();
		if (viewHolder != instance.container)
		{
			viewHolder.removeAllViews();

			instance.container = viewHolder;

			Context context = instance.container.getContext();

			LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflating with a root adds the spinner to the container and returns the container,
			// which findViewById then searches.
			View v = inflater.inflate(R.layout.view_loading_spinner, instance.container);

			ProgressBar progressBar = (ProgressBar)v.findViewById(R.id.loading_progressbar);
			progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN);

			// Starts hidden and not clickable; only the posted tasks change visibility.
			instance.container.setVisibility(View.GONE);
			instance.container.setClickable(false);
		}
	}

	/**
	 * Perform the given task on the main queue
	 */
	private void postOnMainThread(Runnable task)
	{
		// Visibility changes always run on the main thread, whatever thread called show or hide.
		new Handler(Looper.getMainLooper()).post(task);
	}

	private void postShow()
	{
		postOnMainThread(new ShowOverlayTask(this));
	}

	/**
	 * bump the pending count for the given fragment
	 *
	 * @param fragment
	 */
	private void addFragment(Fragment fragment)
	{
		if (!fragmentCounts.containsKey(fragment)) fragmentCounts.put(fragment, 0);
		int count = fragmentCounts.get(fragment);
		count++;
		fragmentCounts.put(fragment, count);
	}

	/**
	 * remove the given fragment from pending actions
	 *
	 * @param fragment
	 * @return number of actions left on the fragment
	 */
	private int removeFragment(Fragment fragment)
	{
		int count = 0;
		if (fragmentCounts.containsKey(fragment))
		{
			// Never goes below 0; an unknown fragment returns 0 without adding an entry.
			count = Math.max(fragmentCounts.get(fragment) - 1, 0);
			fragmentCounts.put(fragment, count);
		}
		return count;
	}

	private void postHide()
	{
		postOnMainThread(new HideOverlayTask(this));
	}

	private boolean hasFragment(Fragment fragment)
	{
		return fragmentCounts.containsKey(fragment) && fragmentCounts.get(fragment) > 0;
	}

	public synchronized void showFor(Fragment fragment)
	{
		if ((null == container)) return;
		// A null or visible fragment counts immediately; an invisible one only records a deferred
		// call.
		if ((null == fragment) || fragment.getUserVisibleHint())
		{
			pendingCount = pendingCount + 1;
			postShow();
		}
		else
		{
			addFragment(fragment);
		}
	}

	public synchronized void show()
	{
		showFor(null);
	}

	/**
	 * Replays the show calls that were deferred while the fragment was not
	 * visible.
	 *
	 * @param fragment
	 */
	public synchronized void flushFragment(Fragment fragment)
	{
		// Each loop moves one deferred call into pendingCount. Example: 2 deferred calls add 2 to
		// pendingCount and post 2 show tasks.
		if (!fragment.getUserVisibleHint()) return;
		while (hasFragment(fragment))
		{
			removeFragment(fragment);
			showFor(fragment);
		}
	}

	public synchronized void hide()
	{
		hideFor(null);
	}

	public synchronized void hideFor(Fragment fragment)
	{
		if (null == container) return;
		// For a fragment with deferred calls, a hide cancels one of them instead of touching
		// pendingCount.
		if (null != fragment && hasFragment(fragment)) removeFragment(fragment);
		else
		{
			// Clamped at 0, so every hide while nothing is pending posts another hide task.
			pendingCount = Math.max(pendingCount - 1, 0);
			if (pendingCount == 0) postHide();
		}
	}
}
