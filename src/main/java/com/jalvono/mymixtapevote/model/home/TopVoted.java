package com.jalvono.mymixtapevote.model.home;

import com.jalvono.mymixtapevote.model.MixTapeCard;

/**
 * This Class holds one mixtape card
 * of the homepage Top Voted list.
 */
public class TopVoted extends MixTapeCard {
}
