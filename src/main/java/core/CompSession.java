/*
 * Loads settings.properties from the working directory once for each instance, then answers the
 * shop's name, address and phone from it. A missing or unreadable file is only logged, which
 * leaves the properties empty, so every getter returns null.
 */
package core;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The shop's name, address and phone, read from settings.properties in the working directory.
 */
public class CompSession {

    /**
     * Filled only by the constructor; the getters read it and never reload the file.
     */
    private Properties settings = new Properties();

    public CompSession() {
        try (FileInputStream in = new FileInputStream("settings.properties")) {
            settings.load(in);
        } catch (IOException ex) {
            Logger.getLogger(CompSession.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public String getCompName() {
        return settings.getProperty("compName");
    }

    public String getAddress() {
        return settings.getProperty("compAddress");
    }

    public String getTel() {
        return settings.getProperty("compTel");
    }
}
