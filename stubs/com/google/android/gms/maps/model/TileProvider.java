// Stand-in for Google Play services' TileProvider (Maps SDK): gives the tile at x, y and zoom
// (android-maps-utils' HeatmapTileProvider implements it).
package com.google.android.gms.maps.model;

public interface TileProvider {

    Tile getTile(int x, int y, int zoom);
}
