package com.app.client.main;

// Layout ids of the agreement screen.
public final class LayoutIds {
    public static final int agreement = com.torvinor.jzcts.R.layout.tool_activity_agreement;
}
