package com.telvizo.framework.component;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * JDBC data source of the application database; its URL, user and password are set in the Spring
 * configuration.
 */
public class AppDatasource implements IDataSource {

    private String url;
    private String user;
    private String password;

    /**
     * Opens a new connection; the caller closes it. Any failure gives null, which callers read as
     * a lost connection.
     */
    public Connection getConnection(boolean autoCommit) {
        try {
            // Each call opens a new connection; nothing here pools or reuses one.
            Connection connection = DriverManager.getConnection(url, user, password);
            connection.setAutoCommit(autoCommit);
            return connection;
        } catch (SQLException e) {
            // A failure to connect and a failure to set the mode both end here, and the caller
            // gets null with no cause.
            return null;
        }
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
