package com.ixdanix.spilsdk.events.response;

/**
 * Wrapper for ResponseEvents that indicate that this Event will carry the gameState information.
 * Will carry it in the gameStateData variable.
 * <p/>
 */
public class GameStateResponseEvent extends ResponseEvent {

    /**
     * JSON object to hold the game state
     */
    private String gameStateData;

    /**
     * Constructor which will construct a GameStateResponseEvent from ResponseEvent.
     *
     * @param responseEvent ResponseEvent to be transformed.
     */
    GameStateResponseEvent(ResponseEvent responseEvent) {
        super();
        try {
            //transferring data to the wrapper
            if (responseEvent.data != null) {
                // A string snapshot taken once; later changes to data are not reflected here.
                this.gameStateData = responseEvent.data.toString();
            }
            this.setName(responseEvent.getName());
            this.setType(responseEvent.getType());
            this.setAction(responseEvent.getAction());
            // The same JSONObject is shared with the source event, not copied.
            this.data = responseEvent.data;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Get the game state object.
     *
     * @return gameStateData (String)
     */
    public String getGameStateData() {
        return gameStateData;
    }

    /**
     * Set the game state object.
     *
     * @param gameStateData (String) to be set at the gameState object
     */
    public void setGameStateData(String gameStateData) {
        this.gameStateData = gameStateData;
    }

}
