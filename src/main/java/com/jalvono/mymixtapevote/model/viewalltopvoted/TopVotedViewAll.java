package com.jalvono.mymixtapevote.model.viewalltopvoted;

import com.jalvono.mymixtapevote.model.MixTapeCard;

/**
 * This Class holds one mixtape card
 * of the view all Top Voted list.
 */
public class TopVotedViewAll extends MixTapeCard {
}
