/*
 * Subclass of Constants that adds no members of its own.
 */
package app.coin.withdraw;

import app.cache.login.Constants;

public final class DefaultRoute extends Constants {
    public DefaultRoute() {
    }
}
