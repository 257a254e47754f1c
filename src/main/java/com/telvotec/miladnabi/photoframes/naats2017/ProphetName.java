/*
 * Shows a two-column grid of 99 built-in wallpaper images with a banner ad above it, and opens a
 * detail screen for the tapped image. onCreate loads the ad, wires the RecyclerView to an
 * AlbumsAdapter over the shared albumList, then calls prepareAlbums to fill that list and refresh
 * the adapter. A tap is caught by a RecyclerItemClickListener and the tapped grid position is sent
 * to SingleViewActivity as the "id" extra. GridSpacingItemDecoration supplies the gaps between
 * cells, sized in pixels by dpToPx.
 */
package com.telvotec.miladnabi.photoframes.naats2017;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid screen whose cell order is fixed by the covers array in prepareAlbums, so an adapter
 * position is also an index into that array.
 */
public class ProphetName extends AppCompatActivity {

    private InterstitialAd mInterstitialAd;

    /**
     * Banner ad view; it is looked up and given its first request in onCreate.
     */
    private AdView adView;
    private RecyclerView recyclerView;
    /**
     * The list handed to AlbumsAdapter in onCreate; prepareAlbums appends to it and then calls
     * notifyDataSetChanged so the grid shows the new items.
     */
    private List<Album> albumList;

    private AlbumsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built before the layout exists but only used after adView is found, so the order of
        // these two steps does not matter.
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        setContentView(R.layout.activity_prophet_name);
        // Must follow setContentView; before the layout is set, findViewById has no view tree to
        // search and yields null, and loadAd on the next line would throw.
        adView = findViewById(R.id.adView_prophet);
        adView.loadAd(adRequest);
        recyclerView = findViewById(R.id.recycler_view);
        // getSupportActionBar returns null when the activity theme has no action bar, so this
        // screen needs a theme that provides one.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.ic_launcher_round);
        albumList = new ArrayList<>();
        // The adapter gets the list while it is still empty; items arrive later through
        // prepareAlbums.
        adapter = new AlbumsAdapter(this, albumList);

        // The span count of 2 must match the first argument of GridSpacingItemDecoration below, or
        // the column worked out there would not match the real column.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(mLayoutManager);
        // includeEdge is false, so spacing appears only between cells, not at the outer edges; on
        // a screen with density 2.0 the 1 dp spacing becomes 2 px.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, dpToPx(1), false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        // Runs after setAdapter so the notifyDataSetChanged at its end reaches an adapter that is
        // already attached.
        prepareAlbums();

        // Taps are caught by a touch listener on the RecyclerView rather than by click handlers on
        // each cell view.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                adapter.getItem(position);
                Intent i = new Intent(getApplicationContext(), SingleViewActivity.class);
                // The grid position doubles as the image index, since prepareAlbums adds covers in
                // array order; tapping the third cell sends id 2, which maps to wall_3.
                i.putExtra("id", position);
                startActivity(i);
            }
        }));
    }
    //Check network availability
    private boolean isNetworkAvailable() {
        // Any non-null active network counts as available; whether that network is actually
        // connected is not checked here.
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null;
    }

    /**
     * Adding the wallpaper albums
     */

    private void prepareAlbums() {
        // Holds 99 drawable ids; their order here is the order of the cells in the grid.
        int[] covers = new int[]{
                R.drawable.wall_1, R.drawable.wall_2, R.drawable.wall_3, R.drawable.wall_4,
                R.drawable.wall_5, R.drawable.wall_6, R.drawable.wall_7, R.drawable.wall_8,
                R.drawable.wall_9, R.drawable.wall_10, R.drawable.wall_11, R.drawable.wall_12,
                R.drawable.wall_13, R.drawable.wall_14, R.drawable.wall_15, R.drawable.wall_16,
                R.drawable.wall_17, R.drawable.wall_18, R.drawable.wall_19, R.drawable.wall_20,
                R.drawable.wall_21, R.drawable.wall_22, R.drawable.wall_23, R.drawable.wall_24,
                R.drawable.wall_25, R.drawable.wall_26, R.drawable.wall_27, R.drawable.wall_28,
                R.drawable.wall_29, R.drawable.wall_30, R.drawable.wall_31, R.drawable.wall_32,
                R.drawable.wall_33, R.drawable.wall_34, R.drawable.wall_35, R.drawable.wall_36,
                R.drawable.wall_37, R.drawable.wall_38, R.drawable.wall_39, R.drawable.wall_40,
                R.drawable.wall_41, R.drawable.wall_42, R.drawable.wall_43, R.drawable.wall_44,
                R.drawable.wall_45, R.drawable.wall_46, R.drawable.wall_47, R.drawable.wall_48,
                R.drawable.wall_49, R.drawable.wall_50, R.drawable.wall_51, R.drawable.wall_52,
                R.drawable.wall_53, R.drawable.wall_54, R.drawable.wall_55, R.drawable.wall_56,
                R.drawable.wall_57, R.drawable.wall_58, R.drawable.wall_59, R.drawable.wall_60,
                R.drawable.wall_61, R.drawable.wall_62, R.drawable.wall_63, R.drawable.wall_64,
                R.drawable.wall_65, R.drawable.wall_66, R.drawable.wall_67, R.drawable.wall_68,
        R.drawable.wall_69, R.drawable.wall_70, R.drawable.wall_71, R.drawable.wall_72,
        R.drawable.wall_73, R.drawable.wall_74, R.drawable.wall_75, R.drawable.wall_76,
        R.drawable.wall_77, R.drawable.wall_78, R.drawable.wall_79, R.drawable.wall_80,
        R.drawable.wall_81, R.drawable.wall_82, R.drawable.wall_83, R.drawable.wall_84,
        R.drawable.wall_85, R.drawable.wall_86, R.drawable.wall_87, R.drawable.wall_88,
        R.drawable.wall_89, R.drawable.wall_90, R.drawable.wall_91, R.drawable.wall_92,
        R.drawable.wall_93, R.drawable.wall_94, R.drawable.wall_95, R.drawable.wall_96,
        R.drawable.wall_97, R.drawable.wall_98, R.drawable.wall_99};

        // Each cover is appended in array order, so after the last add albumList holds 99 Albums
        // and index i holds covers[i], from 0 to 98.
        Album a = new Album(covers[0]);
        albumList.add(a);

        a = new Album(covers[1]);
        albumList.add(a);

        a = new Album(covers[2]);
        albumList.add(a);
        a = new Album(covers[3]);
        albumList.add(a);
        a = new Album(covers[4]);
        albumList.add(a);
        a = new Album(covers[5]);
        albumList.add(a);
        a = new Album(covers[6]);
        albumList.add(a);
        a = new Album(covers[7]);
        albumList.add(a);
        a = new Album(covers[8]);
        albumList.add(a);
        a = new Album(covers[9]);
        albumList.add(a);
        a = new Album(covers[10]);
        albumList.add(a);
        a = new Album(covers[11]);
        albumList.add(a);
        a = new Album(covers[12]);
        albumList.add(a);
        a = new Album(covers[13]);
        albumList.add(a);
        a = new Album(covers[14]);
        albumList.add(a);
        a = new Album(covers[15]);
        albumList.add(a);
        a = new Album(covers[16]);
        albumList.add(a);
        a = new Album(covers[17]);
        albumList.add(a);
        a = new Album(covers[18]);
        albumList.add(a);
        a = new Album(covers[19]);
        albumList.add(a);
        a = new Album(covers[20]);
        albumList.add(a);
        a = new Album(covers[21]);
        albumList.add(a);
        a = new Album(covers[22]);
        albumList.add(a);
        a = new Album(covers[23]);
        albumList.add(a);
        a = new Album(covers[24]);
        albumList.add(a);
        a = new Album(covers[25]);
        albumList.add(a);
        a = new Album(covers[26]);
        albumList.add(a);
        a = new Album(covers[27]);
        albumList.add(a);
        a = new Album(covers[28]);
        albumList.add(a);
        a = new Album(covers[29]);
        albumList.add(a);
        a = new Album(covers[30]);
        albumList.add(a);
        a = new Album(covers[31]);
        albumList.add(a);
        a = new Album(covers[32]);
        albumList.add(a);
        a = new Album(covers[33]);
        albumList.add(a);
        a = new Album(covers[34]);
        albumList.add(a);
        a = new Album(covers[35]);
        albumList.add(a);
        a = new Album(covers[36]);
        albumList.add(a);
        a = new Album(covers[37]);
        albumList.add(a);
        a = new Album(covers[38]);
        albumList.add(a);
        a = new Album(covers[39]);
        albumList.add(a);
        a = new Album(covers[40]);
        albumList.add(a);
        a = new Album(covers[41]);
        albumList.add(a);
        a = new Album(covers[42]);
        albumList.add(a);
        a = new Album(covers[43]);
        albumList.add(a);
        a = new Album(covers[44]);
        albumList.add(a);
        a = new Album(covers[45]);
        albumList.add(a);
        a = new Album(covers[46]);
        albumList.add(a);
        a = new Album(covers[47]);
        albumList.add(a);
        a = new Album(covers[48]);
        albumList.add(a);
        a = new Album(covers[49]);
        albumList.add(a);
        a = new Album(covers[50]);
        albumList.add(a);
        a = new Album(covers[51]);
        albumList.add(a);
        a = new Album(covers[52]);
        albumList.add(a);
        a = new Album(covers[53]);
        albumList.add(a);
        a = new Album(covers[54]);
        albumList.add(a);
        a = new Album(covers[55]);
        albumList.add(a);
        a = new Album(covers[56]);
        albumList.add(a);
        a = new Album(covers[57]);
        albumList.add(a);
        a = new Album(covers[58]);
        albumList.add(a);
        a = new Album(covers[59]);
        albumList.add(a);
        a = new Album(covers[60]);
        albumList.add(a);
        a = new Album(covers[61]);
        albumList.add(a);
        a = new Album(covers[62]);
        albumList.add(a);
        a = new Album(covers[63]);
        albumList.add(a);
        a = new Album(covers[64]);
        albumList.add(a);
        a = new Album(covers[65]);
        albumList.add(a);
        a = new Album(covers[66]);
        albumList.add(a);
        a = new Album(covers[67]);
        albumList.add(a);

        a = new Album(covers[68]);
        albumList.add(a);
        a = new Album(covers[69]);
        albumList.add(a);
        a = new Album(covers[70]);
        albumList.add(a);
        a = new Album(covers[71]);
        albumList.add(a);
        a = new Album(covers[72]);
        albumList.add(a);
        a = new Album(covers[73]);
        albumList.add(a);
        a = new Album(covers[74]);
        albumList.add(a);
        a = new Album(covers[75]);
        albumList.add(a);

        a = new Album(covers[76]);
        albumList.add(a);

        a = new Album(covers[77]);
        albumList.add(a);
        a = new Album(covers[78]);
        albumList.add(a);
        a = new Album(covers[79]);
        albumList.add(a);
        a = new Album(covers[80]);
        albumList.add(a);
        a = new Album(covers[81]);
        albumList.add(a);
        a = new Album(covers[82]);
        albumList.add(a);
        a = new Album(covers[83]);
        albumList.add(a);
        a = new Album(covers[84]);
        albumList.add(a);
        a = new Album(covers[85]);
        albumList.add(a);
        a = new Album(covers[86]);
        albumList.add(a);
        a = new Album(covers[87]);
        albumList.add(a);
        a = new Album(covers[88]);
        albumList.add(a);
        a = new Album(covers[89]);
        albumList.add(a);
        a = new Album(covers[90]);
        albumList.add(a);
        a = new Album(covers[91]);
        albumList.add(a);
        a = new Album(covers[92]);
        albumList.add(a);
        a = new Album(covers[93]);
        albumList.add(a);
        a = new Album(covers[94]);
        albumList.add(a);
        a = new Album(covers[95]);
        albumList.add(a);
        a = new Album(covers[96]);
        albumList.add(a);
        a = new Album(covers[97]);
        albumList.add(a);
        a = new Album(covers[98]);
        albumList.add(a);

        // One refresh after all 99 adds, instead of one per item, makes the grid redraw once with
        // the full list.
        adapter.notifyDataSetChanged();
    }

    /**
     * RecyclerView item decoration - spacing around grid items
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        /**
         * Number of columns; it must equal the GridLayoutManager span count for the column
         * arithmetic to be right.
         */
        private int spanCount;
        /**
         * Gap size in pixels, already converted from dp by the caller.
         */
        private int spacing;
        /**
         * When true, the outer edges also get spacing; when false, only the gaps between cells do.
         */
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // The adapter position, not the child index in the layout, so offsets stay right after
            // scrolling recycles views.
            int position = parent.getChildAdapterPosition(view); // item position
            // Position modulo span count gives the column; with 2 columns, position 5 falls in
            // column 1.
            int column = position % spanCount; // item column

            if (includeEdge) {
                // With spacing 2 and 2 columns, column 0 gets left 2 and right 1, and column 1
                // gets left 1 and right 2. Each gap between columns and each outer edge equals spacing.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only items in the first row get top spacing; every later row is separated by the
                // bottom spacing of the row above.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                // Each item gets bottom spacing, which also spaces the last row from the bottom
                // edge.
                outRect.bottom = spacing; // item bottom
            } else {
                // With spacing 2 and 2 columns, column 0 gets left 0 and right 1, and column 1
                // gets left 1 and right 0.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                // Integer division can drop remainders; with spacing 3 and 2 columns, column 0
                // gets left 0 and right 2, and column 1 gets left 1 and right 0, so the gap
                // between them adds up to 3.
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f / spanCount) * spacing)
                // Every row but the first gets top spacing, which places space only between rows
                // and none above the first or below the last.
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

    /**
     * Converting dp to pixel
     */
    private int dpToPx(int dp) {
        // Reads display metrics from the activity resources, so the result follows the current
        // screen density.
        Resources r = getResources();
        // applyDimension multiplies dp by the display density, and the product is rounded to the
        // nearest pixel; at density 1.5, 1 dp gives 1.5, which rounds to 2.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

}
