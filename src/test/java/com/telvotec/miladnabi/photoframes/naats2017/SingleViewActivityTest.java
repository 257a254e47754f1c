/*
 * Presses Save on covers through UserSteps and checks the frames folder and what was started.
 * Saving cover 3 twice and cover 5 once leaves exactly wall_4.png and wall_6.png. A plain file
 * placed where the folder belongs makes the write fail, and then a toast names the file and
 * nothing is started.
 */
package com.telvotec.miladnabi.photoframes.naats2017;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.telvotec.miladnabi.photoframes.naats2017.photoframes.MyGallery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SingleViewActivityTest {

    @Test
    public void saveKeepsOneFilePerCoverAndOpensTheGallery() {
        Intent opened = UserSteps.saveCover(3);
        // The second save of cover 3 writes the same wall_4.png again, so the folder still holds
        // one file for it.
        UserSteps.saveCover(3);
        UserSteps.saveCover(5);

        assertEquals(MyGallery.class.getName(), opened.getComponent().getClassName());
        String[] saved = UserSteps.framesFolder().list();
        // list gives names in no fixed order, so they are sorted before the comparison.
        Arrays.sort(saved);
        assertArrayEquals(new String[]{"wall_4.png", "wall_6.png"}, saved);
    }

    @Test
    public void aFailedWriteShowsTheErrorAndOpensNothing() throws Exception {
        File folder = UserSteps.framesFolder();
        // Makes the parent but creates the folder's own path as an empty file, so mkdirs cannot
        // make the folder and opening wall_4.png inside it throws.
        folder.getParentFile().mkdirs();
        folder.createNewFile();

        assertNull(UserSteps.saveCover(3));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("wall_4.png"));
    }
}
