/*
 * Scripts what a user does, step by step, for the tests. startApp starts ProphetName, tapCover
 * sends a real tap to its grid, and openCover and saveCover build on that to reach
 * SingleViewActivity and press Save. openGallery then starts MyGallery with the intent that Save
 * started, and tapFrame taps one of its cells. Each step that starts a screen returns the Intent
 * that Robolectric recorded, or null if nothing was started. framesFolder repeats the app's own
 * choice of storage, so the tests look where Save wrote.
 */
package com.telvotec.miladnabi.photoframes.naats2017;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.telvotec.miladnabi.photoframes.naats2017.photoframes.MyGallery;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.util.concurrent.Executor;

/**
 * The steps a user takes from the app's start, for the tests.
 */
public class UserSteps {

    public static ProphetName startApp() {
        // setup runs create, start, post-create, resume and visible, so the grid has laid out its
        // cells before any tap.
        return Robolectric.buildActivity(ProphetName.class).setup().get();
    }

    /** Taps the grid cell at position with a finger down and up, and returns what that started. */
    public static Intent tapCover(ProphetName app, int position) {
        RecyclerView grid = app.findViewById(R.id.recycler_view);
        // findViewHolderForAdapterPosition returns null for a cell that is not laid out, so only
        // positions visible in the first screen can be tapped this way.
        View cell = grid.findViewHolderForAdapterPosition(position).itemView;
        // getLeft and getTop are relative to the grid, which matches the coordinates that
        // dispatchTouchEvent on the grid expects; the tap lands in the cell's centre.
        float x = cell.getLeft() + cell.getWidth() / 2f;
        float y = cell.getTop() + cell.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The finger lifts 50 ms later at the same point, well inside the long-press time, so
        // RecyclerItemClickListener's detector reports a single tap on this up event.
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // getNextStartedActivity removes the intent it returns from Robolectric's record, and it
        // gives null when the tap started nothing.
        return shadowOf(app).getNextStartedActivity();
    }

    public static SingleViewActivity openCover(int position) {
        return Robolectric.buildActivity(SingleViewActivity.class, tapCover(startApp(), position)).setup().get();
    }

    /** Opens the cover at position from the launcher, presses Save and returns what that started. */
    public static Intent saveCover(int position) {
        SingleViewActivity cover = openCover(position);
        cover.findViewById(R.id.saveButton).performClick();
        // Null here means Save started nothing, as happens when the write fails.
        return shadowOf(cover).getNextStartedActivity();
    }

    /** Starts the saved-frames gallery with the intent that Save started, its images loaded. */
    public static ActivityController<MyGallery> openGallery(Intent fromSave) {
        // the gallery's background task runs at once, so that idling the main looper finishes it
        ShadowPausedAsyncTask.overrideExecutor(new Executor() {
            @Override
            public void execute(Runnable command) {
                command.run();
            }
        });
        ActivityController<MyGallery> gallery = Robolectric.buildActivity(MyGallery.class, fromSave).setup();
        // Idling runs the work posted to the main thread, including the task's onPostExecute, so
        // the grid is filled when this returns.
        shadowOf(Looper.getMainLooper()).idle();
        return gallery;
    }

    /** Taps the gallery's cell at position and returns what that started. */
    public static Intent tapFrame(Activity gallery, int position) {
        GridView grid = gallery.findViewById(R.id.gridView);
        // getView with a null convertView builds a fresh cell, and performItemClick hands it to
        // the grid's item-click listener as a user tap would.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, 0);
        return shadowOf(gallery).getNextStartedActivity();
    }

    /** The folder that Save and MyGallery use: on external storage when it is mounted. */
    public static File framesFolder() {
        // Must pick the same place as SingleViewActivity.saveCover, or the tests would look in a
        // folder Save never wrote.
        if (MyGallery.isSdPresent()) {
            return new File(Environment.getExternalStorageDirectory(), "EidMiladPhotoFrames");
        }
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), "EidMiladPhotoFrames");
    }
}
