/*
 * Part of the Flickr stand-in: the transport a client is built with. The stand-in's requests go to
 * its local folder, so it carries nothing.
 */
package com.googlecode.flickrjandroid;

import javax.xml.parsers.ParserConfigurationException;

public class REST {

    public REST() throws ParserConfigurationException {
    }
}
