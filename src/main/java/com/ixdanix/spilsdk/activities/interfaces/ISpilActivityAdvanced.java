package com.ixdanix.spilsdk.activities.interfaces;

/**
 * Public contract for the SDK. getOtherUsersGameState returns void, so the requested value never
 * comes back from that call itself. The inventory and wallet methods identify items and currencies
 * by int id and carry a reason and extra data with each change. The setters only store game state;
 * updatePlayerData is the call documented to commit state, inventory and wallet as a new version
 * of user data.
 */
public interface ISpilActivityAdvanced extends ISpilActivity
{
    /**
     * Get the contents of one of the private values in the game state by passing a specific key.
     * @param playerId  SPIL user id from the player from which we want his game state.
     * @param key       key from which we want to retrieve the value.
     */
    void getOtherUsersGameState(String playerId, String key);

    /**
     * Get this SPIL user private game state.
     */
    String getPrivateGameState();

    /**
     * Get this SPIL user public game state.
     */
    String getPublicGameState();

    /**
     * Get this SPIL user inventory.
     * @return String JSONObject
     */
    String getInventory();

    /**
     * Get this SPIL user wallet bucks.
     * @return String JSONObject
     */
    String getWallet();

    /**
     * Add amount of an item to the SPIL user inventory.
     * @param itemId    id of the item which we want to add.
     * @param amount    amount of items we want to add.
     * @param reason    reason behind the add operation so we can track it afterwards.
     * @param data      some extra data.
     */
    void addItemToInventory(int itemId, int amount, String reason, String data);

    /**
     * Substract amount of an item to the SPIL user inventory.
     * @param itemId    id of the item which we want to substract.
     * @param amount    amount of items we want to substract.
     * @param reason    reason behind the subtract operation so we can track it afterwards.
     * @param data      some extra data.
     */
    void subtractItemFromInventory(int itemId, int amount, String reason, String data);

    /**
     * Reset the SPIL user inventory. So it's basically setting all items quantity to 0.
     */
    void resetInventory();

    /**
     * Add amount of a currency to the SPIL user wallet.
     * @param currencyId    id of the currency.
     * @param amount        assigned amount to the currency we want to use.
     * @param reason        reason behind the add operation so we can track it afterwards.
     * @param data          some extra data.
     */
    void addCurrencyToWallet(int currencyId , int amount, String reason, String data);

    /**
     * Remove the SPIL user wallet the amount specified for the specified currency (by id).
     * @param currencyId    id of the currency.
     * @param amount        assigned amount to the currency we want to use.
     * @param reason        reason behind the add operation so we can track it afterwards.
     * @param data          some extra data.
     */
    void subtractCurrencyFromWallet(int currencyId , int amount, String reason, String data);

    /**
     * Reset the SPIL user wallet. So it sets the amount of all currencies available to 0.
     */
    void resetWallet();

    /**
     * Set the SPIL user private game state.
     * @param gameState private game state to store.
     */
    void setPrivateGameState(String gameState);

    /**
     * Set the SPIL user public game state.
     * @param gameState public game state to store.
     */
    void setPublicGameState(String gameState);

    /**
     * Commit the public and private game data, inventories, walltes and user applications to our servers as a new version of user data.
     */
    void updatePlayerData();

    /**
     * Reset the user data: so the wallet, inventory and the gamedata.
     */
    void resetPlayerData();

    /**
     * Display the SPIL native popup ad screen.
     */
    void playMoreApps();

    /**
     * Display the SPIL native video ad.
     */
    void playVideo();

    /**
     * Get the SPIL user id.
     */
    String getUserId();

    /**
     * Get the SPIL user provider.
     */
    String getUserProvider();

    /**
     * Request a dangerous Android permission.
     * @param permission    permission from the Manifest class (with the android. to avoid problems with other classes).
     * @param description   user friendly description of what is this permission for.
     */
    void requestDangerousPermission(String permission, String description);

    /**
     * Request the splash screen.
     */
    void requestSplashScreen();

    /**
     * Get the SPIL game data.
     */
    String getSpilGameData();

    /**
     * Request an ad of the given type from the given network.
     */
    void requestAd(String network, String adType, boolean withSpinner);

    /**
     * Show the daily bonus dialog
     */
    void requestDailyBonus();

    /**
     * Start Chartboost.
     */
    void startChartboost(String appId, String appSignature);

    /**
     * Start Fyber.
     */
    void startFyber(String appId, String securityToken);

    /**
     * Start DFP
     */
    void startDFP(String adUnit);

    /**
     * Buy a bundle.
     */
    void buyBundle(int bundleId, String currencyId, String email);

    /**
     * Show Zendesk web view help center
     */
    void showZendeskWebViewHelpCenter();

    /**
     * Show Zendesk native help center
     */
    void showZendeskHelpCenter();

    /**
     * Show Zendesk contact us activity
     */
    void showContactZendeskCenter();
}
