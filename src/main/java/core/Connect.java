package core;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Opens the shop database with the url, user and password in settings.properties, read from the
 * working directory.
 */
public class Connect {

    private Properties settings = new Properties();

    public Connect() throws FileNotFoundException {
        try (FileInputStream in = new FileInputStream("settings.properties")) {
            settings.load(in);
        } catch (FileNotFoundException ex) {
            throw ex;
        } catch (IOException ex) {
            Logger.getLogger(Connect.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * A failure is logged and gives null.
     */
    public Connection getConnection() {
        try {
            return DriverManager.getConnection(settings.getProperty("url"), settings.getProperty("user"), settings.getProperty("password"));
        } catch (SQLException ex) {
            Logger.getLogger(Connect.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }
    }
}
