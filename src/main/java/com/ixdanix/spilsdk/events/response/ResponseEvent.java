package com.ixdanix.spilsdk.events.response;

import com.ixdanix.spilsdk.events.Event;
import com.ixdanix.spilsdk.utils.logging.LoggingUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An answer from the backend (or a push message, or an overlay page): a name, a type saying what it
 * carries, an action and its data.
 */
public class ResponseEvent extends Event {
    private String type;
    private String action;

    public ResponseEvent() {
        super();
    }

    /**
     * Parses {"name", "type", "action", "data"} and wraps it by its type. An unknown type stays a
     * plain ResponseEvent; text that is no JSON object gives null.
     */
    public static ResponseEvent Build(String json) {
        ResponseEvent responseEvent = new ResponseEvent();
        try {
            JSONObject jsonObject = new JSONObject(json);
            // optString with a null fallback leaves a missing key null rather than an empty
            // string.
            responseEvent.setName(jsonObject.optString("name", null));
            responseEvent.setType(jsonObject.optString("type", null));
            responseEvent.setAction(jsonObject.optString("action", null));
            // Data is replaced only when "data" is a JSON object; an array, a string or a missing
            // key leaves data as it was.
            if (jsonObject.optJSONObject("data") != null) {
                responseEvent.data = jsonObject.getJSONObject("data");
            }
        } catch (JSONException | NullPointerException e) {
            LoggingUtil.e("Could not read the response: " + json);
            return null;
        }

        // A missing type becomes "" and falls to the default case. Matching ignores case and outer
        // spaces, so " GameData " gives a GameObjectsResponseEvent.
        String type = responseEvent.getType() == null ? "" : responseEvent.getType().toLowerCase().trim();
        switch (type) {
            case "advertisement":
                return new AdvertisementResponseEvent(responseEvent);
            case "config":
                return new ConfigResponseEvent(responseEvent);
            case "gamedata":
                return new GameObjectsResponseEvent(responseEvent);
            case "gamestate":
                return new GameStateResponseEvent(responseEvent);
            case "notification":
                return new NotificationResponseEvent(responseEvent);
            case "overlay":
                return new OverlayResponseEvent(responseEvent);
            case "packages":
                return new PackageResponseEvent(responseEvent);
            default:
                return responseEvent;
        }
    }

    public String getType() { return type; }

    public void setType(String type) { this.type = type; }

    public String getAction() { return action; }

    public void setAction(String action) { this.action = action; }

    /**
     * @param pretty indent the JSON for reading
     */
    public String toJSONString(boolean pretty) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("name", getName());
            jsonObject.put("type", type);
            jsonObject.put("action", action);
            // With null data the key is left out, because putting null removes it.
            jsonObject.put("data", data);
            // toString(2) indents each level by two spaces.
            return pretty ? jsonObject.toString(2) : jsonObject.toString();
        } catch (JSONException e) {
            // An empty object comes back instead of an exception.
            return "{}";
        }
    }
}
