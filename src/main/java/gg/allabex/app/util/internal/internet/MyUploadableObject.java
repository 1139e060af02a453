package gg.allabex.app.util.internal.internet;

import java.io.File;

/**
 * Something HttpUtil sends as a multipart part. Its type tells what getObject() holds:
 * 1 a File, 2 a byte[] (HttpUtil reads both).
 */
public class MyUploadableObject {
    private int type;
    private Object object;

    public MyUploadableObject(File file) {
        this.type = 1;
        this.object = file;
    }

    public int getType() {
        return type;
    }

    public Object getObject() {
        return object;
    }
}
