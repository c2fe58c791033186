package com.app.client.main;

// String ids of the agreement screen.
public final class CountingTableVisitor {
    public static final int termsAgreement = com.torvinor.jzcts.R.string.tool_terms;
    public static final int privacyPolicy = com.torvinor.jzcts.R.string.tool_privacy;
}
