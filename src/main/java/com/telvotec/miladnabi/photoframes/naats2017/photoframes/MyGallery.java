/*
 * Lists every file in the EidMiladPhotoFrames folder, decodes each one into a bitmap on a
 * background AsyncTask behind a progress dialog, and shows the bitmaps in a grid whose cells are
 * one third of the screen width high. The folder is on external storage when it is mounted and in
 * the app's files directory otherwise. A tapped cell's position indexes imageFileList to pick the
 * file name passed to ImageDetail. ImageDetail reports a delete through its static deleted flag,
 * and onStart uses it to reset and reload the list.
 */
package com.telvotec.miladnabi.photoframes.naats2017.photoframes;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.telvotec.miladnabi.photoframes.naats2017.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;

public class MyGallery extends AppCompatActivity {

    private GridView gridView;
    /**
     * Set by readImage; it ends in a slash so that file names can be appended directly.
     */
    private String _location;
    private String newFolder = "/EidMiladPhotoFrames/";
    private String extStorageDirectory = Environment.getExternalStorageDirectory()
            .toString();
    /**
     * Decoded bitmaps, appended by readImage in the order of imageFileList; the adapter reads this
     * outer field directly.
     */
    private ArrayList<Bitmap> photo= new ArrayList<>();
    /**
     * Static so that ImageDetail can notify it after a delete; it stays null until a load finds at
     * least one image.
     */
    public static ImageAdapter imageAdapter;
    /**
     * Names from the latest folder listing; grid clicks index into it by position.
     */
    private String[] imageFileList;
    AdView adView;
    /**
     * Created in onPreExecute and dismissed in onPostExecute, onPause and onDestroy.
     */
    private ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // builder variable for ads
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.mygallery);

        // Show ad and load
        adView = findViewById(R.id.adView_mygallery);
        adView.loadAd(adRequest);
        gridView = findViewById(R.id.gridView);

        new MyGalleryAsy().execute();

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                Intent intent = new Intent(MyGallery.this, ImageDetail.class);
                // Only the name is passed; ImageDetail rebuilds the full path with the same
                // storage rules.
                intent.putExtra("ImgUrl", imageFileList[position]);
                startActivity(intent);
               
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloads only after ImageDetail reports a delete. A fresh list is needed because
        // readImage appends rather than clears, and the grid lets go of its adapter so that it
        // neither reads that list while it fills nor keeps showing a deleted last image.
        if (ImageDetail.deleted == true) {
            gridView.setAdapter(null);
            photo = new ArrayList<>();
            new MyGalleryAsy().execute();
            ImageDetail.deleted = false;
        }
    }

    /**
     * Runs on the background thread and only appends to photo. For example, a folder holding a.jpg
     * and b.jpg adds two entries; a file that cannot be decoded adds null, because decodeFile
     * returns null instead of throwing.
     */
    private void readImage() {
        try {
            if (isSdPresent()) {
                _location = extStorageDirectory + newFolder;
            } else {
                _location = getFilesDir() + newFolder;
            }
            File file1 = new File(_location);

            // A missing folder adds nothing, so photo stays empty and onPostExecute sets no
            // adapter.
            if (file1.isDirectory()) {
                imageFileList = file1.list();
                if (imageFileList != null) {
                    for (int i = 0; i < imageFileList.length; i++) {
                        try {
                            photo.add(
                                    BitmapFactory.decodeFile(_location
                                            + imageFileList[i].trim()));
                        }
                        catch (Exception e) {
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    public static boolean isSdPresent() {

        return android.os.Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED);

    }

    public class ImageAdapter extends BaseAdapter {

        private Context context;
        private int mGalleryItemBackground;
        private int width;
        private LayoutInflater layoutInflater;

        public ImageAdapter(Context c) {
            context = c;
        }

        /**
         * width is used as the height of each cell and of its image; the cell width comes from the
         * grid's own column layout.
         */
        public ImageAdapter(Context c, int width) {
            context = c;
            this.width = width;
        }

        public int getCount() {
            return photo.size();
        }

        /**
         * The grid's click handler uses only the position, so getItem and getItemId carry no data.
         */
        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        /**
         * Ignores convertView and inflates a new layout for every call, then adds an ImageView
         * that stretches the bitmap (FIT_XY) to full width and width pixels high.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            layoutInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final View v = layoutInflater.inflate(R.layout.galleryadapter,
                    null);
            RelativeLayout layout = v
                    .findViewById(R.id.galleryLayout);
            ImageView imageView = new ImageView(context);
            layout.addView(imageView, new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, width));
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            layout.setLayoutParams(new GridView.LayoutParams(
                    GridView.LayoutParams.MATCH_PARENT, width));
            imageView.setImageBitmap(photo.get(position));
            return v;
        }

        // Replaces the bitmaps and refreshes the grid.
        public void updateItemList(ArrayList<Bitmap> newItemList) {
            photo = newItemList;
            notifyDataSetChanged();

        }

    }

    /**
     * execute runs onPreExecute at once on the calling UI thread, readImage runs off the UI
     * thread, and onPostExecute runs back on the UI thread.
     */
    public class MyGalleryAsy extends AsyncTask<Void, Void, Void> {

        Bitmap mBitmap;

        @Override
        protected void onPreExecute() {

            // Stored in the activity field so that onPause and onDestroy can dismiss it; it is set
            // before onCreate returns.
            dialog = ProgressDialog.show(MyGallery.this, "",
                    "Loading ...", true);
            dialog.show();

        }

        @Override
        protected Void doInBackground(Void... arg0) {
            readImage();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            dialog.dismiss();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

            // On a screen 1080 pixels wide, each cell is 360 pixels high.
            int cellWidth = displayMetrics.widthPixels / 3;
            // With no bitmaps no adapter is set, so after an onStart reset the grid stays empty.
            if (photo.size() > 0) {
                imageAdapter = new ImageAdapter(MyGallery.this,
                        cellWidth);
                gridView.setAdapter(imageAdapter);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        dialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dialog.dismiss();
    }

}
