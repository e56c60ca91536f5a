package com.ixdanix.spilsdk.models.gamedata.currencies;

/**
 * A currency of the game data, as the backend sends it.
 */
public class Currency {
    private int id;
    private String name;
    private int type;

    /**
     * Only the id can be read; name and type have no getter.
     */
    public int getId() {
        return id;
    }
}
