package com.telvizo.framework.component;

import org.apache.commons.chain.Context;

/**
 * A component that loads its data from a Context.
 */
public interface IGPRBaseComponent {

    /**
     * @return true when the data was loaded
     */
    public boolean loadData(Context context);
}
