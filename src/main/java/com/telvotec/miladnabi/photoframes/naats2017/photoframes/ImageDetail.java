/*
 * Shows one saved frame image full screen, building its path from the file name in the "ImgUrl"
 * extra and the same folder that MyGallery lists. Lifting a finger off the image toggles slide
 * animations that hide or show the top and bottom menus. The share button hands the file to other
 * apps as a FileProvider content URI with read permission granted. The saved_gallery button asks
 * for confirmation, deletes the file, raises the static deleted flag that MyGallery checks in
 * onStart, and closes this screen.
 */
package com.telvotec.miladnabi.photoframes.naats2017.photoframes;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ShareCompat;
import android.support.v4.content.FileProvider;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.Toast;

import com.telvotec.miladnabi.photoframes.naats2017.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;

public class ImageDetail extends Activity implements View.OnTouchListener, View.OnClickListener {

    /**
     * Shared with MyGallery: set true here after a successful delete, and set back to false by
     * MyGallery.onStart once it has started a reload.
     */
    static public boolean deleted = false;
    private ImageView mainImageView;
    private TableLayout menuBottom;
    private RelativeLayout menuTop;
    private ImageView mailButton;
    private ImageView delButton;
    private Button shareButton;
    private Button saved_gallery;
    /**
     * True while the menus are showing; onTouch flips it on every ACTION_UP.
     */
    private Boolean onOff = true;
    /**
     * Holds the bare file name from the intent at first; onCreate then replaces it with the full
     * path used for decoding, sharing and deleting.
     */
    private String imgUrl = null;
    /**
     * Must be the same folder MyGallery lists, because only the file name is passed between them.
     * For example, a storage root of /storage/emulated/0 and the name a.jpg give
     * /storage/emulated/0/EidMiladPhotoFrames/a.jpg.
     */
    private String newFolder = "/EidMiladPhotoFrames/";
    private String extStorageDirectory = Environment.getExternalStorageDirectory()
            .toString();
    public static InterstitialAd mInterstitialAd;
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // load ads
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        // Window features must be requested before setContentView adds content, or the platform
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.image_detail);

        adView = findViewById(R.id.adView_image_detail);
        // Load ad
        adView.loadAd(adRequest);
        // Any failure from view lookup through decoding is shown as a toast with the exception
        // text, and the activity stays open with whatever was set up before it.
        try {
            mainImageView = findViewById(R.id.mainImageView);
            shareButton = findViewById(R.id.shareButton);
            saved_gallery = findViewById(R.id.saved_gallery);
            menuTop = findViewById(R.id.menuTop);
            menuBottom = findViewById(R.id.menuBottom);

            Bundle exBundle = getIntent().getExtras();
            if (exBundle != null)
                imgUrl = exBundle.getString("ImgUrl");
            // Uses external storage only when it is mounted read-write, and the app's private
            // files directory otherwise, matching MyGallery.readImage.
            if (isSdPresent()) {
                imgUrl = extStorageDirectory + newFolder + imgUrl;
            } else {
                imgUrl = getFilesDir() + newFolder + imgUrl;
            }

            if (imgUrl != null) {
                // decodeFile returns null for a file it cannot read or decode, which leaves the
                // image view empty.
                Bitmap bi = BitmapFactory.decodeFile(imgUrl);
                mainImageView.setImageBitmap(bi);

            }

            // Listeners are attached only after loading, so an exception above leaves the image
            // and buttons without handlers.
            mainImageView.setOnTouchListener(this);
            shareButton.setOnClickListener(this);
            saved_gallery.setOnClickListener(this);
        } catch (Exception ex) {
            Toast
                    .makeText(getApplicationContext(), ex.toString(),
                            Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Only the MEDIA_MOUNTED state counts; a read-only mount or removed card returns false.
     */
    public static boolean isSdPresent() {

        return android.os.Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED);

    }

    /**
     * Each finger lift flips onOff and slides both menus out of view or back. Returning true
     * consumes every touch event on the image.
     */
    public boolean onTouch(View view, MotionEvent event) {
        // Down and move events do nothing but are still consumed, so each gesture toggles the
        // menus once, when the finger lifts.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                if (onOff) {
                    onOff = false;
                    menuTop.startAnimation(AnimationUtils.loadAnimation(
                            ImageDetail.this, R.anim.menu_top_slide_up));
                    menuBottom.startAnimation(AnimationUtils.loadAnimation(
                            ImageDetail.this, R.anim.menu_bottom_slide_down));
                } else {
                    onOff = true;
                    menuTop.startAnimation(AnimationUtils.loadAnimation(
                            ImageDetail.this, R.anim.menu_top_slide_down));
                    menuBottom.startAnimation(AnimationUtils.loadAnimation(
                            ImageDetail.this, R.anim.menu_bottom_slide_up));
                }
                break;
        }
        return true;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            // saved_gallery is the delete control; it leads to the confirmation dialog.
            case R.id.saved_gallery:
                confirmDelete();
                break;
            case R.id.shareButton:
                File f = new File(imgUrl);
                // getUriForFile throws IllegalArgumentException unless the authority
                // "<package>.provider" names a registered provider whose configured paths contain
                // this file.
                Uri imageUri = FileProvider.getUriForFile(ImageDetail.this,
                        getApplicationContext().getPackageName() + ".provider", f);

                // The read-URI grant on the chooser intent lets the chosen app open the content
                // URI without storage permission.
                Intent intent = ShareCompat.IntentBuilder.from(ImageDetail.this).setType("image/*")
                        .setSubject("Eid Milad un Nabi App")
                        .setText("Download Eid Milad un Nabi 2017 App: \n\nhttps://goo.gl/hCg7Po")
                        .setStream(imageUri).setChooserTitle("Share image File")
                        .createChooserIntent()
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(intent);
                break;

            default:
                break;
        }
    }

    // Asks for confirmation and deletes the shown image.
    private void confirmDelete() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // Setting Dialog Title
        builder.setTitle(getString(R.string.removeoption));

        // Setting Dialog Message
        builder.setMessage(getString(R.string.deleteimage));
        builder.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        boolean isCheck;
                        File fileDel = new File(imgUrl);
                        // File.delete reports failure by returning false rather than throwing, so
                        // a failed delete ends in the "error" toast and the screen stays open.
                        isCheck = fileDel.delete();
                        if (isCheck) {
                            // The flag is set before finish so that MyGallery's onStart, which
                            // runs when it returns to the front, sees it and reloads.
                            deleted = true;
                            finish();
                            // Refreshes the grid through MyGallery's static adapter while it still
                            // holds the old bitmap list; the real reload happens in
                            // MyGallery.onStart.
                            MyGallery.imageAdapter.notifyDataSetChanged();
                            return;
                        } else {
                            Toast.makeText(getApplicationContext(), "error",
                                    Toast.LENGTH_LONG).show();
                        }

                    }
                });

        builder.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                        dialog.cancel();
                    }
                });

        AlertDialog alertDialog = builder.create();

        alertDialog.show();

    }


    /**
     * Returns false only when the connectivity service reports no active network; the connection
     * state of that network is not checked.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        if (ni == null) {
            // There are no active networks.
            return false;
        } else
            return true;
    }

}
