// Stand-in for the cocos2d-android engine, which no registry serves (see README): reads a
// CocosBuilder view (.ccb, plist XML) from the app's assets. The root is its customClass (a full
// Java class name) or its baseClass; the children are built by baseClass; each
// memberVarAssignmentName fills that field of the root; a menu item's selector runs on the root.
package org.cocos2d.utils;

import java.io.InputStream;
import java.io.StringReader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.cocos2d.e.g;
import org.cocos2d.e.i;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * Parses the plist into nested maps, lists, Floats (integers included, so the Float casts on
 * position and anchor hold), Booleans and strings, then builds the nodeGraph dict depth-first,
 * handing the first node built down as root to every descendant; a node's fields are set after its
 * children are built, and any unknown baseClass or missing member field fails the whole read.
 */
public class CCBReader {
    public static CCScene sceneWithNodeGraphFromFile(String file) {
        CCScene scene = CCScene.node();
        scene.addChild(nodeGraphFromFile(file));
        return scene;
    }

    @SuppressWarnings("unchecked")
    public static g nodeGraphFromFile(String file) {
        try (InputStream in = CCDirector.sharedDirector().getActivity().getAssets().open(file)) {
            DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            // The plist DTD is not fetched.
            builder.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
            Element plist = builder.parse(in).getDocumentElement();
            Map<String, Object> view = (Map<String, Object>) value(firstElement(plist));
            return build((Map<String, Object>) view.get("nodeGraph"), null);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot read the view " + file, e);
        }
    }

    @SuppressWarnings("unchecked")
    private static g build(Map<String, Object> node, g root) throws Exception {
        Map<String, Object> properties = (Map<String, Object>) node.getOrDefault("properties",
                Collections.emptyMap());
        String baseClass = (String) node.get("baseClass");
        g built;
        if (node.get("customClass") != null) {
            built = (g) Class.forName((String) node.get("customClass")).getConstructor().newInstance();
        } else if ("CCSprite".equals(baseClass)) {
            built = i.b((String) properties.get("spriteFile"));
        } else if ("CCMenu".equals(baseClass)) {
            built = org.cocos2d.d.a.a();
        } else if ("CCMenuItemImage".equals(baseClass)) {
            built = org.cocos2d.d.e.a(i.b((String) properties.get("normalSpriteFile")),
                    i.b((String) properties.get("selectedSpriteFile")), root,
                    (String) properties.get("selector"));
        } else if ("CCLayer".equals(baseClass)) {
            built = new CCLayer();
        } else if ("CCNode".equals(baseClass)) {
            built = new CCNode();
        } else {
            throw new IllegalArgumentException("No such node class: " + baseClass);
        }
        if (root == null) {
            root = built;
        }
        List<Object> position = (List<Object>) properties.get("position");
        if (position != null) {
            built.setPosition((Float) position.get(0), (Float) position.get(1));
        }
        List<Object> anchor = (List<Object>) properties.get("anchorPoint");
        if (anchor != null) {
            built.setAnchorPoint((Float) anchor.get(0), (Float) anchor.get(1));
        }
        if (properties.get("visible") != null) {
            built.setVisible((Boolean) properties.get("visible"));
        }
        for (Object child : (List<Object>) node.getOrDefault("children", Collections.emptyList())) {
            built.addChild(build((Map<String, Object>) child, root));
        }
        String member = (String) node.get("memberVarAssignmentName");
        if (member != null && !member.isEmpty()) {
            field(root.getClass(), member).set(root, built);
        }
        return built;
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(type.getName() + "." + name);
    }

    /** A plist value: dict, array, string, real, integer, true or false. */
    private static Object value(Element element) {
        switch (element.getTagName()) {
            case "dict": {
                Map<String, Object> dict = new LinkedHashMap<>();
                List<Element> entries = elements(element);
                for (int k = 0; k + 1 < entries.size(); k += 2) {
                    dict.put(entries.get(k).getTextContent(), value(entries.get(k + 1)));
                }
                return dict;
            }
            case "array": {
                List<Object> array = new ArrayList<>();
                for (Element item : elements(element)) {
                    array.add(value(item));
                }
                return array;
            }
            case "real":
            case "integer":
                return Float.valueOf(element.getTextContent().trim());
            case "true":
                return Boolean.TRUE;
            case "false":
                return Boolean.FALSE;
            default:
                return element.getTextContent();
        }
    }

    private static List<Element> elements(Element parent) {
        List<Element> list = new ArrayList<>();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                list.add((Element) n);
            }
        }
        return list;
    }

    private static Element firstElement(Element parent) {
        return elements(parent).get(0);
    }
}
