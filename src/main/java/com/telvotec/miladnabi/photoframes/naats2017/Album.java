/*
 * Holds one drawable resource id, which AlbumsAdapter sets as the image of one grid cell.
 */
package com.telvotec.miladnabi.photoframes.naats2017;

/**
 * One wallpaper cover of the grid.
 */
public class Album {

    private int thumbnail;

    public Album(int thumbnail) {
        this.thumbnail = thumbnail;
    }

    public int getThumbnail() {
        return thumbnail;
    }
}
