/*
 * Parses a command-response XML string into a CmdResBean with a pull parser. The CMD_RES element's
 * first three attributes become code, index and result. The SSID, ENCRYP_MODE and SIGNAL children
 * of each AP element fill one ApInfo, which is appended to a list. Parse, number-format and
 * attribute-index errors are printed and swallowed, so callers get a partly filled bean rather
 * than an exception.
 */
package com.telnolix.water_sdk.utils;

import android.util.Xml;

import com.telnolix.water_sdk.entity.socket.CmdResBean;
import com.telnolix.water_sdk.entity.socket.CmdResBean.ApInfo;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class XmlUtil {
    public static CmdResBean parserXmlCmdRes(String xmlStr) {
        CmdResBean cmdResBean = new CmdResBean();
        List<ApInfo> list = new ArrayList<>();
        StringReader stringReader = new StringReader(xmlStr);
        try {
            XmlPullParser parser = Xml.newPullParser(); //由android.util.Xml创建一个XmlPullParser实例
            parser.setInput(stringReader); //设置输入流
            int eventType = parser.getEventType();
            ApInfo ap = null;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                String nodeName;
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        nodeName = parser.getName();
                        if (nodeName.equals("CMD_RES")) {
                            // Attributes are read by position, not by name, so their order in the
                            // element matters; a missing one throws IndexOutOfBoundsException,
                            // which is caught below.
                            cmdResBean.setCode(Integer.parseInt(parser.getAttributeValue(0)));
                            cmdResBean.setIndex(Integer.parseInt(parser.getAttributeValue(1)));
                            cmdResBean.setRes(Integer.parseInt(parser.getAttributeValue(2)));
                        } else if (nodeName.equals("AP")) {
                            ap = new ApInfo();
                        } else if (ap != null) {
                            if ("SSID".equals(nodeName)) {
                                // nextText moves the parser onto the matching end tag, and the
                                // loop's next() then steps past it, so the END_TAG case never sees
                                // this tag.
                                ap.setSsid(parser.nextText());
                            } else if ("ENCRYP_MODE".equals(nodeName)) {
                                ap.setEncryptMode(parser.nextText());
                            } else if ("SIGNAL".equals(nodeName)) {
                                ap.setSignal(parser.nextText());
                            }
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        nodeName = parser.getName();
                        if ("AP".equals(nodeName)) {
                            list.add(ap);
                            ap = null;
                        } else if ("CMD_RES".equals(nodeName)) {
                            // The list is attached only when CMD_RES closes; if parsing stops
                            // earlier, setApInfoList is never called and the collected entries are
                            // dropped.
                            cmdResBean.setApInfoList(list);
                        }
                        break;
                }
                eventType = parser.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException | NumberFormatException | IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        stringReader.close();
        return cmdResBean;
    }
}
