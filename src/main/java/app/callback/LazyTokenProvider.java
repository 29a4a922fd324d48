/*
 * Hands out auth tokens through a TokenFetcher that is not available at construction. The
 * constructor passes a ProviderCallback to the lazy source's whenReady, requests read the fetcher
 * from cachedToken, and token listeners are likewise deferred through whenReady. cachedToken is an
 * AtomicReference, so it can be read from any thread without locking.
 */
package app.callback;

import adapters.ProviderCallback;

import core.AuthTokenSource;
import core.DispatchingTokenCallback;

import events.EventExecutor;

import handlers.ProviderReadyHandler;

import inject.LazySource;

import interop.TokenFetcher;

import optional.ScrollListener;

import java.util.concurrent.atomic.AtomicReference;

public final class LazyTokenProvider implements AuthTokenSource {
    public final AtomicReference<TokenFetcher> cachedToken;
    public final LazySource<TokenFetcher> provider;

    public LazyTokenProvider(LazySource<TokenFetcher> provider) {
        this.provider = provider;
        this.cachedToken = new AtomicReference<>();
        ProviderCallback providerCallback = new ProviderCallback(this, 4);
        ((ScrollListener) provider).whenReady(providerCallback);
    }

    @Override
    public final void requestToken(boolean z, DispatchingTokenCallback callback) {
        TokenFetcher fetcher = (TokenFetcher) this.cachedToken.get();
        if (fetcher != null) {
            fetcher.fetch().addSuccessListener(new SuccessDispatcher(callback, 0)).addFailureListener(new FailureDispatcher(callback, 0));
        } else {
            callback.onToken((String) null);
        }
    }

    @Override
    public final void addTokenListener(EventExecutor executor, AuthTokenSource.TokenChangeCallback listener) {
        ((ScrollListener) this.provider).whenReady(new ProviderReadyHandler(executor, listener));
    }
}
