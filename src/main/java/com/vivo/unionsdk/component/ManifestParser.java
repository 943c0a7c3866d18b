/*
 * Reads a component description from an XML stream with an Android pull parser and turns it into a
 * ComponentConfig. The one static parse method walks start-tag events in document order. It keeps
 * the most recently created component and intent filter as local state, so later child tags attach
 * to them. Each recognised tag name, held as a decoded string, creates a component, opens a
 * filter, fills the current filter, or records an extra value or string in the config, and boolean
 * attributes decide whether most entries are added. The stream is closed on every exit path.
 */
package com.vivo.unionsdk.component;

import crypto.ResourceStringDecoder;
import app.crypto.StringDecoder2;

import android.content.Context;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Xml;

import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;

public class ManifestParser {
    /**
     * Returns null only when the stream is null. Otherwise it returns the config built so far,
     * even when parsing stops on an exception, so callers may get a partly filled result.
     */
    public static ComponentConfig parse(Context context, InputStream open) {
        if (open == null) {
            return null;
        }
        ComponentConfig componentConfig = new ComponentConfig();
        try {
            XmlPullParser newPullParser = Xml.newPullParser();
            newPullParser.setInput(open, ResourceStringDecoder.decodeAndDecrypt(new byte[]{}, 3));
            int eventType = newPullParser.getEventType();
            // Both variables carry state across loop iterations. Each component tag replaces
            // componentBase, and filter-content tags write into whichever filter was opened last.
            // A filter tag therefore has to come before its action, category and data tags, or the
            // null filter throws and ends the parse.
            ComponentBase componentBase = null;
            IntentFilter intentFilter = null;
            // Event 1 is XmlPullParser.END_DOCUMENT and 2 is START_TAG. End tags and text are
            // skipped, so nesting is inferred only from tag order.
            while (eventType != 1) {
                String sampleTagName = newPullParser.getName();
                if (eventType == 2) {
                    if (ResourceStringDecoder.decodeAndDecrypt(new byte[]{}, 44).equals(sampleTagName)) {
                        String packageName = newPullParser.getAttributeValue(null, StringDecoder2.decodeAndDecrypt(new byte[]{}, 79));
                        if (!TextUtils.isEmpty(packageName)) {
                            // Occurrences of a decoded token in the name are replaced with the
                            // host app's package name, so the description can refer to the running
                            // package without hard-coding it.
                            packageName = packageName.replace(StringDecoder2.decodeAndDecrypt(new byte[]{}, 2), context.getPackageName());
                        }
                        ActivityComponent activityComponent = new ActivityComponent(packageName);
                        componentBase = activityComponent;
                        // When the helper returns false the activity is added as a plain activity.
                        // Otherwise it is added as a themed activity and its theme resource is
                        // looked up.
                        if (!Helpers.stringToBoolean(newPullParser.getAttributeValue(null, ResourceStringDecoder.decodeAndDecrypt(new byte[]{}, 83)), true)) {
                            componentConfig.addActivity(activityComponent);
                        } else {
                            componentConfig.addThemedActivity(activityComponent);
                            String themeparm = newPullParser.getAttributeValue(null, StringDecoder2.decodeAndDecrypt(new byte[]{}, 59));
                            // themeint stays 0 when the attribute is missing or names nothing.
                            // getIdentifier also returns 0 for an unknown resource, so 0 means no
                            // theme in every failure case.
                            int themeint = 0;
                            if (!TextUtils.isEmpty(themeparm)) {
                                // Resource name is the part after the last separator
                                String resName = themeparm.substring(themeparm.lastIndexOf(ResourceStringDecoder.decodeAndDecrypt(new byte[]{}, 220)) + 1, themeparm.length());
                                // If the separator is absent, lastIndexOf returns -1 and the +1
                                // turns that into 0, so the whole value becomes the resource name.
                                // A value ending in the separator gives an empty name and skips
                                // the lookup.
                                if (!TextUtils.isEmpty(resName)) {
                                    themeint = context.getResources().getIdentifier(resName, ResourceStringDecoder.decodeAndDecrypt(new byte[]{}, 11), ResourceStringDecoder.decodeAndDecrypt(new byte[]{}, 202));
                                }
                            }
                            activityComponent.setTheme(themeint);
                        }
                    } else if (ResourceStringDecoder.decodeAndDecrypt(new byte[]{}, 102).equals(sampleTagName)) {
                        String providersName = newPullParser.getAttributeValue(null, ResourceStringDecoder.decodeAndDecrypt(new byte[]{}, 224));
                        // Built as an ActivityComponent and kept as componentBase even when it is
                        // not added. Following filter tags still attach to it rather than to the
                        // previous component.
                        ActivityComponent contentComponent = new ActivityComponent(providersName);
                        componentBase = contentComponent;
                        if (!Helpers.stringToBoolean(newPullParser.getAttributeValue(null, StringDecoder2.decodeAndDecrypt(new byte[]{}, 76)), true)) {
                            componentConfig.addContentComponent(contentComponent);
                        }
                    } else if (StringDecoder2.decodeAndDecrypt(new byte[]{}, 123).equals(sampleTagName)) {
                        String serviceName = newPullParser.getAttributeValue(null, ResourceStringDecoder.decodeAndDecrypt(new byte[]{}, 23));
                        // A plain ComponentBase is not an ActivityComponent, so any filter that
                        // follows a service is created but attached to nothing.
                        componentBase = new ComponentBase(serviceName);
                        if (!Helpers.stringToBoolean(newPullParser.getAttributeValue(null, StringDecoder2.decodeAndDecrypt(new byte[]{}, 201)), true)) {
                            componentConfig.addService(componentBase);
                        }
                    } else if (ResourceStringDecoder.decodeAndDecrypt(new byte[]{}, 91).equals(sampleTagName)) {
                        // A fresh filter is made for each filter tag. It is attached only when the
                        // current component is an ActivityComponent, yet it still becomes the
                        // target for the next action, category and data tags.
                        intentFilter = new IntentFilter();
                        if (componentBase instanceof ActivityComponent) {
                            ((ActivityComponent) componentBase).addIntentFilter(intentFilter);
                        }
                    } else if (StringDecoder2.decodeAndDecrypt(new byte[]{}, 109).equals(sampleTagName)) {
                        intentFilter.addAction(newPullParser.getAttributeValue(null, StringDecoder2.decodeAndDecrypt(new byte[]{}, 232)));
                    } else if (ResourceStringDecoder.decodeAndDecrypt(new byte[]{}, 244).equals(sampleTagName)) {
                        intentFilter.addCategory(newPullParser.getAttributeValue(null, StringDecoder2.decodeAndDecrypt(new byte[]{}, 13)));
                    } else if (ResourceStringDecoder.decodeAndDecrypt(new byte[]{}, 99).equals(sampleTagName)) {
                        String schemeValue = newPullParser.getAttributeValue(null, StringDecoder2.decodeAndDecrypt(new byte[]{}, 169));
                        if (!TextUtils.isEmpty(schemeValue)) {
                            // Only the scheme gets the package-name substitution. The authority is
                            // added with a null port, and the path with match type 0, which is
                            // PatternMatcher.PATTERN_LITERAL.
                            intentFilter.addDataScheme(schemeValue.replace(StringDecoder2.decodeAndDecrypt(new byte[]{}, 186), context.getPackageName()));
                        }
                        String authorValue = newPullParser.getAttributeValue(null, StringDecoder2.decodeAndDecrypt(new byte[]{}, 79));
                        if (!TextUtils.isEmpty(authorValue)) {
                            intentFilter.addDataAuthority(authorValue, null);
                        }
                        String pathValue = newPullParser.getAttributeValue(null, ResourceStringDecoder.decodeAndDecrypt(new byte[]{}, 69));
                        if (!TextUtils.isEmpty(pathValue)) {
                            intentFilter.addDataPath(pathValue, 0);
                        }
                    } else if (StringDecoder2.decodeAndDecrypt(new byte[]{}, 234).equals(sampleTagName)) {
                        String receiverName = newPullParser.getAttributeValue(null, ResourceStringDecoder.decodeAndDecrypt(new byte[]{}, 245));
                        componentBase = new ComponentBase(receiverName);
                        // Receivers are added without checking any boolean attribute, unlike
                        // activities, providers and services.
                        componentConfig.addReceiver(componentBase);
                    } else if (ResourceStringDecoder.decodeAndDecrypt(new byte[]{}, 205).equals(sampleTagName)) {
                        String name = newPullParser.getAttributeValue(null, StringDecoder2.decodeAndDecrypt(new byte[]{}, 249));
                        String value = newPullParser.getAttributeValue(null, ResourceStringDecoder.decodeAndDecrypt(new byte[]{}, 70));
                        // When the name equals one decoded key, the attribute value is ignored and
                        // a fixed decoded string is stored instead. The ExtraInfo becomes
                        // componentBase, so a filter that follows is not attached to the earlier
                        // component.
                        ExtraInfo extraInfo = new ExtraInfo(name, ResourceStringDecoder.decodeAndDecrypt(new byte[]{}, 171).equals(name) ? StringDecoder2.decodeAndDecrypt(new byte[]{}, 204) : value);
                        componentConfig.addExtraInfo(extraInfo);
                        componentBase = extraInfo;
                    } else if (ResourceStringDecoder.decodeAndDecrypt(new byte[]{}, 108).equals(sampleTagName)) {
                        // The three string-list tags share one pattern: the value attribute is
                        // added only when the helper returns false for the flag attribute.
                        if (!Helpers.stringToBoolean(newPullParser.getAttributeValue(null, StringDecoder2.decodeAndDecrypt(new byte[]{}, 155)),
                                true)) {
                            componentConfig.addStringValue(newPullParser.getAttributeValue(null, StringDecoder2.decodeAndDecrypt(new byte[]{}, 165)));
                        }
                    } else if (ResourceStringDecoder.decodeAndDecrypt(new byte[]{}, 156).equals(sampleTagName)) {
                        if (!Helpers.stringToBoolean(newPullParser.getAttributeValue(null, ResourceStringDecoder.decodeAndDecrypt(new byte[]{}, 126)),
                                true)) {
                            componentConfig.addStringEntry(newPullParser.getAttributeValue(null, ResourceStringDecoder.decodeAndDecrypt(new byte[]{}, 138)));
                        }
                    } else if (ResourceStringDecoder.decodeAndDecrypt(new byte[]{}, 30).equals(sampleTagName)) {
                        if (!Helpers.stringToBoolean(newPullParser.getAttributeValue(null, ResourceStringDecoder.decodeAndDecrypt(new byte[]{}, 13)),
                                true)) {
                            componentConfig.addStringItem(newPullParser.getAttributeValue(null, StringDecoder2.decodeAndDecrypt(new byte[]{}, 27)));
                        }
                    }
                }
                eventType = newPullParser.next();
            }
        } catch (Exception e) {
            // Any failure, including parser errors and a filter tag missing before its children,
            // is only logged. The loop stops, and the partly built config is still returned below.
            LOG.d(StringDecoder2.decodeAndDecrypt(new byte[]{}, 207), StringDecoder2.decodeAndDecrypt(new byte[]{}, 120), e);
        } finally {
            try {
                // parse closes the caller's stream in every case. A failure on close is swallowed
                // so it cannot replace the result.
                open.close();
            } catch (IOException e) {
                // ignored
            }
        }
        return componentConfig;
    }
}
