// Backend stand-in (the app's server can't be had): small JSON helpers over Jackson trees.
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.NullNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.List;

final class Json {

    static final ObjectMapper M = new ObjectMapper();

    private Json() {
    }

    /** An object from key/value pairs; values become JSON through Jackson. */
    static ObjectNode obj(Object... kv) {
        ObjectNode o = M.createObjectNode();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.set((String) kv[i], node(kv[i + 1]));
        }
        return o;
    }

    static ArrayNode arr(Iterable<?> items) {
        ArrayNode a = M.createArrayNode();
        for (Object item : items) {
            a.add(node(item));
        }
        return a;
    }

    static JsonNode node(Object v) {
        if (v == null) {
            return NullNode.getInstance();
        }
        return v instanceof JsonNode ? (JsonNode) v : M.valueToTree(v);
    }

    /** The parsed text, or null when it is not JSON. */
    static JsonNode parse(String s) {
        if (s == null || s.isEmpty()) {
            return null;
        }
        try {
            return M.readTree(s);
        } catch (Exception e) {
            return null;
        }
    }

    static String write(JsonNode n) {
        try {
            return M.writeValueAsString(n);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String str(JsonNode n, String k) {
        JsonNode v = n == null ? null : n.get(k);
        return v == null || v.isNull() ? "" : v.isValueNode() ? v.asText() : write(v);
    }

    static int num(JsonNode n, String k) {
        return n == null ? 0 : n.path(k).asInt(0);
    }

    static ObjectNode objAt(ObjectNode n, String k) {
        JsonNode v = n.get(k);
        return v instanceof ObjectNode ? (ObjectNode) v : n.putObject(k);
    }

    static ArrayNode arrAt(ObjectNode n, String k) {
        JsonNode v = n.get(k);
        return v instanceof ArrayNode ? (ArrayNode) v : n.putArray(k);
    }

    static List<ObjectNode> objects(JsonNode a) {
        List<ObjectNode> l = new ArrayList<>();
        if (a != null) {
            for (JsonNode n : a) {
                if (n instanceof ObjectNode) {
                    l.add((ObjectNode) n);
                }
            }
        }
        return l;
    }

    /** The ints of a JSON array given as text or node ([3.0] counts as 3); empty when none. */
    static List<Integer> ints(JsonNode a) {
        List<Integer> l = new ArrayList<>();
        if (a != null && a.isTextual()) {
            a = parse(a.asText());
        }
        if (a != null && a.isArray()) {
            for (JsonNode n : a) {
                l.add(n.asInt());
            }
        }
        return l;
    }

    /** Seconds now (java.time, which a test sandbox that fakes System's clock leaves alone). */
    static long now() {
        return nowMs() / 1000L;
    }

    static long nowMs() {
        return java.time.Instant.now().toEpochMilli();
    }
}
