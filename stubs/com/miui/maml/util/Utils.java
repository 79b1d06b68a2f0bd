// Stand-in for the MAML engine's Utils (vendor engine, served by no registry): XML attribute and
// child helpers, and starting an activity off the calling thread.
package com.miui.maml.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Utils {
    public interface XmlTraverseListener {
        void onChild(Element child);
    }

    public static int getAttrAsInt(Element ele, String name, int def) {
        try {
            return Integer.parseInt(ele.getAttribute(name).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** Hands each child element, or each one named tagName when it is not null, to the listener. */
    public static void traverseXmlElementChildren(Element parent, String tagName, XmlTraverseListener listener) {
        NodeList children = parent.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            Node node = children.item(i);
            if (node.getNodeType() == Node.ELEMENT_NODE
                    && (tagName == null || tagName.equals(node.getNodeName()))) {
                listener.onChild((Element) node);
            }
        }
    }

    public static void startActivityBg(Context context, Intent intent, Bundle options) {
        new Thread(new _$$Lambda$Utils$tQv3vHfaQdRAXn7MgCZxLiyv_Z0(context, intent, options)).start();
    }

    static void _lambda$startActivityBg$0(Context context, Intent intent, Bundle options) {
        context.startActivity(intent, options);
    }
}
