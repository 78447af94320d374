/*
 * Gives a Material app bar its background once, at construction, from an image in the app's cache
 * directory, or the bundled splash drawable when none can be used. Each constructor stores the
 * context, then calls init, which does the file lookup and decoding.
 */
package com.renvavo.smar4.Layout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.atlaspro.app.R;
import com.google.android.material.appbar.AppBarLayout;

import java.io.File;
import java.util.Objects;

public class RTXAppBarLayout extends AppBarLayout
{

    /**
     * The context this view was built with; per instance, so no closed screen is kept alive.
     */
    public Context mContext;

    public RTXAppBarLayout(Context context)
    {
        super(context);
        // Set before init because init reaches the cache directory through this field; left null,
        // the lookup would throw and always fall to the default.
        this.mContext=context;
        init();
    }

    public RTXAppBarLayout(Context context, AttributeSet attrs)
    {
        super(context,attrs);
        mContext=context;
        init();
    }

    public RTXAppBarLayout(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        mContext=context;
        init();
    }

    // Uses a cached background image if present, otherwise the default drawable.
    private void init(){

        try{

            File destination1 = new File(mContext.getCacheDir(), "old_image1.jpg");
            File destination2 = new File(mContext.getCacheDir(), "image1.jpg");
            // When both files exist, old_image1.jpg wins and image1.jpg is never read.
            if(destination1.exists()) {
                Bitmap bitmap = BitmapFactory.decodeFile(destination1.getAbsolutePath());
                // A file that exists but won't decode gives a null bitmap; requireNonNull throws,
                // and the catch applies the default.
                Drawable drawable = new BitmapDrawable(getResources(), Objects.requireNonNull(bitmap));
                setBackgroundDrawable(drawable);
            }
            else if(destination2.exists()){
                Bitmap bitmap = BitmapFactory.decodeFile(destination2.getAbsolutePath());
                Drawable drawable = new BitmapDrawable(getResources(), Objects.requireNonNull(bitmap));
                setBackgroundDrawable(drawable);
            }
            else{
                setBackgroundResource(R.drawable.splash_new_background);
            }

        }catch (Exception e){
            setBackgroundResource(R.drawable.splash_new_background);
        }
    }

}
