/*
 * Loads the module configuration XML with a SAX parser and keeps the resulting ModuleDescriptor
 * objects in a by-name map, held as one shared instance. getInstance builds that instance on first
 * use from the classpath resource DEFAULT_CONFIG, while buildConfigModel replaces it from any
 * Reader. The parse passes this model to ConfigModelSaxHandler, and isInitialised records whether
 * parsing finished without a SAX, parser configuration or IO exception; a failed build leaves the
 * shared instance null, so the next getInstance tries the default resource again.
 */
package com.bo.ui.framework.internal.config;

import com.bo.ui.framework.internal.config.parser.ConfigModelSaxHandler;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.log4j.Logger;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * 
 * Model class containing all the information within the Configuration XML
 * file.
 * 
 */

public final class ModuleConfigModel {
    private static final Logger logger = Logger.getLogger(ModuleConfigModel.class);

    /**
     * Holds the single instance of this class.
     */
    private static ModuleConfigModel instance = null;

    private boolean isInitialised        = false;
    private Map appModules               = new HashMap();

    /**
     * Constant for the Application Configuration model resource path.
     */    
    private static final String DEFAULT_CONFIG = "xml/ModuleConfiguration.xml";

    /**
     * The return value of constructDefaultModel is not used; the instance is assigned inside
     * buildConfigModel and can still be null here if parsing failed.
     */
    public static synchronized ModuleConfigModel getInstance() {

        if (instance == null) {
            constructDefaultModel();
        }
        return instance;
    }

    /**
     * Replaces any existing instance, even a working one, and drops it when parsing fails, so a
     * bad reader leaves no instance at all. The reader is not closed here; the caller owns it.
     */
    public static synchronized ModuleConfigModel buildConfigModel(Reader reader) {
        instance = new ModuleConfigModel(reader);
        if (!instance.isInitialised) {
            instance = null;
        }
        return instance;
    }

    private static ModuleConfigModel constructDefaultModel() {
       
        ClassLoader loader     = ModuleConfigModel.class.getClassLoader();
        // The resource must be present: getResourceAsStream returns null otherwise and the
        // InputStreamReader constructor then throws NullPointerException. Bytes are decoded with
        // the platform default charset.
        InputStream configFile = loader.getResourceAsStream(DEFAULT_CONFIG);
        Reader reader          = new InputStreamReader(configFile);
        
        try {
            // Re-enters the synchronized buildConfigModel while getInstance already holds the
            // class lock, which Java monitors allow.
            return buildConfigModel(reader);
        } finally {
            // Closed on success and on a parse error alike; closing the reader closes the stream.
            try {
                reader.close();
            } catch (IOException ioe) {
                logger.error(new StringBuffer("IOException whilst closing the application model - ").append(ioe.getMessage()).toString(), ioe);
            }
        }
        
    }

    private ModuleConfigModel(Reader reader) {
        populateModel(reader);
    }

    /**
     * Public, so calling it again on the live instance adds or replaces modules by name in the
     * existing map and resets isInitialised from the new parse result.
     */
    public void populateModel(Reader reader) {
        ConfigModelSaxHandler handler = new ConfigModelSaxHandler(this);
        SAXParserFactory spfac = SAXParserFactory.newInstance();
        try {
            // Do not resolve external entities from the configuration input.
            spfac.setFeature("http://xml.org/sax/features/external-general-entities", false);
            spfac.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            SAXParser saxParser = spfac.newSAXParser();
            saxParser.parse(new InputSource(reader), handler);
            isInitialised=true;
        } catch (SAXException se) {
            isInitialised=false;
            logger.error(new StringBuffer("SAXException whilst trying to load application model - ").append(se.getMessage()).toString(), se);
        } catch (ParserConfigurationException pce) {
            isInitialised=false;
            logger.error(new StringBuffer("ParserConfigurationException whilst trying to load application model - ").append(pce.getMessage()).toString(), pce);
        } catch (IOException ioe) {
            isInitialised=false;
            logger.error(new StringBuffer("IOException whilst trying to load application model - ").append(ioe.getMessage()).toString(), ioe);
        }
    }

    /**
     * A module whose name is already present replaces the earlier one; getModule returns null for
     * unknown names.
     */
    public void addModule(ModuleDescriptor module) {
        appModules.put(module.getName(), module);
    }

    public ModuleDescriptor getModule(String name) {
        return (ModuleDescriptor) this.appModules.get(name);
    }
}
