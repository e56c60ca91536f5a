package com.ixdanix.spilsdk.events;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixdanix.spilsdk.utils.logging.LoggingUtil;

import java.util.Locale;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * POJO for event
 * <p/>
 */
public class Event {

    /**
     * Tag for logging
     */
    private static String TAG = "Event";
    /**
     * Randomly generated event id (UUID)
     */
    private String eventId;
    /**
     * Name of the event
     */
    private String name;
    /**
     * Object with data
     */
    public JSONObject data;
    /**
     * Object with custom data
     */
    public JsonObject customData;
    /**
     * Timestamp of the event
     */
    private long timestamp;
    /**
     * Keeps track if the event was queued already
     */
    private boolean queued;
    /**
     * GSON json parser
     */
    private JsonParser jsonParser;
    /**
     * Reason why the event was queued and it got a retry
     */
    private String retryReason;

    /**
     * Constructor. <br />
     * Creates a new event. Initializes the data object, the timestamp and the customData.
     */
    public Event() {
        // Each instance gets its own random id, so two events built in the same millisecond still
        // stay distinct.
        LoggingUtil.v("Called Event.constructor()");
        setEventId(UUID.randomUUID().toString());

        data = new JSONObject();
        customData = new JsonObject();
        // Wall-clock time at creation in milliseconds. It can be overwritten later through
        // setTimestamp, so it is not guaranteed to be the send time.
        timestamp = System.currentTimeMillis();
        queued = false;
        jsonParser = new JsonParser();
        // An empty string stands for "no retry reason". hasRetryReason depends on this, so it must
        // never be left null here.
        retryReason = "";
    }

    /**
     * Setter for the TAG variable
     *
     * @param tag string to use for identification in the logs
     */
    public static void setTAG(String tag) {
        LoggingUtil.v("Called Event.setTAG(String TAG)");
        // This replaces the tag for every Event, because the field is static and shared by all
        // instances.
        TAG = tag;
    }

    /**
     * Getter for the TAG variable
     *
     * @return current TAG value
     */
    public static String getTAG() {
        return TAG;
    }

    /**
     * Adds a double value to customData
     *
     * @param key   key for the value
     * @param value double value
     */
    public void addCustomData(String key, double value) {
        try {
            // The field is public and can be set to null from outside, so it is recreated on first
            // use instead of throwing.
            if (customData == null) {
                customData = new JsonObject();
            }
            customData.addProperty(key, value);
        } catch (Exception e) {
            // Failures are only logged and the value is dropped. Callers get no signal that the
            // key was not stored.
            LoggingUtil.e("error adding data " + e.getMessage());
        }
    }

    /**
     * Adds an integer value to customData
     *
     * @param key   key for the value
     * @param value integer value
     */
    public void addCustomData(String key, int value) {
        try {
            if (customData == null) {
                customData = new JsonObject();
            }
            customData.addProperty(key, value);
        } catch (Exception e) {
            LoggingUtil.e("error adding data " + e.getMessage());
        }
    }

    /**
     * Adds a long value to customData
     *
     * @param key   key for the value
     * @param value long value
     */
    public void addCustomData(String key, long value) {
        try {
            if (customData == null) {
                customData = new JsonObject();
            }
            customData.addProperty(key, value);
        } catch (Exception e) {
            LoggingUtil.e("error adding data " + e.getMessage());
        }
    }

    /**
     * Adds a gson json array to customData
     *
     * @param key   key for the value
     * @param value json array
     */
    public void addCustomData(String key, JsonArray value) {
        try {
            if (customData == null) {
                customData = new JsonObject();
            }
            // The array is added by reference, so later changes the caller makes to it also show
            // up in customData.
            customData.add(key, value);
        } catch (Exception e) {
            LoggingUtil.e("error adding data " + e.getMessage());
        }
    }

    /**
     * Adds a string value to customData
     *
     * @param key   key for the value
     * @param value string value
     */
    public void addCustomData(String key, String value) {
        try {
            if (customData == null) {
                customData = new JsonObject();
            }
            customData.addProperty(key, value);
        } catch (Exception e) {
            LoggingUtil.e("error adding data " + e.getMessage());
        }
    }

    /**
     * Adds a json array to customData. Will be parsed to be a GSON JsonArray, which is a subclass of JsonElement.
     *
     * @param key   key for the value
     * @param value json array
     */
    public void addCustomData(String key, JSONArray value) {
        try {
            if (customData == null) {
                customData = new JsonObject();
            }
            // The org.json array is serialized and reparsed into a Gson tree, so later changes to
            // the caller's array are not reflected. A null value throws here and is only logged.
            JsonArray valueJsonArray = (JsonArray) jsonParser.parse(value.toString());
            customData.add(key, valueJsonArray);
        } catch (Exception e) {
            LoggingUtil.e("error adding data " + e.getMessage());
        }
    }

    /**
     * Adds a json object value to customData. Will be parsed to be a GSON JsonObject.
     *
     * @param key   key for the value
     * @param value custom json object value
     */
    public void addCustomData(String key, JSONObject value) {
        try {
            if (customData == null) {
                customData = new JsonObject();
            }
            // The cast to JsonObject assumes the text parses as an object. Any failure, including
            // a null value, is caught and logged, and the key is not added.
            JsonObject valueJsonObject = (JsonObject) jsonParser.parse(value.toString());
            customData.add(key, valueJsonObject);
        } catch (Exception e) {
            LoggingUtil.e("error adding data " + e.getMessage());
        }
    }

    /**
     * Adds an boolean value to customData
     *
     * @param key   key for the value
     * @param value boolean value
     */
    public void addCustomData(String key, boolean value) {
        try {
            if (customData == null) {
                customData = new JsonObject();
            }
            customData.addProperty(key, value);
        } catch (Exception e) {
            LoggingUtil.e("error adding data " + e.getMessage());
        }
    }

    /**
     * Adds a string value to data
     *
     * @param key   key for the value
     * @param value string value
     */
    public void addData(String key, String value) {
        try {
            if (data == null) {
                data = new JSONObject();
            }
            // org.json put with a null value removes the key instead of storing null.
            data.put(key, value);
        } catch (Exception e) {
            LoggingUtil.e("error adding data " + e.getMessage());
        }
    }

    /**
     * Adds a custom json object value to data. Will be added as a JSONObject.
     *
     * @param key   key for the value
     * @param value custom json object value
     */
    public void addData(String key, JSONObject value) {
        try {
            if (data == null) {
                data = new JSONObject();
            }
            data.put(key, value);
        } catch (Exception e) {
            LoggingUtil.e("error adding data " + e.getMessage());
        }
    }

    /**
     * Adds an boolean value to data
     *
     * @param key   key for the value
     * @param value boolean value
     */
    public void addData(String key, boolean value) {
        try {
            if (data == null) {
                data = new JSONObject();
            }
            data.put(key, value);
        } catch (Exception e) {
            LoggingUtil.e("error adding data " + e.getMessage());
        }
    }

    /**
     * Getter for custom data. Cast it to a boolean object.
     *
     * @param name identifier for custom data
     * @return returns custom data identified by key (default is false)
     */
    public boolean getCustomDataAsBoolean(String name) {
        // The default false is returned when the key is missing, when customData is null, and when
        // conversion fails. These cases cannot be told apart from a stored false.
        boolean value = false;

        try {
            if (customData != null && customData.has(name)) {
                value = customData.get(name).getAsBoolean();
            }
        } catch (Exception e) {
            LoggingUtil.e("error getting data " + e.getMessage());
        }

        return value;
    }

    /**
     * Getter for custom data. Cast it to an integer object.
     *
     * @param name identifier for custom data
     * @return returns custom data identified by key (default is 0)
     */
    public int getCustomDataAsInt(String name) {
        // A result of 0 can mean a stored 0, a missing key, or a value that could not be
        // converted.
        int value = 0;

        try {
            if (customData != null && customData.has(name)) {
                value = customData.get(name).getAsInt();
            }
        } catch (Exception e) {
            LoggingUtil.e("error getting data " + e.getMessage());
        }

        return value;
    }

    /**
     * Getter for custom data. Cast it to a string object.
     *
     * @param name identifier for custom data
     * @return returns custom data identified by key (default is null)
     */
    public String getCustomDataAsString(String name) {
        String value = null;

        try {
            if (customData != null && customData.has(name)) {
                value = customData.get(name).getAsString();
            }
        } catch (Exception e) {
            LoggingUtil.e("error getting data " + e.getMessage());
        }

        return value;
    }

    /**
     * Getter for data. Returns the value as a string.
     *
     * @param name identifier for data
     * @return returns data identified by key (default is null)
     */
    public String getData(String name) {
        String value = null;

        try {
            if (data != null && data.has(name)) {
                // getString fails on a non-string value. That failure is logged and null is
                // returned, the same result as for a missing key.
                value = data.getString(name);
            }
        } catch (Exception e) {
            LoggingUtil.e("error getting data " + e.getMessage());
        }

        return value;
    }

    /**
     * Getter for the event id
     *
     * @return returns the eventId
     */
    public String getEventId() {
        return eventId;
    }

    /**
     * Getter for the event name
     *
     * @return name of the event
     */
    public String getName() {
        return name;
    }

    /**
     * Getter for the reason why the event was queued and scheduled for retry to be sent
     *
     * @return reason why the event was queued
     */
    public String getRetryReason() {
        return retryReason;
    }

    /**
     * Getter for the timestamp of the event
     *
     * @return timestamp in millis
     */
    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Checks if the reason for the event being queued was set
     *
     * @return true if a retry reason is present (when this event is queued, and will be retried)
     */
    public boolean hasRetryReason() {
        // A null reason counts as present, because it is not equal to "", so this returns true.
        return !"".equals(retryReason);
    }

    /**
     * Checks if the event was already queued
     *
     * @return true if the event was queued already
     */
    public boolean isQueued() {
        return queued;
    }

    /**
     * Setter for the UUID of the event
     *
     * @param eventId UUID
     */
    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    /**
     * Setter for the name of the event
     *
     * @param name name of the event
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Setter for the boolean queued
     *
     * @param queued boolean for queued
     */
    public void setQueued(boolean queued) {
        this.queued = queued;
    }

    /**
     * Setter for the reason why the event is queued, and will be retried
     *
     * @param retryReason reason why the event was queued
     */
    public void setRetryReason(String retryReason) {
        LoggingUtil.d("Event setRetryReason: " + retryReason);
        this.retryReason = retryReason;
    }

    /**
     * Setter for the timestamp of the event
     *
     * @param timestamp timestamp in millis
     */
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Generate a string representation of the underlying Event object.
     *
     * @return String representation of the event.
     */
    @Override
    public String toString() {
        // The data object is not part of this text, only customData.
        String customDataStr = (customData != null) ? customData.toString() : "";
        // Locale.ENGLISH keeps the number formatting fixed whatever the device locale is.
        return String.format(Locale.ENGLISH, "Event: name=%s, id=%s, queued=%b, ts=%d, retryReason=%s, customData=%s", name,
                eventId, queued, timestamp, retryReason, customDataStr);
    }
}
