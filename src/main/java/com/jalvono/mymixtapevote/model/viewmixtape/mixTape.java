package com.jalvono.mymixtapevote.model.viewmixtape;

import com.jalvono.mymixtapevote.model.MixTapeCard;

/**
 * This Class holds one mixtape card
 * of the mixtape search list.
 */
public class mixTape extends MixTapeCard {
}
