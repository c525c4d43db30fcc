/*
 * Declares a deep-link handler with one intent action and an empty view type.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.contract;

public interface DeepLinkContract {
    interface DeepLinkView {
    }

    interface DeepLinkActions {
        void handleIntent();
    }
}
