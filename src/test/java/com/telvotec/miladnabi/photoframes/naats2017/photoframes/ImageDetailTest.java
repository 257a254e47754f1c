/*
 * Reaches ImageDetail the way a user does: openFrame saves covers, opens the gallery, taps its
 * first frame and keeps the gallery in the background. The tests then check the share intent and
 * its content URI, and a delete dialog where No keeps the frame and Yes deletes it and closes the
 * screen. They also check that deleting an already missing file shows "error", and that a tap on
 * the image slides the top and bottom menus out and back. The gallery controller is kept in a
 * field so that the delete tests can bring the gallery back and count what is left.
 */
package com.telvotec.miladnabi.photoframes.naats2017.photoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.GridView;

import com.telvotec.miladnabi.photoframes.naats2017.R;
import com.telvotec.miladnabi.photoframes.naats2017.UserSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ImageDetailTest {

    /**
     * Set by openFrame; the delete tests call restart and resume on it to reload the gallery after
     * a frame is gone.
     */
    private ActivityController<MyGallery> gallery;

    /** Saves the covers at the given positions from the launcher and opens the gallery's first frame. */
    private ImageDetail openFrame(int... covers) {
        // Only the intent from the last save is used; with no covers it stays null.
        Intent fromSave = null;
        for (int cover : covers) {
            fromSave = UserSteps.saveCover(cover);
        }
        gallery = UserSteps.openGallery(fromSave);
        // Position 0 is whichever file the gallery lists first, which is not pinned to a
        // particular name when several frames exist.
        Intent opened = UserSteps.tapFrame(gallery.get(), 0);
        // Pausing and stopping leaves the gallery where it would be beneath an open ImageDetail,
        // so restart and resume later show what it reloads.
        gallery.pause().stop();
        return Robolectric.buildActivity(ImageDetail.class, opened).setup().get();
    }

    @Test
    public void shareOffersTheFrameThroughTheAppsProvider() {
        // With external storage mounted, Save writes there, and the shared URI therefore uses the
        // external_frames root.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Cover 2 is saved as wall_3.png, the name expected at the end of the URI path.
        ImageDetail detail = openFrame(2);

        detail.findViewById(R.id.shareButton).performClick();

        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser must carry the read grant, or the app picked from it could not open the
        // content URI.
        assertTrue((chooser.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals("Eid Milad un Nabi App", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Download Eid Milad un Nabi 2017 App"));
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("com.telvotec.miladnabi.photoframes.naats2017.provider", stream.getAuthority());
        // The path is the provider's root name for the frames folder followed by the file name, so
        // no file-system path leaks into the URI.
        assertEquals("/external_frames/wall_3.png", stream.getPath());
    }

    @Test
    public void deleteAsksAndDeletesOnlyOnYes() {
        // Saving two covers leaves one frame behind after a delete, so the gallery count can be
        // checked at 1.
        ImageDetail detail = openFrame(0, 1);

        detail.findViewById(R.id.saved_gallery).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(detail.getString(R.string.removeoption), shadowOf(ask).getTitle().toString());
        assertEquals(detail.getString(R.string.deleteimage), shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling runs any work the dialog button posted to the main thread before the folder is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        // After No both files remain and the screen stays open.
        assertEquals(2, UserSteps.framesFolder().list().length);
        assertFalse(detail.isFinishing());

        detail.findViewById(R.id.saved_gallery).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, UserSteps.framesFolder().list().length);
        assertTrue(detail.isFinishing());
        // The detail screen only finishes; the gallery shows the deletion only after it is
        // restarted and reloads.
        gallery.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((GridView) gallery.get().findViewById(R.id.gridView)).getAdapter().getCount());

        ImageDetail gone = Robolectric.buildActivity(ImageDetail.class, UserSteps.tapFrame(gallery.get(), 0)).setup().get();
        // Removes the files behind the open screen, so Yes then finds nothing to delete; that path
        // shows an "error" toast and keeps the screen open.
        for (File frame : UserSteps.framesFolder().listFiles()) {
            frame.delete();
        }
        gone.findViewById(R.id.saved_gallery).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("error", ShadowToast.getTextOfLatestToast());
        assertFalse(gone.isFinishing());
    }

    @Test
    public void deletingTheLastFrameEmptiesTheGallery() {
        ImageDetail detail = openFrame(0);

        detail.findViewById(R.id.saved_gallery).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        gallery.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // Reads the grid's own count, which is 0 whether the gallery sets an empty adapter or none
        // at all.
        assertEquals(0, ((GridView) gallery.get().findViewById(R.id.gridView)).getCount());
    }

    @Test
    public void aTapOnTheImageHidesTheMenusAndTheNextShowsThem() {
        ImageDetail detail = openFrame(0);
        View image = detail.findViewById(R.id.mainImageView);
        View top = detail.findViewById(R.id.menuTop);
        View bottom = detail.findViewById(R.id.menuBottom);

        // Sends a lone finger-up, with no down before it; the image reacts to that event alone.
        lift(image);
        // When hidden, the top menu ends its height above its place and the bottom menu its height
        // below; 0.5 allows for float rounding.
        assertEquals(-top.getHeight(), endOffset(top), 0.5f);
        assertEquals(bottom.getHeight(), endOffset(bottom), 0.5f);
        // Checks the heights are positive, so the offsets above cannot pass as 0 equals 0.
        assertTrue(top.getHeight() > 0 && bottom.getHeight() > 0);
        lift(image);
        assertEquals(0, endOffset(top), 0.5f);
        // The second tap slides both menus back to an offset of 0.
        assertEquals(0, endOffset(bottom), 0.5f);
    }

    private static void lift(View image) {
        // Time 0 and point (10, 10) suffice, since the image only has to receive an up event.
        image.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    /** How far down the menu's animation leaves it once it has run, in pixels. */
    private static float endOffset(View menu) {
        Animation slide = menu.getAnimation();
        // fillAfter keeps the last frame applied once the animation ends, which is what leaves a
        // menu off screen.
        assertTrue(slide.getFillAfter());
        // Initialises with the menu's size and a 480 by 800 parent, which size- or parent-relative
        // translations need before they can be computed.
        slide.initialize(menu.getWidth(), menu.getHeight(), 480, 800);
        slide.setStartTime(0);
        Transformation end = new Transformation();
        // Starting at 0 and asking for the time equal to the duration gives the animation's final
        // frame.
        slide.getTransformation(slide.getDuration(), end);
        float[] values = new float[9];
        end.getMatrix().getValues(values);
        // MTRANS_Y is the matrix's vertical translation, the menu's final downward shift in
        // pixels.
        return values[Matrix.MTRANS_Y];
    }
}
