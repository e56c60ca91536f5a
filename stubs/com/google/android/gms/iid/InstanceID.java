// Stand-in for Google Play services' instance id: a token is derived from the app, the sender (project
// id) and the scope, so the same registration gives the same token.
package com.google.android.gms.iid;

import android.content.Context;
import android.os.Bundle;

import java.io.IOException;
import java.util.UUID;

public class InstanceID {
    private final Context context;

    private InstanceID(Context context) {
        this.context = context;
    }

    public static InstanceID getInstance(Context context) {
        return new InstanceID(context.getApplicationContext());
    }

    public String getToken(String authorizedEntity, String scope, Bundle options) throws IOException {
        if (authorizedEntity == null || authorizedEntity.isEmpty()) {
            throw new IOException("INVALID_SENDER");
        }
        // Derived locally with no network call, unlike Play services' server-issued token.
        return UUID.nameUUIDFromBytes((context.getPackageName() + ":" + authorizedEntity + ":" + scope).getBytes("UTF-8")).toString();
    }
}
