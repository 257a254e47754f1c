/*
 * Binds a list of Album resource ids to a RecyclerView. onCreateViewHolder inflates album_card for
 * each new cell and finds its ImageView once, and onBindViewHolder then puts the image of the
 * album at that position into it. getItemCount and getItem read the same list that the constructor
 * keeps by reference.
 */
package com.telvotec.miladnabi.photoframes.naats2017;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * Shows each album's cover as one cell of the grid.
 */
public class AlbumsAdapter extends RecyclerView.Adapter<AlbumsAdapter.MyViewHolder> {

    private Context mContext;
    private List<Album> albumList;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;

        public MyViewHolder(View view) {
            super(view);
            // Finds the ImageView once per holder, so rebinding a recycled cell needs no new
            // lookup.
            thumbnail = view.findViewById(R.id.thumbnail);
        }
    }

    public AlbumsAdapter(Context mContext, List<Album> albumList) {
        this.mContext = mContext;
        this.albumList = albumList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext)
                .inflate(R.layout.album_card, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // A recycled holder still shows its old image until this call, so every position has to
        // set one here.
        holder.thumbnail.setImageResource(albumList.get(position).getThumbnail());
    }

    @Override
    public int getItemCount() {
        return albumList.size();
    }

    public Album getItem(int position) {
        return albumList.get(position);
    }
}
