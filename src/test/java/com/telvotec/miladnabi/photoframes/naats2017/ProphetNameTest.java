/*
 * Drives the launcher activity ProphetName from its start and checks its grid. The grid has 99
 * covers in two columns, cell 3 shows wall_4, and a tap on cell 3 opens SingleViewActivity with id
 * 3. It also checks the offsets of GridSpacingItemDecoration, with and without includeEdge, on
 * real cells.
 */
package com.telvotec.miladnabi.photoframes.naats2017;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProphetNameTest {

    @Test
    public void startShowsTheNinetyNineCoversInTwoColumns() {
        ProphetName app = UserSteps.startApp();
        RecyclerView grid = app.findViewById(R.id.recycler_view);

        assertNotNull(app.getSupportActionBar());
        assertEquals(99, grid.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // The cell's itemView is the ImageView itself, and position 3 maps to wall_4 by the same
        // i+1 rule that SingleViewActivity uses.
        ImageView cell = (ImageView) grid.findViewHolderForAdapterPosition(3).itemView;
        assertEquals(R.drawable.wall_4, shadowOf(cell.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aTapOnACoverOpensIt() {
        Intent opened = UserSteps.tapCover(UserSteps.startApp(), 3);

        assertEquals(SingleViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(3, opened.getIntExtra("id", -1));
        // Starts the cover screen from the very intent the tap produced, so the "id" extra is
        // checked all the way from the grid to the image.
        SingleViewActivity cover = Robolectric.buildActivity(SingleViewActivity.class, opened).setup().get();
        ImageView image = cover.findViewById(R.id.SingleView);
        assertEquals(R.drawable.wall_4, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void spacingSplitsBetweenColumnsAndInsetsTheOuterEdgeOnlyWithIncludeEdge() {
        ProphetName app = UserSteps.startApp();
        RecyclerView grid = app.findViewById(R.id.recycler_view);

        // With 2 columns, spacing 4 and includeEdge, column 0 gets left 4 and right 2 and column 1
        // gets left 2 and right 4, so each outer edge gets 4 and the middle gap is 4 in total.
        // Only the first row gets top 4, which is why position 2 has top 0, and every cell gets
        // bottom 4.
        assertOffsets(new Rect(4, 4, 2, 4), app.new GridSpacingItemDecoration(2, 4, true), grid, 0);
        assertOffsets(new Rect(2, 4, 4, 4), app.new GridSpacingItemDecoration(2, 4, true), grid, 1);
        assertOffsets(new Rect(4, 0, 2, 4), app.new GridSpacingItemDecoration(2, 4, true), grid, 2);
        // Without includeEdge the outer edges get 0, the middle gap is still split 2 and 2, and
        // only rows after the first get a top of 4, as at position 2.
        assertOffsets(new Rect(0, 0, 2, 0), app.new GridSpacingItemDecoration(2, 4, false), grid, 0);
        assertOffsets(new Rect(2, 0, 0, 0), app.new GridSpacingItemDecoration(2, 4, false), grid, 1);
        assertOffsets(new Rect(0, 4, 2, 0), app.new GridSpacingItemDecoration(2, 4, false), grid, 2);
    }

    private void assertOffsets(Rect expected, RecyclerView.ItemDecoration decoration, RecyclerView grid,
                               int position) {
        Rect offsets = new Rect();
        // Passes null for the RecyclerView.State, so the decoration under test must work without
        // one.
        decoration.getItemOffsets(offsets, grid.findViewHolderForAdapterPosition(position).itemView, grid, null);
        assertEquals(expected, offsets);
    }
}
