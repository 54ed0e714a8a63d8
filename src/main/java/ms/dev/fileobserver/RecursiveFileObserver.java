/*
 * Watches a directory tree by placing one SingleFileObserver on each directory, capped at
 * MAX_WATCHES, and routes their events to the outer onEvent with full paths. A delete or move
 * event on a video, audio or nomedia file sends an app-internal "ACTION_MSG_OBS" broadcast,
 * debounced to at most one per DEBOUNCE_MS. New writable directories reported by events get their
 * own observer while watching is active. The outer observer never calls super.startWatching, so
 * the root itself is watched by a SingleFileObserver. The observers and watchedPaths lists are
 * shared under the object lock; stopWatching resets them to null so startWatching can rebuild.
 */
package ms.dev.fileobserver;

import android.content.Context;
import android.content.Intent;
import android.os.FileObserver;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Stack;

import ms.dev.analytics.CrashLogger;
import nativelib.mediaplayer.utils.MediaUtils;
import timber.log.Timber;

public class RecursiveFileObserver extends FileObserver {
	public static int defaultMask = 2120;

	private static final int MAX_WATCHES = 4000;
	private static final long DEBOUNCE_MS = 500;

	/**
	 * Held weakly so the observer does not keep the Context alive; once it is collected,
	 * notifications are silently dropped.
	 */
	private final WeakReference<Context> contextRef;
	private final String rootPath;
	private final int mask;

	private List<SingleFileObserver> observers;
	private Set<String> watchedPaths;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable flushRunnable = this::notifyChange;

	/**
	 * Volatile because it is written where a flush runs and read in throttleNotify on the observer
	 * threads. Starting at 0 makes the first qualifying event flush immediately.
	 */
	private volatile long lastEventTime = 0;

	public RecursiveFileObserver(Context context, String path, int mask) {
		super(path, mask);
		this.contextRef = new WeakReference<>(context);
		this.rootPath = path;
		this.mask = mask;
		this.watchedPaths = new HashSet<>();
	}

	private void notifyChange() {
		// The time is recorded before the context check, so even a dropped broadcast restarts the
		// debounce window.
		lastEventTime = SystemClock.elapsedRealtime();

		Context context = contextRef.get();
		if (context == null) return;

		Intent intent = new Intent();
		intent.setAction("ACTION_MSG_OBS");
		// Limiting the intent to the app's own package keeps the broadcast from reaching other
		// apps.
		intent.setPackage(context.getPackageName());
		context.sendBroadcast(intent);
	}

	private void throttleNotify() {
		long now = SystemClock.elapsedRealtime();
		long delta = now - lastEventTime;

		// Any pending flush is cancelled first, so a burst of events collapses into one broadcast.
		// Example: last flush at 800 ms, event at 1000 ms gives delta 200, so a flush is posted
		// for 300 ms later, at 1300 ms, exactly 500 ms after the previous one.
		handler.removeCallbacks(flushRunnable);
		if (delta >= DEBOUNCE_MS) {
			// Last event is above the debounce interval so flush immediately.
			notifyChange();
			return;
		}
		// Schedule a flush once debounce interval is reached.
		handler.postDelayed(flushRunnable, DEBOUNCE_MS - delta);
	}

	@Override
	public void onEvent(int event, String path) {
		if (path == null) {
			return;
		}
		Timber.tag("FileObserver").d("OBSERVER: "+path+", "+event);
		// Each flag tests one bit of the event mask, so a combined mask can set several flags at
		// once.
		boolean isDelete = (event & FileObserver.DELETE) != 0;
		boolean isMovedFrom = (event & FileObserver.MOVED_FROM) != 0;
		boolean isMovedTo = (event & FileObserver.MOVED_TO) != 0;
		boolean isDeleteSelf = (event & FileObserver.DELETE_SELF) != 0;
		boolean isMoveSelf = (event & FileObserver.MOVE_SELF) != 0;
		try {
			if (isDelete || isMovedFrom || isMovedTo || isDeleteSelf || isMoveSelf) {
				// Only the path's extension decides whether a broadcast is sent; the file itself
				// is not read.
				String extension = MediaUtils.getFileExtension(path);
				if (MediaUtils.isVideoFile(extension) || MediaUtils.isAudioFile(extension) || MediaUtils.isNoMediaFile(extension)) {
					Timber.tag("FileObserver").d("OBSERVER_EXE: "+path+", "+event);
					throttleNotify();
				}
			}
			// check if it's a directory
			File directory = new File(path);
			// This runs for any event, so a directory that is created or moved in gets a watcher
			// as soon as an event names it.
			if (directory.isDirectory() && directory.exists() && directory.canWrite()) {
				// add a new recursive listener
				synchronized (this) {
					// A null watchedPaths means watching was stopped. Paths are compared as given,
					// not canonicalized, and the MAX_WATCHES cap counts the observers from
					// startWatching as well.
					if (watchedPaths != null && observers.size()<MAX_WATCHES && !watchedPaths.contains(path)) {
						RecursiveFileObserver.SingleFileObserver o = new RecursiveFileObserver.SingleFileObserver(path, mask);
						observers.add(o);
						watchedPaths.add(path);
						o.startWatching();
						Timber.tag("FileObserver").d("OBSERVER_ADD: "+path+", "+event);
					}
				}
			}
		} catch (Throwable t) {
			// Every Throwable is logged rather than rethrown, so one bad path does not stop later
			// events from being handled.
			CrashLogger.recordException(t);
		}
	}

	@Override
	public synchronized void startWatching() {
		try {
			// A second call while already watching does nothing; stopWatching must run before the
			// tree is rescanned.
			if (observers != null) {
				return;
			}
			observers = new ArrayList<>();
			watchedPaths = new HashSet<>();
			Stack<String> stack = new Stack<>();
			Set<String> pathSet = new HashSet<>();

			// Start by watching the root directory
			stack.push(rootPath);

			// Recursively watch all subdirectories
			// -- stop after MAX_WATCHES
			while (!stack.empty() && observers.size()<MAX_WATCHES) {
				String parent = stack.pop();
				File path = new File(parent);
				String realPath;
				try {
					realPath = path.getCanonicalPath();
				} catch (IOException e) {
					continue; // Skip paths that cannot be resolved
				}
				// Comparing canonical paths stops symlinked directories from being watched twice
				// or looping forever, while the observer itself still uses the uncanonicalized
				// path.
				if (!pathSet.add(realPath)) {
					continue; // Skip duplicate canonical paths
				}
				observers.add(new SingleFileObserver(parent, mask));
				File[] files = path.listFiles();
				// An unreadable directory still gets its own observer; only its children are
				// skipped.
				if (files == null) continue;
				for (File file : files) {
					if (file == null || !file.isDirectory()) continue;
					String name = file.getName();
					if (!name.equals(".") && !name.equals("..")) {
						stack.push(file.getPath());
					}
				}
			}

			// Start watching
			for (int i = 0; i < observers.size(); i++) {
				observers.get(i).startWatching();
				watchedPaths.add(observers.get(i).getPath());
			}
		} catch (Throwable t) {
			CrashLogger.recordException(t);
		}
	}

	@Override
	public synchronized void stopWatching() {
		// Cancelling the pending flush first ensures no broadcast fires after stopping.
		handler.removeCallbacks(flushRunnable);
		if (observers == null) return;
		for (int i = 0; i < observers.size(); i++) {
			observers.get(i).stopWatching();
		}
		observers.clear();
		watchedPaths.clear();
		// Nulling both lists lets startWatching rebuild and makes onEvent stop adding new
		// directories.
		observers = null;
		watchedPaths = null;
	}

	private class SingleFileObserver extends FileObserver {
		private final String path;

		public SingleFileObserver(String path, int mask) {
			super(path, mask);
			this.path = path;
		}

		public String getPath() {
			return path;
		}

		@Override
		public void onEvent(int event, String file) {
			// The relative name is joined to the watched directory, so the outer handler always
			// receives a path it can test with File.
			String newPath = path + '/' + file;
			RecursiveFileObserver.this.onEvent(event, newPath);
		}
	}
}
