/*
 * Serializes any object to a JSON string using the mapper configuration from MyJSONUtil. When
 * Jackson throws, it logs the error and returns null, so callers must treat null as failure.
 */
package gg.allabex.app.util.internal.jsonparse;

import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.databind.JsonMappingException;

import gg.allabex.app.util.internal.MyLog;

import java.io.IOException;

public class MyJSONWrite {

    public static String writeAsString(Object obj){

        try {
            return MyJSONUtil.getObjectMapper().writeValueAsString(obj);
        } catch (JsonGenerationException e) {
            MyLog.quickLog("JSON Writing failed with error: " + e.toString());
        } catch (JsonMappingException e) {
            MyLog.quickLog("JSON Writing failed with error: " + e.toString());
        } catch (IOException e) {
            MyLog.quickLog("JSON Writing failed with error: " + e.toString());
        }
        // Reached only after one of the catches above has logged the failure.
        return null;
    }

}
