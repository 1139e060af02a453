package gg.allabex.app.util.internal.jsonparse;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;

import gg.allabex.app.util.external.UnixTimestampDeserializer;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * MyJSONUtil <br>
 * <br>
 *     Helps converting a Json Object to a normal java object <br>
 *     Uses ObjectMapper's convertValue() under the hood <br>
 *     jsonObjectToObjectNullOnFail fails gracefully when the cast fails <br>
 */
public class MyJSONUtil {

    /**
     * convertValue throws when conversion fails. Use jsonObjectToObjectNullOnFail to get null
     * instead.
     */
    public static Object jsonObjectToObject(Object obj, Class clazz){
        return getObjectMapper().convertValue(obj, clazz);
    }

    public static Object jsonObjectToObjectNullOnFail(Object obj, Class clazz){
        try{
            return getObjectMapper().convertValue(obj, clazz);
        }
        catch(Exception e){
            return null;
        }
    }

    /**
     * A fresh mapper is built on every call, so these settings apply to every parse and write in
     * this package.
     */
    public static ObjectMapper getObjectMapper(){
        ObjectMapper mapper = new ObjectMapper();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        SimpleModule sm = new SimpleModule();
        // When reading, this Date deserializer is used in place of the default one, which would
        // apply the date format set below.
        sm.addDeserializer(Date.class, new UnixTimestampDeserializer());
        mapper.registerModule(sm);

        mapper.setDateFormat(dateFormat);
        // JSON fields that the target class lacks are skipped instead of failing the whole parse.
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false); //do not fail on unknown properties
        return mapper;
    }

}
