package com.jalvono.mymixtapevote.model.viewartistsmixtape;

import com.jalvono.mymixtapevote.model.MixTapeCard;

/**
 * This Class holds one mixtape card
 * of the artist's mixtapes list.
 */
public class ViewArtistsMixTapeAllList extends MixTapeCard {
}
