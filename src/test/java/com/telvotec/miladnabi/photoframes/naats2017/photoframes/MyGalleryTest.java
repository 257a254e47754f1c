/*
 * Checks MyGallery after covers are saved from the launcher. It lists one cell per saved file and
 * closes its "Loading ..." progress dialog once the images are loaded. A tap opens ImageDetail,
 * which decodes that file into a bitmap, and an existing but empty folder leaves the grid without
 * an adapter.
 */
package com.telvotec.miladnabi.photoframes.naats2017.photoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.GridView;
import android.widget.ImageView;

import com.telvotec.miladnabi.photoframes.naats2017.R;
import com.telvotec.miladnabi.photoframes.naats2017.UserSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MyGalleryTest {

    @Test
    public void listsEverySavedFrameAndOpensTheTappedOne() {
        UserSteps.saveCover(0);
        // Covers 0 and 1 are saved as wall_1.png and wall_2.png, and the gallery is opened with
        // the intent from the second save.
        MyGallery gallery = UserSteps.openGallery(UserSteps.saveCover(1)).get();
        GridView grid = gallery.findViewById(R.id.gridView);

        Dialog loading = ShadowDialog.getLatestDialog();
        assertEquals("Loading ...", shadowOf((ProgressDialog) loading).getMessage().toString());
        // The dialog was shown while the background task loaded and is dismissed by the time
        // openGallery returns.
        assertFalse(loading.isShowing());
        assertEquals(2, grid.getAdapter().getCount());
        Intent opened = UserSteps.tapFrame(gallery, 1);
        assertEquals(ImageDetail.class.getName(), opened.getComponent().getClassName());
        String name = opened.getStringExtra("ImgUrl");
        // Either name is accepted because the order of the gallery's files is not fixed.
        assertTrue(name.equals("wall_1.png") || name.equals("wall_2.png"));
        ImageDetail detail = Robolectric.buildActivity(ImageDetail.class, opened).setup().get();
        ImageView image = detail.findViewById(R.id.mainImageView);
        // A non-null bitmap shows ImageDetail decoded the saved file named in the "ImgUrl" extra.
        assertNotNull(((BitmapDrawable) image.getDrawable()).getBitmap());
    }

    @Test
    public void anEmptyFolderLeavesTheGridEmpty() {
        // Creates the folder but puts nothing in it, so the gallery finds no files rather than no
        // folder.
        UserSteps.framesFolder().mkdirs();
        MyGallery gallery = UserSteps.openGallery(new Intent()).get();

        assertNull(((GridView) gallery.findViewById(R.id.gridView)).getAdapter());
    }
}
