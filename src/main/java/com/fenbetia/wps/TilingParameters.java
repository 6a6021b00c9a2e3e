/*
 * A class with no fields; NULL_TILING_PARAMETERS is its shared instance.
 */
package com.fenbetia.wps;

/**
 * Which tiles of access points TileLocator downloads; NULL_TILING_PARAMETERS: none.
 */
final class TilingParameters {
    static final TilingParameters NULL_TILING_PARAMETERS = new TilingParameters();
}
