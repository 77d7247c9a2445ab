package com.jalvono.mymixtapevote.model.viewallvoterchoice;

import com.jalvono.mymixtapevote.model.MixTapeCard;

/**
 * This Class holds one mixtape card
 * of the view all Voter Choice list.
 */
public class VoterChoiceViewAll extends MixTapeCard {
}
