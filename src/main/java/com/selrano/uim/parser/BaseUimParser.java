/*
 * Helpers for pull-parsing simple XML, shared by response parsers. Each read method is called
 * while the parser stands on an element's start tag and leaves it on that element's end tag.
 * Callers can therefore keep calling next() to reach the following sibling.
 */
package com.selrano.uim.parser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Base class for other uim response parsers. It is not necessary to disjoint
 * the parsers for different entities because of simplicity of uim responses.
 *
 */
public abstract class BaseUimParser {

    /** Reads single integer value from tag */
    protected int readInt(XmlPullParser parser) throws IOException, XmlPullParserException {
        // Throws NumberFormatException for empty or non-numeric text.
        return Integer.parseInt(readText(parser));
    }

    /** Reads single long value from tag */
    protected long readLong(XmlPullParser parser) throws IOException, XmlPullParserException {
        return Long.parseLong(readText(parser));
    }

    /** Reads single boolean value from tag */
    protected boolean readBoolean(XmlPullParser parser) throws IOException, XmlPullParserException {
        // Only "true" in any letter case gives true; anything else, including empty text, gives
        // false.
        return Boolean.parseBoolean(readText(parser));
    }

    /** Reads the trimmed text content of a tag */
    protected String readText(XmlPullParser parser) throws IOException, XmlPullParserException {
        String result = "";
        // For <a> x </a> it reads " x ", moves to the end tag and returns "x". For an empty
        // element, next() already lands on the end tag and "" is returned.
        if (parser.next() == XmlPullParser.TEXT) {
            result = parser.getText();
            parser.nextTag();
        }
        return (result == null) ? null : result.trim();
    }

    /** This method just skips the element if it is not recognized */
    protected void skipElement(XmlPullParser parser) throws IOException, XmlPullParserException {
        if (parser.getEventType() != XmlPullParser.START_TAG) {
            throw new IllegalStateException();
        }
        // Counts nesting from the current start tag and stops on the matching end tag. For
        // <a><b/></a> the depth goes 1, 2, 1, 0, and text events are passed over.
        int depth = 1;
        while (depth != 0) {
            switch (parser.next()) {
                case XmlPullParser.END_TAG:
                    depth--;
                    break;
                case XmlPullParser.START_TAG:
                    depth++;
                    break;
            }
        }
    }
}
