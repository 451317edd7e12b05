package com.telvizo.framework.component;

import java.sql.Connection;

/**
 * Source of connections to the application database.
 */
public interface IDataSource {

    /**
     * @return a new connection, or null when the database cannot be reached
     */
    public Connection getConnection(boolean autoCommit);
}
