/*
 * Process-wide settings loaded lazily: the first getInstance reads the properties file, and later
 * calls share the loaded values.
 */
package com.fenreto.utility;

import java.io.InputStream;
import java.util.Properties;

/**
 * The game's settings, read from fenreto.properties on the class path.
 */
public class AppConfig {
    private static AppConfig instance;

    private final Properties properties = new Properties();

    private AppConfig() {
        // A missing resource gives a null stream, and load then throws. Any read error becomes
        // IllegalStateException, and instance stays null, so the next getInstance tries again.
        try (InputStream in = AppConfig.class.getResourceAsStream("/fenreto.properties")) {
            properties.load(in);
        } catch (Exception e) {
            throw new IllegalStateException("fenreto.properties can't be read", e);
        }
    }

    public static synchronized AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    public String getConfigValue(String key) {
        // Returns null for a key that is not in the file.
        return properties.getProperty(key);
    }
}
