package gg.allabex.app.util.external;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;
import java.util.Date;

/**
 * Reads a Date from a Unix timestamp in seconds, given as a JSON number (fractions allowed) or a
 * string of digits. Any other string is read with the mapper's date format
 * (MyJSONUtil: "yyyy-MM-dd HH:mm:ss"), and "" gives null.
 */
public class UnixTimestampDeserializer extends JsonDeserializer<Date> {

    @Override
    public Date deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
        JsonToken token = p.getCurrentToken();
        if (token == JsonToken.VALUE_NUMBER_INT) {
            return new Date(p.getLongValue() * 1000L);
        }
        if (token == JsonToken.VALUE_NUMBER_FLOAT) {
            return new Date(Math.round(p.getDoubleValue() * 1000d));
        }
        String text = p.getValueAsString();
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        text = text.trim();
        if (text.matches("-?\\d+")) {
            return new Date(Long.parseLong(text) * 1000L);
        }
        return ctxt.parseDate(text);
    }
}
