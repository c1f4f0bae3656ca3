package com.evdevex.hanyu.enity;

import java.util.ArrayList;
import java.util.List;

/**
 * BaseCard that also keeps child cards in insertion order. AppendCard adds to a list that starts
 * empty, and getSubCards returns that same list.
 */
public class Card extends BaseCard {
    private List<BaseCard> subCards = new ArrayList<BaseCard>();

    public Card(String id, String descr, String img, String detail, String time, String name) {
        super(id, descr, img, detail, time, name);
    }

    public void AppendCard(BaseCard card) {
        subCards.add(card);
    }

    public List<BaseCard> getSubCards() {
        return subCards;
    }
}
