/*
 * Turns the service's XML body into a UimResponse with optional Status and Result parts. parse
 * sets up a namespace-unaware pull parser, moves to the root tag and hands off to readResponse.
 * readResponse sends each child element to readStatus or readResult. Each reader loops until its
 * own end tag and skips unknown elements whole. Any exception along the way, whether malformed XML
 * or a non-numeric number, makes parse return null.
 */
package com.selrano.uim.parser;

import android.util.Xml;

import com.selrano.uim.model.Result;
import com.selrano.uim.model.Status;
import com.selrano.uim.model.UimResponse;

import java.io.IOException;
import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Handles parsing of a uim response. Almost 1:1 mapping of XML structure to POJO hierarchy for simplicity.
 *
 */
public class UimResponseParser extends BaseUimParser {

    private XmlPullParser createParser() throws XmlPullParserException {
        XmlPullParser parser = Xml.newPullParser();
        // FEATURE_PROCESS_NAMESPACES controls if xml uses namespaces
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
        return parser;
    }

    /**
     * Top-level response element; the parser stands on its start tag
     */
    private UimResponse readResponse(XmlPullParser parser) throws IOException, XmlPullParserException {
        UimResponse response = new UimResponse();
        // Each child reader finishes on its own end tag, so the next END_TAG seen here is the
        // root's. Text between children is ignored, since only START_TAG is acted on.
        while (parser.next() != XmlPullParser.END_TAG) {
            int type = parser.getEventType();
            if (type == XmlPullParser.START_TAG) {
                switch (parser.getName()) {
                    case "status":
                        response.setStatus(readStatus(parser));
                        break;
                    case "result":
                        response.setResult(readResult(parser));
                        break;
                    default:
                        skipElement(parser);
                }
            }
        }

        return response;
    }

    /**
     * Parses the status element
     */
    private Status readStatus(XmlPullParser parser) throws IOException, XmlPullParserException {
        // Fields absent from the XML are left unset on the Status.
        Status item = new Status();
        while (parser.next() != XmlPullParser.END_TAG) {
            switch (parser.getEventType()) {
                case XmlPullParser.START_TAG:
                    switch (parser.getName()) {
                        case "status":
                            item.setStatus(readText(parser));
                            break;
                        case "message":
                            item.setMessage(readText(parser));
                            break;
                        case "code":
                            // A missing or non-numeric code aborts the whole parse, because the
                            // exception reaches parse().
                            item.setCode(readInt(parser));
                            break;
                        default:
                            skipElement(parser);
                    }
            }
        }
        return item;
    }

    /**
     * Parses the result element
     */
    private Result readResult(XmlPullParser parser) throws IOException, XmlPullParserException {
        Result item = new Result();
        while (parser.next() != XmlPullParser.END_TAG) {
            switch (parser.getEventType()) {
                case XmlPullParser.START_TAG:
                    switch (parser.getName()) {
                        case "id":
                            item.setId(readLong(parser));
                            break;
                        case "name":
                            item.setName(readText(parser));
                            break;
                        case "location":
                            item.setLocation(readText(parser));
                            break;
                        case "valid":
                            item.setValid(readBoolean(parser));
                            break;
                        case "token":
                            item.setToken(readText(parser));
                            break;
                        case "errors":
                            // read the list of error elements into this result
                            item.getErrors().putAll(readResult(parser).getErrors());
                            break;
                        case "error":
                            // Attributes can only be read while the parser is on the start tag, so
                            // they are read before skipElement moves to the end tag. For example,
                            // <error key="email" value="taken"/> passes email and taken to
                            // addError.
                            item.addError(parser.getAttributeValue("", "key"), parser.getAttributeValue("", "value"));
                            skipElement(parser);
                            break;
                        default:
                            skipElement(parser);
                    }
            }
        }
        return item;
    }

    public UimResponse parse(String data) {
        UimResponse result = null;
        try {
            XmlPullParser parser = createParser();
            parser.setInput(new StringReader(data));
            // nextTag skips leading whitespace and stands on the root start tag; the root's name
            // is not checked.
            parser.nextTag();
            result = readResponse(parser);
        } catch (Exception e) {
            // unparsable responses yield null
        }
        // Stays null if anything threw, including a null data string.
        return result;
    }
}
