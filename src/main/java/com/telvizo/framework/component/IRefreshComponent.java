package com.telvizo.framework.component;

import org.apache.commons.chain.Context;

/**
 * A component that reloads itself from the values of a shared Context.
 */
public interface IRefreshComponent {

    /**
     * Unlike loadData, this gives no result, so a caller cannot tell whether the reload worked.
     */
    public void refresh(Context context);
}
