package com.facebook.ads.b;

/** An ad loading error: its type and message. */
public class d_2 {
    private final a_2 type;
    private final String message;

    public d_2(a_2 type, String message) {
        this.type = type;
        this.message = message;
    }

    public a_2 a() {
        return type;
    }

    public String b() {
        return message;
    }
}
