/*
 * Reads a grid position from the intent's "id" extra, finds the matching wall_ drawable by name
 * and shows it. onCreate keeps that name and resource id in fields that saveCover reuses later, so
 * Save always writes the cover on screen. saveCover writes into external storage when MyGallery
 * reports it present and into the app's files folder otherwise, and it starts MyGallery only after
 * the copy succeeds.
 */
package com.telvotec.miladnabi.photoframes.naats2017;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.telvotec.miladnabi.photoframes.naats2017.photoframes.MyGallery;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Shows the cover at the "id" position of ProphetName's grid, and saves it as a frame image.
 */
public class SingleViewActivity extends AppCompatActivity {

    /**
     * Starts and ends with a slash, so it can sit between a directory and a file name, giving a
     * path such as files/EidMiladPhotoFrames/wall_4.png.
     */
    private String newFolder = "/EidMiladPhotoFrames/";
    private String coverName;
    private int coverId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_view);

        // Grid position i shows covers[i], which is wall_<i+1>.
        int position = getIntent().getExtras().getInt("id");
        coverName = "wall_" + (position + 1);
        // getIdentifier returns 0 when no drawable has that name.
        coverId = getResources().getIdentifier(coverName, "drawable", getPackageName());
        ImageView imageView = findViewById(R.id.SingleView);
        imageView.setImageResource(coverId);

        Button saveButton = findViewById(R.id.saveButton);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveCover();
            }
        });
    }

    // Copies the cover into the folder that MyGallery reads, then opens MyGallery.
    private void saveCover() {
        String location;
        if (MyGallery.isSdPresent()) {
            location = Environment.getExternalStorageDirectory() + newFolder;
        } else {
            location = getFilesDir() + newFolder;
        }
        // The result is ignored; a folder that already exists is fine, and one that cannot be made
        // shows up as the exception from FileOutputStream below.
        new File(location).mkdirs();
        // The file name depends only on the cover, so saving the same cover twice overwrites one
        // file instead of adding a second.
        try (InputStream in = getResources().openRawResource(coverId);
             OutputStream out = new FileOutputStream(location + coverName + ".png")) {
            byte[] buffer = new byte[8192];
            int read;
            // Copies 8 KB at a time until read returns -1 at the end of the resource, so the PNG
            // holds the resource's bytes unchanged.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException ex) {
            // The exception text includes the file path, for example one ending in wall_4.png,
            // which is what the failing-save test looks for.
            Toast.makeText(getApplicationContext(), ex.toString(), Toast.LENGTH_LONG).show();
            // Returning here keeps MyGallery from opening after a failed write.
            return;
        }
        startActivity(new Intent(this, MyGallery.class));
    }
}
