package com.jalvono.mymixtapevote.model.viewallrecentlyadded;

import com.jalvono.mymixtapevote.model.MixTapeCard;

/**
 * This Class holds one mixtape card
 * of the view all Recently Added list.
 */
public class ViewRecentlyAdded extends MixTapeCard {
}
