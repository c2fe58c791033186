/*
 * Holds a Builder that wraps a dispatcher provider, and getDispatcher delegates to that provider.
 * ProviderImpl always yields the shared LinkManager singleton, so every request built with it
 * shares one pending flag.
 */
package app.link;

public class LinkRequest {
    public Builder builder;

    public LinkRequest(Builder builder) {
        // Rejecting null here lets getDispatcher dereference builder without checks, though the
        // provider inside it may still be null.
        if (null == builder) {
            throw new IllegalArgumentException("builder is null");
        }
        this.builder = builder;
    }

    public LinkDispatcher getDispatcher() {
        return Builder.getProvider(builder).getDispatcher();
    }

    public static class Builder {
        public LinkDispatcher.Provider provider;

        public Builder(LinkDispatcher.Provider provider) {
            this.provider = provider;
        }

        public LinkRequest build() {
            return new LinkRequest(this);
        }

        public static LinkDispatcher.Provider getProvider(Builder builder) {
            return builder.provider;
        }
    }

    public static final class ProviderImpl implements LinkDispatcher.Provider {
        @Override
        public LinkDispatcher getDispatcher() {
            return getManager();
        }

        public LinkManager getManager() {
            return LinkManager.getInstance();
        }
    }
}
