package com.ixdanix.spilsdk.models.reward;

/**
 * A reward granted to the player: type CURRENCY, ITEM or EXTERNAL, the id of what is granted, and
 * how much of it.
 */
public class Reward {
    /**
     * A plain string; nothing here checks that it is one of the three types.
     */
    private String type;
    private int id;
    private int amount;

    public String getType() { return type; }

    public int getId() { return id; }

    public int getAmount() { return amount; }
}
