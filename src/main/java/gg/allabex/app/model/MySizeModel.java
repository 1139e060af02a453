/*
 * Maps size keys to fixed sizes: the toolbar text key gives 20, and any other key gives 0.
 */
package gg.allabex.app.model;

public class MySizeModel {

    public static final int KEY_TOOLBAR_TEXT_SIZE_SP = 1;

    public static float getSizeByKey(int key) {

        float size = 0;

       switch(key) {

           case KEY_TOOLBAR_TEXT_SIZE_SP:
               size = 20;
               break;

       }

       return size;

    }

}
