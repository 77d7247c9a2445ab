package com.jalvono.mymixtapevote.model.viewallindependentvoterchoice;

import com.jalvono.mymixtapevote.model.MixTapeCard;

/**
 * This Class holds one mixtape card
 * of the view all Independent Voter Choice list.
 */
public class IndependentVoterChoiceViewAll extends MixTapeCard {
}
