/*
 * Grants daily bonus rewards and reports collection. processRewardResponse adds CURRENCY rewards
 * to the wallet and ITEM rewards to the inventory through the SDK. It gathers EXTERNAL rewards
 * into one list, which sendRewardsToExternal serializes with Gson and passes to the daily bonus
 * reward callback. sendCollectDailyBonus tracks a collectDailyBonus event.
 */
package com.ixdanix.spilsdk.web;

import android.content.Context;

import com.google.gson.Gson;
import com.ixdanix.spilsdk.SpilSdk;
import com.ixdanix.spilsdk.events.Event;
import com.ixdanix.spilsdk.models.reward.Reward;

import java.util.ArrayList;

public class WebUtil {
    public static void processRewardResponse(Context context, ArrayList<Reward> rewards) {
        if (rewards != null) {
            // Created lazily. For example, [CURRENCY, EXTERNAL, EXTERNAL] gives one wallet
            // addition and one callback carrying a two-element JSON array, while a list with no
            // EXTERNAL entry sends no callback.
            ArrayList<Reward> externalRewards = null;

            for (int i = 0; i < rewards.size(); i++) {

                // Type matching is exact and case-sensitive; getType must not be null, and any
                // other type is skipped.
                if (rewards.get(i).getType().equals("CURRENCY")) {

                    SpilSdk.getInstance(context).addCurrencyToWallet(rewards.get(i).getId(),
                            rewards.get(i).getAmount(), "Daily Bonus From Client", null);

                } else if (rewards.get(i).getType().equals("ITEM")) {

                    SpilSdk.getInstance(context).addItemToInventory(rewards.get(i).getId(), rewards.get(i).getAmount(),
                            "Daily Bonus From Client", null);

                } else if (rewards.get(i).getType().equals("EXTERNAL")) {
                    if (externalRewards == null) {
                        externalRewards = new ArrayList<>();
                    }
                    externalRewards.add(rewards.get(i));
                }
            }
            if (externalRewards != null && !externalRewards.isEmpty()) {
                sendRewardsToExternal(context, externalRewards);
            }
        }
    }

    public static void sendRewardsToExternal(Context context, ArrayList<Reward> rewards) {
        Gson gson = new Gson();
        String rewardsString = gson.toJson(rewards);

        SpilSdk.getInstance(context).getDailyBonusCallbacks().dailyBonusReward(rewardsString);
    }

    public static void sendCollectDailyBonus(Context context) {
        Event collectDailyBonus = new Event();
        collectDailyBonus.setName("collectDailyBonus");
        SpilSdk.getInstance(context).trackEvent(collectDailyBonus, null);
    }
}
