/*
 * Static helpers that read the default display's pixel size through the application context and
 * classify an x coordinate against the screen's horizontal midpoint.
 */
package com.ixvodor.live.ui.liveplayer.view;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class ScreenUtils {

    public static int getWidth(Context context) {  
        WindowManager wm = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);  
        DisplayMetrics metrics = new DisplayMetrics();  
        wm.getDefaultDisplay().getMetrics(metrics);  
        return metrics.widthPixels;
    }
  
    public static int getHeight(Context context) {  
        WindowManager wm = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);  
        DisplayMetrics metrics = new DisplayMetrics();  
        wm.getDefaultDisplay().getMetrics(metrics);  
        return metrics.heightPixels;  
    }  
  
    /**
     * Both comparisons are strict: with a width of 1080 the midpoint is 540, so x 541 is right,
     * 539 is left, and 540 is neither.
     */
    public static boolean isInRight(Context context, int viewX) {  
        return viewX > getWidth(context) / 2;
    }  
  
    public static boolean isInLeft(Context context, int viewX) {  
        return viewX < getWidth(context) / 2;
    }  
  
  
   
}
